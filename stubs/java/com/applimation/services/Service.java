/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.services;

import com.applimation.domain.impl.DbDataRepositoryBean;

import java.util.Map;

/** A program that the job engine runs. */
public interface Service {
	void execute(Integer jobId, Integer jobStepId, Map<String, Object> params) throws Exception;

	void setAMHome(DbDataRepositoryBean homeBean);
}

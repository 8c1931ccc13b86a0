/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.engine;

import com.applimation.dao.AMHomeDAO;
import com.applimation.dao.JobDAO;
import com.applimation.dao.ProgramDefinitionDAO;
import com.applimation.domain.impl.ProgramDefinitionBean;
import com.applimation.domain.impl.ProgramDefinitionParamsBean;
import com.applimation.factory.AMBeanFactory;
import com.applimation.services.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The job engine, reduced to one run: the data collection of a source repository, with the lowest
 * program definition whose SRC_REP_ID names it. The job is recorded RUNNING in AM_JOBS, the
 * service gets the home and its parameters, and the job ends DONE, or FAILED with the message.
 */
public class JobEngine {
	public static final String[] CONTEXT = { "classpath:host-context.xml", "classpath:dga-context.xml" };
	public static final String PROGRAM = "DGA Data Collection";

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(CONTEXT);
		try {
			int jobId = run(Integer.parseInt(args.length > 0 ? args[0] : "1"));
			System.out.println("Job " + jobId + " ended");
		} finally {
			context.close();
		}
	}

	/** Runs the collection of a repository and returns the job id; throws what the job threw. */
	public static int run(int repId) throws Exception {
		List<ProgramDefinitionBean> definitions = ((ProgramDefinitionDAO) AMBeanFactory.get("programDefinitionDAO"))
				.getDefinitions(PROGRAM, "SRC_REP_ID", String.valueOf(repId));
		if (definitions.isEmpty()) {
			throw new IllegalArgumentException("No definition of " + PROGRAM + " names repository " + repId);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		for (ProgramDefinitionParamsBean param : definitions.get(0).getLstProgramDefnParams()) {
			params.put(param.getPgmDefnParamName(), param.getPgmDefnParamValue());
		}
		JobDAO jobDAO = (JobDAO) AMBeanFactory.get("jobDao");
		int jobId = jobDAO.createRunningJob(definitions.get(0).getDefinitionId());
		try {
			Service service = (Service) AMBeanFactory.get("dgaDataCollectionService");
			service.setAMHome(((AMHomeDAO) AMBeanFactory.get("amhomeDao")).getAMHome());
			service.execute(jobId, jobId, params);
			jobDAO.endJob(jobId, "DONE", null);
		} catch (Exception e) {
			jobDAO.endJob(jobId, "FAILED", e.getMessage());
			throw e;
		}
		return jobId;
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.aop;

import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/** Logs the progress of a job step, to the log and to AM_JOB_LOG. */
public class AMEngineLogAdvice {
	private Log log = LogFactory.getLog(AMEngineLogAdvice.class);
	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void process(int jobStepId, String item) {
		message(jobStepId, "Processing " + item);
	}

	public void message(int jobStepId, String message) {
		log.info("Job step " + jobStepId + ": " + message);
		jdbcTemplate.update("INSERT INTO AM_JOB_LOG (JOB_STEP_ID, LOG_TIME, MESSAGE) VALUES (?, ?, ?)", jobStepId,
				new Timestamp(System.currentTimeMillis()), message);
	}
}

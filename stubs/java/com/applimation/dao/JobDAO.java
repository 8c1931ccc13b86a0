/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import com.applimation.domain.impl.JobBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/** The jobs in AM_JOBS: created RUNNING, then ended DONE or FAILED with a message. */
public class JobDAO {
	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@SuppressWarnings("deprecation")
	public JobBean getJob(Integer jobId) {
		return new JobBean(jdbcTemplate.queryForInt("SELECT DEFINITION_ID FROM AM_JOBS WHERE JOB_ID = ?", jobId));
	}

	public int createRunningJob(final int definitionId) {
		KeyHolder key = new GeneratedKeyHolder();
		jdbcTemplate.update(new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
				PreparedStatement ps = con.prepareStatement(
						"INSERT INTO AM_JOBS (DEFINITION_ID, STATUS, START_TIME) VALUES (?, 'RUNNING', ?)", new String[] { "JOB_ID" });
				ps.setInt(1, definitionId);
				ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
				return ps;
			}
		}, key);
		return key.getKey().intValue();
	}

	public void endJob(int jobId, String status, String message) {
		jdbcTemplate.update("UPDATE AM_JOBS SET STATUS = ?, MESSAGE = ?, END_TIME = ? WHERE JOB_ID = ?", status, message,
				new Timestamp(System.currentTimeMillis()), jobId);
	}
}

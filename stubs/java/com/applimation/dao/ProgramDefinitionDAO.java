/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import com.applimation.domain.impl.ProgramDefinitionBean;
import com.applimation.domain.impl.ProgramDefinitionParamsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/** Program definitions and their parameters, from AM_PROGRAM_DEFINITIONS and its params table. */
public class ProgramDefinitionDAO {
	private static final String PARAMS = "SELECT D.DEFINITION_ID, P.PARAM_NAME, P.PARAM_VALUE FROM AM_PROGRAM_DEFINITIONS D"
			+ " JOIN AM_PROGRAM_DEFINITION_PARAMS P ON P.DEFINITION_ID = D.DEFINITION_ID ";
	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/** The other definitions of the same program that have a running job, with their parameters. */
	public List<ProgramDefinitionBean> getSimilarRunningPrograms(int definitionId) {
		return group(jdbcTemplate.queryForList(PARAMS + "WHERE D.DEFINITION_ID <> ? AND D.PROGRAM_ID ="
				+ " (SELECT PROGRAM_ID FROM AM_PROGRAM_DEFINITIONS WHERE DEFINITION_ID = ?) AND EXISTS"
				+ " (SELECT 1 FROM AM_JOBS J WHERE J.DEFINITION_ID = D.DEFINITION_ID AND J.STATUS = 'RUNNING')"
				+ " ORDER BY D.DEFINITION_ID", definitionId, definitionId));
	}

	/** The definitions of a program whose parameter has the given value, lowest id first. */
	public List<ProgramDefinitionBean> getDefinitions(String programName, String paramName, String paramValue) {
		return group(jdbcTemplate.queryForList(PARAMS + "WHERE D.DEFINITION_ID IN (SELECT D2.DEFINITION_ID FROM"
				+ " AM_PROGRAM_DEFINITIONS D2 JOIN AM_PROGRAMS G ON G.PROGRAM_ID = D2.PROGRAM_ID JOIN AM_PROGRAM_DEFINITION_PARAMS P2"
				+ " ON P2.DEFINITION_ID = D2.DEFINITION_ID WHERE G.PROGRAM_NAME = ? AND P2.PARAM_NAME = ? AND P2.PARAM_VALUE = ?)"
				+ " ORDER BY D.DEFINITION_ID", programName, paramName, paramValue));
	}

	private List<ProgramDefinitionBean> group(List<Map<String, Object>> rows) {
		List<ProgramDefinitionBean> definitions = new ArrayList<ProgramDefinitionBean>();
		ProgramDefinitionBean definition = null;
		for (Map<String, Object> row : rows) {
			int definitionId = ((Number) row.get("DEFINITION_ID")).intValue();
			if (definition == null || definition.getDefinitionId() != definitionId) {
				definition = new ProgramDefinitionBean();
				definition.setDefinitionId(definitionId);
				definitions.add(definition);
			}
			definition.getLstProgramDefnParams().add(
					new ProgramDefinitionParamsBean((String) row.get("PARAM_NAME"), (String) row.get("PARAM_VALUE")));
		}
		return definitions;
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.jdbc;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

/**
 * A JdbcTemplate whose statements are named by key. Each platform's statements are read once from
 * the java.util.Properties XML file statements-&lt;platformId&gt;.xml on the class path; the
 * arguments are bound as parameters.
 */
public class AMJdbcTemplate extends JdbcTemplate {
	private final Map<Integer, Properties> statements = new HashMap<Integer, Properties>();

	public AMJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}

	public synchronized String getStatement(String key, int platformId) {
		Properties platformStatements = statements.get(platformId);
		if (platformStatements == null) {
			platformStatements = new Properties();
			InputStream in = getClass().getResourceAsStream("/statements-" + platformId + ".xml");
			try {
				if (in != null) {
					platformStatements.loadFromXML(in);
				}
			} catch (Exception e) {
				throw new InvalidDataAccessApiUsageException("Cannot read the statements of platform " + platformId, e);
			}
			statements.put(platformId, platformStatements);
		}
		String statement = platformStatements.getProperty(key);
		if (statement == null) {
			throw new InvalidDataAccessApiUsageException("No statement " + key + " for platform " + platformId);
		}
		return statement.trim();
	}

	@SuppressWarnings("rawtypes")
	public List query(String key, int platformId, Object[] args, RowMapper rowMapper) {
		return query(getStatement(key, platformId), args, rowMapper);
	}

	public void query(String key, int platformId, Object[] args, RowCallbackHandler handler) {
		query(getStatement(key, platformId), args, handler);
	}

	@SuppressWarnings("rawtypes")
	public Object queryForObject(String key, int platformId, Object[] args, RowMapper rowMapper) {
		return queryForObject(getStatement(key, platformId), args, rowMapper);
	}

	public int update(String key, int platformId, Object[] args) {
		return update(getStatement(key, platformId), args);
	}

	@SuppressWarnings("deprecation")
	public int queryForInt(String key, int platformId) {
		return queryForInt(getStatement(key, platformId));
	}

	@SuppressWarnings("deprecation")
	public int queryForInt(String key, int platformId, Object[] args) {
		return queryForInt(getStatement(key, platformId), args);
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao.impl;

import com.applimation.dao.DataRepositoryDAO;
import com.applimation.domain.impl.RepositoryAttributeBean;
import com.applimation.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.PropertyPlaceholderHelper;

/**
 * Reads AM_REPOSITORIES and AM_REPOSITORY_ATTRIBUTES. An attribute value may name a setting as
 * ${name:default}, which is resolved from the system properties when it is read.
 */
public class DataRepositoryDAOImpl implements DataRepositoryDAO {
	private static final PropertyPlaceholderHelper SETTINGS = new PropertyPlaceholderHelper("${", "}", ":", true);
	private AMJdbcTemplate amJdbcTemplate;

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}

	@SuppressWarnings("deprecation")
	private int repositoryColumn(String column, int repId) {
		return amJdbcTemplate.queryForInt("SELECT " + column + " FROM AM_REPOSITORIES R"
				+ " JOIN AM_PRODUCT_FAMILY_VERSIONS V ON V.PRODUCT_FAMILY_VERSION_ID = R.PRODUCT_FAMILY_VERSION_ID"
				+ " WHERE R.REP_ID = ?", new Object[] { repId });
	}

	public int getProductFamilyVersionId(int repId) {
		return repositoryColumn("R.PRODUCT_FAMILY_VERSION_ID", repId);
	}

	public int getProductFamilyId(int repId) {
		return repositoryColumn("V.PRODUCT_FAMILY_ID", repId);
	}

	public int getPlatformIdOfRepository(int repId) {
		return repositoryColumn("R.PLATFORM_ID", repId);
	}

	public List<RepositoryAttributeBean> getRepositoryAttributes(int repId) {
		return amJdbcTemplate.query("SELECT ATTRIBUTE_NAME, ATTRIBUTE_VALUE FROM AM_REPOSITORY_ATTRIBUTES WHERE REP_ID = ?",
				new Object[] { repId }, new RowMapper<RepositoryAttributeBean>() {
					public RepositoryAttributeBean mapRow(ResultSet rs, int rowNum) throws SQLException {
						String value = rs.getString(2);
						return new RepositoryAttributeBean(rs.getString(1),
								value == null ? null : SETTINGS.replacePlaceholders(value, System.getProperties()));
					}
				});
	}

	public Map<String, String> getRepositoryAttributeNameValue(int repId) {
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		for (RepositoryAttributeBean attribute : getRepositoryAttributes(repId)) {
			attributes.put(attribute.getAttributeName(), attribute.getAttributeValue());
		}
		return attributes;
	}

	public RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId) {
		String value = getRepositoryAttributeNameValue(repId).get(attributeName);
		if (value == null) {
			throw new IllegalArgumentException("Repository " + repId + " has no attribute " + attributeName);
		}
		return new RepositoryAttributeBean(attributeName, value);
	}
}

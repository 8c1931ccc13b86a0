/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.archive.dao.impl;

import com.applimation.archive.dao.ArchiveUtilsDAO;
import com.applimation.dao.DataRepositoryDAO;
import com.applimation.factory.AMBeanFactory;

import java.util.Map;

/** Rewrites statement text for a SQL Server source repository. */
public class ArchiveUtilsForMicrosoftSqlServerDAOImpl implements ArchiveUtilsDAO {

	/** Puts the prefix (database.owner) before each table after FROM or JOIN that has none. */
	public String fixSourceSchemaNameInStatement(String statement, String schemaPrefix) {
		return statement.replaceAll("(?i)\\b(FROM|JOIN)\\s+([A-Za-z_][\\w$#]*)(?![\\w.$#])", "$1 " + schemaPrefix + ".$2");
	}

	/** Replaces each &amp;ATTRIBUTE_NAME in the statement by that attribute of the repository. */
	public static String getDbStatement(String statement, int repId) {
		Map<String, String> attributes = ((DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO"))
				.getRepositoryAttributeNameValue(repId);
		for (Map.Entry<String, String> attribute : attributes.entrySet()) {
			statement = statement.replace("&" + attribute.getKey(), attribute.getValue());
		}
		return statement;
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.archive.dao;

public interface ArchiveUtilsDAO {
	/** Qualifies each table that the statement reads with the given schema prefix. */
	String fixSourceSchemaNameInStatement(String statement, String schemaPrefix);
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.jdbc;

import com.applimation.dao.DataRepositoryDAO;
import com.applimation.domain.impl.RepositoryAttributeBean;
import com.applimation.factory.AMBeanFactory;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Opens a JdbcTemplate on one connection of a source repository, from its URL, USER and PASSWORD
 * attributes. An H2 database stands in for the source server: where the class path holds
 * source-dictionary-&lt;platformId&gt;.sql, it is run first on the admin and apps connections, to give
 * that database the dictionary of the repository's platform; the staging connection reads none. H2 has no database links, so the link calls create none.
 */
public class JdbcTemplateFactory {
	private static Log log = LogFactory.getLog(JdbcTemplateFactory.class);

	public static JdbcTemplate getJdbcTemplateForAdmin(int repId) {
		return open(repId, "ADMIN", true);
	}

	public static JdbcTemplate getJdbcTemplateForApps(int repId) {
		return open(repId, "APPS", true);
	}

	public static JdbcTemplate getJdbcTemplateForStaging(int repId) {
		return open(repId, "STAGING", false);
	}

	private static JdbcTemplate open(int repId, String connection, boolean source) {
		DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
		Map<String, String> attributes = repDAO.getRepositoryAttributeNameValue(repId);
		JdbcTemplate template = new JdbcTemplate(new SingleConnectionDataSource(attributes.get(connection + "_URL"),
				attributes.get(connection + "_USER"), attributes.get(connection + "_PASSWORD"), true));
		String dictionary = "/source-dictionary-" + repDAO.getPlatformIdOfRepository(repId) + ".sql";
		if (source && JdbcTemplateFactory.class.getResource(dictionary) != null) {
			template.execute("RUNSCRIPT FROM 'classpath:" + dictionary + "'");
		}
		return template;
	}

	public static void closeJdbcTemplate(JdbcTemplate template) {
		if (template != null && template.getDataSource() instanceof SingleConnectionDataSource) {
			((SingleConnectionDataSource) template.getDataSource()).destroy();
		}
	}

	public static void createNonPublicDbLink(AMJdbcTemplate template, List<RepositoryAttributeBean> attributes,
			String dbLinkName, int platformId) {
		log.info("H2 has no database links: " + dbLinkName + " is not created");
	}

	public static void dropNonPublicDbLink(AMJdbcTemplate template, String dbLinkName, int platformId) {
		log.info("H2 has no database links: " + dbLinkName + " is not dropped");
	}

	public static void dropDbLink(JdbcTemplate template, String dbLinkName, int platformId) {
		log.info("H2 has no database links: " + dbLinkName + " is not dropped");
	}
}

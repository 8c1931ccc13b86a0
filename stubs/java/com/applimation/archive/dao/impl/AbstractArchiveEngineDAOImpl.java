/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.archive.dao.impl;

import com.applimation.dao.DataRepositoryDAO;
import com.applimation.factory.AMBeanFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Names the database links of a job step. H2 has no database links, so createDbLinkToHome creates
 * none: a statement that goes over such a link fails.
 */
public abstract class AbstractArchiveEngineDAOImpl {
	private static Log log = LogFactory.getLog(AbstractArchiveEngineDAOImpl.class);

	public static String getNewDblinkName(int jobId, int jobStepId) {
		return "AM_LINK_" + jobId + "_" + jobStepId;
	}

	/** The link that the repository's DBLINK_TO_HOME names, else one named for this job step. */
	public static String getDbLinkToAMHome(int repId, int jobId, int jobStepId) {
		String provided = ((DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO")).getRepositoryAttributeNameValue(repId)
				.get("DBLINK_TO_HOME");
		return provided != null && provided.trim().length() > 0 ? provided.trim() : "AM_HOME_" + jobId + "_" + jobStepId;
	}

	public static void createDbLinkToHome(int repId, int jobId, int jobStepId) {
		log.info("H2 has no database links: " + getDbLinkToAMHome(repId, jobId, jobStepId) + " is not created");
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import com.applimation.dao.impl.PlatformDAOImpl;
import com.applimation.domain.impl.DbDataRepositoryBean;

/** The home repository as the settings name it: its platform and the schema of its tables. */
public class AMHomeDAO {
	private PlatformDAOImpl platformDAO;
	private String appsUserName;

	public void setPlatformDAO(PlatformDAOImpl platformDAO) {
		this.platformDAO = platformDAO;
	}

	public void setAppsUserName(String appsUserName) {
		this.appsUserName = appsUserName;
	}

	public DbDataRepositoryBean getAMHome() {
		DbDataRepositoryBean home = new DbDataRepositoryBean();
		home.setPlatformId(platformDAO.getHomePlatformId());
		home.setAppsUserName(appsUserName);
		return home;
	}
}

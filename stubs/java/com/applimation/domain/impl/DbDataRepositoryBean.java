/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

/** The home repository: its platform and the schema that owns the module's tables. */
public class DbDataRepositoryBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private int platformId;
	private String appsUserName;

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public String getAppsUserName() {
		return appsUserName;
	}

	public void setAppsUserName(String appsUserName) {
		this.appsUserName = appsUserName;
	}
}

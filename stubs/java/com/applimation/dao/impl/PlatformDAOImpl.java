/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao.impl;

/** The platform of the home repository, from the setting informia.home.platformId. */
public class PlatformDAOImpl {
	private int homePlatformId;

	public void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	public int getHomePlatformId() {
		return homePlatformId;
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import com.applimation.domain.impl.RepositoryAttributeBean;

import java.util.List;
import java.util.Map;

/** The source repositories registered in the home repository, and their attributes. */
public interface DataRepositoryDAO {
	int getPlatformIdOfRepository(int repId);

	List<RepositoryAttributeBean> getRepositoryAttributes(int repId);

	Map<String, String> getRepositoryAttributeNameValue(int repId);

	RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId);
}

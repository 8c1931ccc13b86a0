/*
 * Declares one delete operation taking a Long named dbId.
 */
package com.valmeto.ilm.dga.dao;

public interface DgaApplicationsDao {
	
	public void delete(Long dbId);

}

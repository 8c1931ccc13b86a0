/*
 * Declares one delete operation taking a Long named dbId.
 */
package com.valmeto.ilm.dga.dao;

public interface DgaIndexesDao {
	
	public void delete(Long dbId);

}

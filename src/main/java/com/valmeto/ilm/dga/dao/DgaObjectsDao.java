/*
 * Declares one delete operation keyed by a Long named analysisId.
 */
package com.valmeto.ilm.dga.dao;

public interface DgaObjectsDao {
	
	public void delete(Long analysisId);

}

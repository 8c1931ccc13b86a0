/*
 * Declares one delete operation keyed by a Long named trendId.
 */
package com.valmeto.ilm.dga.dao;

public interface DgaTableTrendDao {
	
	public void delete(Long trendId);

}

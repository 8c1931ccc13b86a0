/*
 * Declares creation of a DgaTablespaces row and deletion by tablespace id.
 */
package com.valmeto.ilm.dga.dao;

import com.valmeto.ilm.dga.domain.DgaTablespaces;

public interface DgaTablespacesDao {
	
	public void create(DgaTablespaces tableSpaces);
	public void delete(Long tablespaceId);

}

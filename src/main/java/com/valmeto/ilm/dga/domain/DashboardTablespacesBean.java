/*
 * Holds one tablespace row with a name, an id, and used, total and free sizes. Each of the three
 * sizes is set on its own. Nothing here computes free as total minus used or checks that used plus
 * free equals total. For example, setting used 40 and total 100 leaves free at 0.0 until
 * setTablespaceFreeSize is called, so callers must keep the three consistent.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

public class DashboardTablespacesBean extends DomainImpl {
    
	private static final long serialVersionUID = 1928994845118821454L;
	private String tablespaceName;
	private double tablespaceUsedSize;
	private double tablespaceTotalSize;
	private double tablespaceFreeSize;
	/**
	 * A primitive that defaults to 0 until set.
	 */
	private int tablespaceId;
	
	public double getTablespaceFreeSize() {
		return tablespaceFreeSize;
	}

	public void setTablespaceFreeSize(double tablespaceFreeSize) {
		this.tablespaceFreeSize = tablespaceFreeSize;
	}

	public int getTablespaceId() {
	    return tablespaceId;
	}

	public void setTablespaceId(int tablespaceId) {
	    this.tablespaceId = tablespaceId;
	}

	public String getTablespaceName() {
        return tablespaceName;
    }
    public void setTablespaceName(String tablespaceName) {
        this.tablespaceName = tablespaceName;
    }

    public double getTablespaceTotalSize() {
        return tablespaceTotalSize;
    }
    public void setTablespaceTotalSize(double tablespaceTotalSize) {
        this.tablespaceTotalSize = tablespaceTotalSize;
    }
	
    public double getTablespaceUsedSize() {
        return tablespaceUsedSize;
    }
    public void setTablespaceUsedSize(double tablespaceUsedSize) {
        this.tablespaceUsedSize = tablespaceUsedSize;
    }
	
}

/*
 * Carries one row of the table details list for a module: the table's owner and name, its size,
 * and the count and combined size of its indexes, all set and read through plain accessors.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

public class DashboardTableBean extends DomainImpl {
    
	private static final long serialVersionUID = -2364770781632107236L;
	private String tableOwner;
	private String tableName;
	private double tableSize;
	/**
	 * An index count kept as a double, the same type as the size fields.
	 */
	private double tableTotalIndexes;
	private double tableTotalIndexesSize;

	public String getTableOwner() {
	    return tableOwner;
	}

	public void setTableOwner(String tableOwner) {
	    this.tableOwner = tableOwner;
	}

	public String getTableName() {
	    return tableName;
	}

	public void setTableName(String tableName) {
	    this.tableName = tableName;
	}

	public double getTableSize() {
	    return tableSize;
	}

	public void setTableSize(double tableSize) {
	    this.tableSize = tableSize;
	}

	public double getTableTotalIndexes() {
	    return tableTotalIndexes;
	}

	public void setTableTotalIndexes(double tableTotalIndexes) {
	    this.tableTotalIndexes = tableTotalIndexes;
	}

	public double getTableTotalIndexesSize() {
	    return tableTotalIndexesSize;
	}

	public void setTableTotalIndexesSize(double tableTotalIndexesSize) {
	    this.tableTotalIndexesSize = tableTotalIndexesSize;
	}
}

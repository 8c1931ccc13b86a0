/*
 * Describes one module row on the dashboard: name, id, table and tablespace counts, size, row
 * count, a trend value and an analysis date. The accessors just store and return their fields,
 * with no derived values or validation.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

import java.util.Date;

public class DashboardModulesBean extends DomainImpl {
    
	private static final long serialVersionUID = 3070848198828323472L;
	private String  moduleName;
	private int  moduleTables;
	private double moduleSize;
	private int moduleTablespaces; 
	private int moduleId;
	/**
	 * java.util.Date is mutable, and the getter returns the stored object itself. If a caller
	 * changes the returned Date, that change shows up in this bean too.
	 */
	private Date analysisDate ;
	/**
	 * A double rather than an integer type, so a row count that is never set reads back as 0.0.
	 */
	private double rowCount;
	/**
	 * Free text with no format enforced here.
	 */
	private String trendColumnValue;

	public String getModuleName() {
	    return moduleName;
	}

	public void setModuleName(String moduleName) {
	    this.moduleName = moduleName;
	}

	public double getModuleSize() {
	    return moduleSize;
	}

	public void setModuleSize(double moduleSize) {
	    this.moduleSize = moduleSize;
	}

	public int getModuleTables() {
	    return moduleTables;
	}

	public void setModuleTables(int moduleTables) {
	    this.moduleTables = moduleTables;
	}

	public int getModuleTablespaces() {
	    return moduleTablespaces;
	}

	public void setModuleTablespaces(int moduleTablespaces) {
	    this.moduleTablespaces = moduleTablespaces;
	}

	public int getModuleId() {
	    return moduleId;
	}

	public void setModuleId(int moduleId) {
	    this.moduleId = moduleId;
	}

	public double getRowCount() {
	    return rowCount;
	}

	public void setRowCount(double rowCount) {
	    this.rowCount = rowCount;
	}

	public Date getAnalysisDate() {
	    return analysisDate;
	}

	public void setAnalysisDate(Date analysisDate) {
	    this.analysisDate = analysisDate;
	}

	public String getTrendColumnValue() {
	    return trendColumnValue;
	}

	public void setTrendColumnValue(String trendColumnValue) {
	    this.trendColumnValue = trendColumnValue;
	}

	
	
}

/*
 * Carries one row of the object details list for a tablespace: the object's owner and name, its
 * size, and the count and combined size of its indexes. Values are only stored and read back
 * through the accessors; the dashboard tests read a row with size 300, 2 indexes and 80 for index
 * size from it.
 */
package com.valmeto.ilm.dga.domain;

import com.applimation.domain.impl.DomainImpl;

public class DashboardObjectBean extends DomainImpl {
    
	private static final long serialVersionUID = 4452094387016620871L;
	private String objectOwner;
	private String objectName;
	private double objectSize;
	/**
	 * Holds an index count but is typed double like the sizes, so callers compare it as 2.0 rather
	 * than 2.
	 */
	private double objectTotalIndexes;
	private double objectTotalIndexesSize;

	public String getObjectOwner() {
	    return objectOwner;
	}

	public void setObjectOwner(String objectOwner) {
	    this.objectOwner = objectOwner;
	}

	public String getObjectName() {
	    return objectName;
	}

	public void setObjectName(String objectName) {
	    this.objectName = objectName;
	}

	public double getObjectSize() {
	    return objectSize;
	}

	public void setObjectSize(double objectSize) {
	    this.objectSize = objectSize;
	}

	public double getObjectTotalIndexes() {
	    return objectTotalIndexes;
	}

	public void setObjectTotalIndexes(double objectTotalIndexes) {
	    this.objectTotalIndexes = objectTotalIndexes;
	}

	public double getObjectTotalIndexesSize() {
	    return objectTotalIndexesSize;
	}

	public void setObjectTotalIndexesSize(double objectTotalIndexesSize) {
	    this.objectTotalIndexesSize = objectTotalIndexesSize;
	}
}

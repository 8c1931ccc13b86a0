/*
 * Holds one row of per-tablespace statistics as a mutable bean. It carries a repository id and an
 * analysis id, the tablespace name, size totals and extent settings. It also holds the extent
 * management and allocation type strings, and counts and sizes of objects, tables and indexes.
 * Each field is set and read only through its own final accessor pair, so subclasses cannot change
 * how a value is stored or returned. Nothing is computed or checked here, and every number is
 * stored boxed, so a field that was never set reads back as null.
 */
package com.valmeto.ilm.dga.domain;

public class DgaTablespaces {
	/**
	 * Wrapper types let each identifier stay null until set; unboxing an unset id into a long
	 * throws NullPointerException.
	 */
	private Long tablespaceId;

	private Long repId;

	private String tablespaceName;

	/**
	 * The four size totals are independent fields and no setter keeps them in step, so
	 * totalUsedSize plus totalFreeSize equals totalSize only if the caller sets them that way.
	 */
	private Double totalSize;
	
	private Double totalUsedSize ;

	private Double totalFreeSize ;
	 
	private Double totalWasteSize;
	
	/**
	 * The extent settings are stored as given, with no range check, so a negative or null value
	 * passes through unchanged.
	 */
	private Double initialExtent;

	private Double nextExtent ;
	
	private Double minExtents ;
	 
	private Double maxExtents;
	
	private Double pctIncrease;

	private Double minExtLen;

	private String extentManagement;

	private String allocationType; 

	/**
	 * Counts are held as Double like the sizes, so a count of 12 reads back as 12.0 and must be
	 * narrowed by the caller if an integer is needed.
	 */
	private Double totalObjects;
	
	private Double totalTables;
	
	private Double totalIndexes;
	
	private Double totalTablesSize;
	
	private Double totalIndexesSize;
	
	private Long analysisId;

	public final String getAllocationType() {
		return this.allocationType;
	}

	public final void setAllocationType(String allocationType) {
		this.allocationType = allocationType;
	}

	public final void setInitialExtent(Double initialExtent) {
		this.initialExtent = initialExtent;
	}

	public final Double getInitialExtent() {
		return initialExtent;
	}

	public final void setNextExtent(Double nextExtent) {
		this.nextExtent = nextExtent;
	}

	public final Double getNextExtent() {
		return this.nextExtent;
	}

	public final void setMinExtents(Double minExtents) {
		this.minExtents = minExtents;
	}

	public final Double getMinExtents() {
		return minExtents;
	}

	public final void setMaxExtents(Double maxExtents) {
		this.maxExtents = maxExtents;
	}

	public final Double getMaxExtents() {
		return maxExtents;
	}

	public final void setPctIncrease(Double pctIncrease) {
		this.pctIncrease = pctIncrease;
	}

	public final Double getPctIncrease() {
		return pctIncrease;
	}

	public final void setMinExtLen(Double minExtLen) {
		this.minExtLen = minExtLen;
	}

	public final Double getMinExtLen() {
		return minExtLen;
	}

	/**
	 * Stores the argument as given, like every other setter here; the parameter name differs from
	 * the field but the effect is the same.
	 */
	public final void setTablespaceId(Long id) {
		tablespaceId = id;
	}

	public final Long getTablespaceId() {
		return tablespaceId;
	}

	public final void setTablespaceName(String tablespaceName) {
		this.tablespaceName = tablespaceName;
	}

	public final String getTablespaceName() {
		return tablespaceName;
	}

	public final void setTotalSize(Double totalSize) {
		this.totalSize = totalSize;
	}

	public final Double getTotalSize() {
		return this.totalSize;
	}

	public final void setTotalUsedSize(Double totalUsedSize) {
		this.totalUsedSize = totalUsedSize;
	}

	public final Double getTotalUsedSize() {
		return this.totalUsedSize;
	}

	public final void setTotalFreeSize(Double totalFreeSize) {
		this.totalFreeSize = totalFreeSize;
	}

	public final Double getTotalFreeSize() {
		return this.totalFreeSize;
	}

	public final void setTotalWasteSize(Double totalWasteSize) {
		this.totalWasteSize = totalWasteSize;
	}

	public final Double getTotalWasteSize() {
		return this.totalWasteSize;
	}

	public final void setRepId(Long repId) {
		this.repId = repId;
	}

	public final Long getRepId() {
		return repId;
	}

	/**
	 * @param extentManagement The extentManagement to set.
	 */
	public final void setExtentManagement(String extentManagement) {
		this.extentManagement = extentManagement;
	}

	/**
	 * @return Returns the extentManagement.
	 */
	public final String getExtentManagement() {
		return extentManagement;
	}

	public final void setTotalObjects(Double totalObjects) {
		this.totalObjects = totalObjects;
	}

	public final Double getTotalObjects() {
		return totalObjects;
	}

	public final void setTotalTables(Double totalTables) {
		this.totalTables = totalTables;
	}

	public final Double getTotalTables() {
		return totalTables;
	}

	public final void setTotalIndexes(Double totalIndexes) {
		this.totalIndexes = totalIndexes;
	}

	public final Double getTotalIndexes() {
		return totalIndexes;
	}

	public final void setTotalTablesSize(Double totalTablesSize) {
		this.totalTablesSize = totalTablesSize;
	}

	public final Double getTotalTablesSize() {
		return totalTablesSize;
	}

	public final void setTotalIndexesSize(Double totalIndexesSize) {
		this.totalIndexesSize = totalIndexesSize;
	}

	public final Double getTotalIndexesSize() {
		return totalIndexesSize;
	}

	public final void setAnalysisId(Long analysisId) {
		this.analysisId = analysisId;
	}

	public final Long getAnalysisId() {
		return analysisId;
	}

}

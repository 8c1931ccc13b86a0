package com.valmeto.ilm.dga.domain;

import java.util.Date;

/**
 * The Class DgaObjects.
 */
public class DgaObjects {
	/** The object id. */
	private Long objectId;
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The object name. */
	private String objectName;
	/** The partition name. */
	private String partitionName;
	/** The object type. */
	private String objectType;
	/** The owner. */
	private String owner;
	/** The tablespace name. */
	private String tablespaceName;
	/** The object size. */
	private Double objectSize;
	/** The initial extent. */
	private Double initialExtent;
	/** The next extent. */
	private Double nextExtent;
	/** The min extents. */
	private Double minExtents;
	/** The max extents. */
	private Double maxExtents;
	/** The pct increase. */
	private Double pctIncrease;
	/** The total blocks. */
	private Double totalBlocks;
	/** The total extents. */
	private Double totalExtents;
	/** The total indexes. */
	private Double totalIndexes;
	/** The total indexes size. */
	private Double totalIndexesSize;
	/** The num rows. */
	private Double numRows;
	/** The avg row len. */
	private Double avgRowLen;
	/** The last analyzed. */
	private Date lastAnalyzed;
	/** The partitioned flag. */
	private String partitionedFlag;
	/**
	 * @return the objectId
	 */
	public final Long getObjectId() {
		// Every field is a wrapper type and reads as null until set. Unboxing an unset field into
		// a primitive throws a NullPointerException.
		return objectId;
	}
	/**
	 * @param objectId the objectId to set
	 */
	public final void setObjectId(final Long objectId) {
		this.objectId = objectId;
	}
	/**
	 * @return the analysisId
	 */
	public final Long getAnalysisId() {
		return analysisId;
	}
	/**
	 * @param analysisId the analysisId to set
	 */
	public final void setAnalysisId(final Long analysisId) {
		this.analysisId = analysisId;
	}
	/**
	 * @return the repId
	 */
	public final Long getRepId() {
		return repId;
	}
	/**
	 * @param repId the repId to set
	 */
	public final void setRepId(final Long repId) {
		this.repId = repId;
	}
	/**
	 * @return the objectName
	 */
	public final String getObjectName() {
		return objectName;
	}
	/**
	 * @param objectName the objectName to set
	 */
	public final void setObjectName(final String objectName) {
		this.objectName = objectName;
	}
	/**
	 * @return the partitionName
	 */
	public final String getPartitionName() {
		// partitionName and partitionedFlag are set separately. Nothing here keeps them
		// consistent.
		return partitionName;
	}
	/**
	 * @param partitionName the partitionName to set
	 */
	public final void setPartitionName(final String partitionName) {
		this.partitionName = partitionName;
	}
	/**
	 * @return the objectType
	 */
	public final String getObjectType() {
		return objectType;
	}
	/**
	 * @param objectType the objectType to set
	 */
	public final void setObjectType(final String objectType) {
		this.objectType = objectType;
	}
	/**
	 * @return the owner
	 */
	public final String getOwner() {
		return owner;
	}
	/**
	 * @param owner the owner to set
	 */
	public final void setOwner(final String owner) {
		this.owner = owner;
	}
	/**
	 * @return the tablespaceName
	 */
	public final String getTablespaceName() {
		return tablespaceName;
	}
	/**
	 * @param tablespaceName the tablespaceName to set
	 */
	public final void setTablespaceName(final String tablespaceName) {
		this.tablespaceName = tablespaceName;
	}
	/**
	 * @return the objectSize
	 */
	public final Double getObjectSize() {
		return objectSize;
	}
	/**
	 * @param objectSize the objectSize to set
	 */
	public final void setObjectSize(final Double objectSize) {
		// objectSize is stored as given. It is not computed from blocks, extents, numRows or
		// avgRowLen.
		this.objectSize = objectSize;
	}
	/**
	 * @return the initialExtent
	 */
	public final Double getInitialExtent() {
		return initialExtent;
	}
	/**
	 * @param initialExtent the initialExtent to set
	 */
	public final void setInitialExtent(final Double initialExtent) {
		this.initialExtent = initialExtent;
	}
	/**
	 * @return the nextExtent
	 */
	public final Double getNextExtent() {
		return nextExtent;
	}
	/**
	 * @param nextExtent the nextExtent to set
	 */
	public final void setNextExtent(final Double nextExtent) {
		this.nextExtent = nextExtent;
	}
	/**
	 * @return the minExtents
	 */
	public final Double getMinExtents() {
		// Extent counts are held as Double, not whole numbers. A caller that needs an integer must
		// handle null and any fractional part.
		return minExtents;
	}
	/**
	 * @param minExtents the minExtents to set
	 */
	public final void setMinExtents(final Double minExtents) {
		this.minExtents = minExtents;
	}
	/**
	 * @return the maxExtents
	 */
	public final Double getMaxExtents() {
		return maxExtents;
	}
	/**
	 * @param maxExtents the maxExtents to set
	 */
	public final void setMaxExtents(final Double maxExtents) {
		this.maxExtents = maxExtents;
	}
	/**
	 * @return the pctIncrease
	 */
	public final Double getPctIncrease() {
		// pctIncrease is stored as given, with no range check.
		return pctIncrease;
	}
	/**
	 * @param pctIncrease the pctIncrease to set
	 */
	public final void setPctIncrease(final Double pctIncrease) {
		this.pctIncrease = pctIncrease;
	}
	/**
	 * @return the totalBlocks
	 */
	public final Double getTotalBlocks() {
		return totalBlocks;
	}
	/**
	 * @param totalBlocks the totalBlocks to set
	 */
	public final void setTotalBlocks(final Double totalBlocks) {
		this.totalBlocks = totalBlocks;
	}
	/**
	 * @return the totalExtents
	 */
	public final Double getTotalExtents() {
		return totalExtents;
	}
	/**
	 * @param totalExtents the totalExtents to set
	 */
	public final void setTotalExtents(final Double totalExtents) {
		this.totalExtents = totalExtents;
	}
	/**
	 * @return the totalIndexes
	 */
	public final Double getTotalIndexes() {
		return totalIndexes;
	}
	/**
	 * @param totalIndexes the totalIndexes to set
	 */
	public final void setTotalIndexes(final Double totalIndexes) {
		this.totalIndexes = totalIndexes;
	}
	/**
	 * @return the totalIndexesSize
	 */
	public final Double getTotalIndexesSize() {
		// totalIndexesSize is kept apart from objectSize. Nothing here adds the two together.
		return totalIndexesSize;
	}
	/**
	 * @param totalIndexesSize the totalIndexesSize to set
	 */
	public final void setTotalIndexesSize(final Double totalIndexesSize) {
		this.totalIndexesSize = totalIndexesSize;
	}
	/**
	 * @return the numRows
	 */
	public final Double getNumRows() {
		return numRows;
	}
	/**
	 * @param numRows the numRows to set
	 */
	public final void setNumRows(final Double numRows) {
		// numRows and avgRowLen are both Double and independent. Nothing here multiplies them into
		// a size.
		this.numRows = numRows;
	}
	/**
	 * @return the avgRowLen
	 */
	public final Double getAvgRowLen() {
		return avgRowLen;
	}
	/**
	 * @param avgRowLen the avgRowLen to set
	 */
	public final void setAvgRowLen(final Double avgRowLen) {
		this.avgRowLen = avgRowLen;
	}
	/**
	 * @return the lastAnalyzed
	 */
	public final Date getLastAnalyzed() {
		// The Date is returned as stored, not copied. A caller that changes it changes this
		// record.
		return lastAnalyzed;
	}
	/**
	 * @param lastAnalyzed the lastAnalyzed to set
	 */
	public final void setLastAnalyzed(final Date lastAnalyzed) {
		this.lastAnalyzed = lastAnalyzed;
	}
	/**
	 * @return the partitionedFlag
	 */
	public final String getPartitionedFlag() {
		return partitionedFlag;
	}
	/**
	 * @param partitionedFlag the partitionedFlag to set
	 */
	public final void setPartitionedFlag(final String partitionedFlag) {
		// partitionedFlag is a plain String. Any value, including null, is accepted.
		this.partitionedFlag = partitionedFlag;
	}

	


}

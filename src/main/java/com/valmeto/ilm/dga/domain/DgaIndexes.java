package com.valmeto.ilm.dga.domain;

/**
 * The Class DgaIndexes.
 */
public class DgaIndexes {
	/** The object id. */
	private Long objectId;
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The index type. */
	private String indexType;
	/** The table owner. */
	private String tableOwner;
	/** The table name. */
	private String tableName;
	/** The uniqueness flag. */
	private String uniquenessFlag;
	/** The temporary flag. */
	private String temporaryFlag;
	/**
	 * @return the objectId
	 */
	public final Long getObjectId() {
		// objectId has the same name and type as in DgaObjects and DgaTables, but nothing in this
		// class links the records.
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
		// repId and analysisId are Long and stay null until set.
		return repId;
	}
	/**
	 * @param repId the repId to set
	 */
	public final void setRepId(final Long repId) {
		this.repId = repId;
	}
	/**
	 * @return the indexType
	 */
	public final String getIndexType() {
		return indexType;
	}
	/**
	 * @param indexType the indexType to set
	 */
	public final void setIndexType(final String indexType) {
		this.indexType = indexType;
	}
	/**
	 * @return the tableOwner
	 */
	public final String getTableOwner() {
		return tableOwner;
	}
	/**
	 * @param tableOwner the tableOwner to set
	 */
	public final void setTableOwner(final String tableOwner) {
		this.tableOwner = tableOwner;
	}
	/**
	 * @return the tableName
	 */
	public final String getTableName() {
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	public final void setTableName(final String tableName) {
		this.tableName = tableName;
	}
	/**
	 * @return the uniquenessFlag
	 */
	public final String getUniquenessFlag() {
		return uniquenessFlag;
	}
	/**
	 * @param uniquenessFlag the uniquenessFlag to set
	 */
	public final void setUniquenessFlag(final String uniquenessFlag) {
		// The uniqueness and temporary flags are plain Strings. Any value, including null, is
		// accepted.
		this.uniquenessFlag = uniquenessFlag;
	}
	/**
	 * @return the temporaryFlag
	 */
	public final String getTemporaryFlag() {
		return temporaryFlag;
	}
	/**
	 * @param temporaryFlag the temporaryFlag to set
	 */
	public final void setTemporaryFlag(final String temporaryFlag) {
		this.temporaryFlag = temporaryFlag;
	}

	

}

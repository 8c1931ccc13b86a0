package com.valmeto.ilm.dga.domain;

/**
 * The Class DgaApplications.
 */
public class DgaApplications {
	/** The application id. */
	private Long applicationId;
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The meta application id. */
	private Long metaApplicationId;
	/** The total size. */
	private Double totalSize;
	/**
	 * Tablespace, table and index counts are held as Double, not Long. A caller turning them into
	 * whole numbers must handle null and any fractional part.
	 */
	private Double totalTablespaces;
	
	/** The total tables. */
	private Double totalTables;
	/** The total indexes. */
	private Double totalIndexes;
	/** The total tables size. */
	private Double totalTablesSize;
	/** The total indexes size. */
	private Double totalIndexesSize;
	/**
	 * @return the applicationId
	 */
	public final Long getApplicationId() {
		// Every field starts as null. Unboxing an unset field into a primitive throws a
		// NullPointerException.
		return applicationId;
	}

	/**
	 * @param applicationId the applicationId to set
	 */
	public final void setApplicationId(final Long applicationId) {
		this.applicationId = applicationId;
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
	 * @return the metaApplicationId
	 */
	public final Long getMetaApplicationId() {
		return metaApplicationId;
	}

	/**
	 * @param metaApplicationId the metaApplicationId to set
	 */
	public final void setMetaApplicationId(final Long metaApplicationId) {
		this.metaApplicationId = metaApplicationId;
	}

	/**
	 * @return the totalSize
	 */
	public final Double getTotalSize() {
		// Nothing here keeps totalSize equal to totalTablesSize plus totalIndexesSize. Each is set
		// on its own.
		return totalSize;
	}

	/**
	 * @param totalSize the totalSize to set
	 */
	public final void setTotalSize(final Double totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * @return the totalTables
	 */
	public final Double getTotalTables() {
		return totalTables;
	}

	/**
	 * @param totalTables the totalTables to set
	 */
	public final void setTotalTables(final Double totalTables) {
		this.totalTables = totalTables;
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
	 * @return the totalTablesSize
	 */
	public final Double getTotalTablesSize() {
		return totalTablesSize;
	}

	/**
	 * @param totalTablesSize the totalTablesSize to set
	 */
	public final void setTotalTablesSize(final Double totalTablesSize) {
		this.totalTablesSize = totalTablesSize;
	}

	/**
	 * @return the totalIndexesSize
	 */
	public final Double getTotalIndexesSize() {
		return totalIndexesSize;
	}

	/**
	 * @param totalIndexesSize the totalIndexesSize to set
	 */
	public final void setTotalIndexesSize(final Double totalIndexesSize) {
		this.totalIndexesSize = totalIndexesSize;
	}

	/**
	 * @return the totalTablespaces
	 */
	public final Double getTotalTablespaces() {
		return totalTablespaces;
	}

	/**
	 * @param totalTablespaces the totalTablespaces to set
	 */
	public final void setTotalTablespaces(final Double totalTablespaces) {
		this.totalTablespaces = totalTablespaces;
	}



}

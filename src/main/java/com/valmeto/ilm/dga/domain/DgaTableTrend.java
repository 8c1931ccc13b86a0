package com.valmeto.ilm.dga.domain;

/**
 * The Class DgaTableTrend.
 */
public class DgaTableTrend {
	/** The table trend id. */
	private Long tableTrendId;
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The meta table id. */
	private Long metaTableId;
	/** The trend column value. */
	private String trendColumnValue;
	/** The row count. */
	private Double rowCount;
	/**
	 * @return the tableTrendId
	 */
	public final Long getTableTrendId() {
		// Every field starts as null. Unboxing an unset field into a primitive throws a
		// NullPointerException.
		return tableTrendId;
	}
	/**
	 * @param tableTrendId the tableTrendId to set
	 */
	public final void setTableTrendId(final Long tableTrendId) {
		this.tableTrendId = tableTrendId;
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
	 * @return the metaTableId
	 */
	public final Long getMetaTableId() {
		return metaTableId;
	}
	/**
	 * @param metaTableId the metaTableId to set
	 */
	public final void setMetaTableId(final Long metaTableId) {
		this.metaTableId = metaTableId;
	}
	/**
	 * @return the trendColumnValue
	 */
	public final String getTrendColumnValue() {
		// trendColumnValue is a String both here and in DashboardModulesBean, so it can be copied
		// across without conversion.
		return trendColumnValue;
	}
	/**
	 * @param trendColumnValue the trendColumnValue to set
	 */
	public final void setTrendColumnValue(final String trendColumnValue) {
		this.trendColumnValue = trendColumnValue;
	}
	/**
	 * @return the rowCount
	 */
	public final Double getRowCount() {
		// rowCount is a Double wrapper. Copying a null value into the primitive rowCount of
		// DashboardModulesBean throws a NullPointerException.
		return rowCount;
	}
	/**
	 * @param rowCount the rowCount to set
	 */
	public final void setRowCount(final Double rowCount) {
		this.rowCount = rowCount;
	}
	

}

package com.valmeto.ilm.dga.domain;

import java.util.Date;

/**
 * The Class DgaAnalysis.
 */
public class DgaAnalysis {
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The analysis date. */
	private Date analysisDate;
	/** The total used size. */
	private Double totalUsedSize;
	/** The total free size. */
	private Double totalFreeSize;
	/** The total size. */
	private Double totalSize;
	/** The status code. */
	private String statusCode;
	/**
	 * @return the analysisId
	 */
	public final Long getAnalysisId() {
		// Every field is a wrapper type and reads as null until set. Unboxing an unset field into
		// a primitive throws a NullPointerException.
		return analysisId;
	}
	/**
	 * @param analysisId the analysisId to set
	 */
	public final void setAnalysisId(final Long analysisId) {
		// The accessors are final, so a subclass cannot override them.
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
	 * @return the analysisDate
	 */
	public final Date getAnalysisDate() {
		// The Date is returned as stored, not copied. A caller that changes it changes this
		// record.
		return analysisDate;
	}
	/**
	 * @param analysisDate the analysisDate to set
	 */
	public final void setAnalysisDate(final Date analysisDate) {
		this.analysisDate = analysisDate;
	}
	/**
	 * @return the totalUsedSize
	 */
	public final Double getTotalUsedSize() {
		// Used, free and total sizes are separate fields. Nothing here derives one from the others
		// or checks that they agree.
		return totalUsedSize;
	}
	/**
	 * @param totalUsedSize the totalUsedSize to set
	 */
	public final void setTotalUsedSize(final Double totalUsedSize) {
		this.totalUsedSize = totalUsedSize;
	}
	/**
	 * @return the totalFreeSize
	 */
	public final Double getTotalFreeSize() {
		return totalFreeSize;
	}
	/**
	 * @param totalFreeSize the totalFreeSize to set
	 */
	public final void setTotalFreeSize(final Double totalFreeSize) {
		this.totalFreeSize = totalFreeSize;
	}
	/**
	 * @return the totalSize
	 */
	public final Double getTotalSize() {
		return totalSize;
	}
	/**
	 * @param totalSize the totalSize to set
	 */
	public final void setTotalSize(final Double totalSize) {
		this.totalSize = totalSize;
	}
	/**
	 * @return the statusCode
	 */
	public final String getStatusCode() {
		return statusCode;
	}
	/**
	 * @param statusCode the statusCode to set
	 */
	public final void setStatusCode(final String statusCode) {
		this.statusCode = statusCode;
	}

	
	

}

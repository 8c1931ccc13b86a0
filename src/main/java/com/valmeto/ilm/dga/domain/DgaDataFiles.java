package com.valmeto.ilm.dga.domain;

/**
 * The Class DgaDataFiles.
 */
public class DgaDataFiles {
	/** The data file id. */
	private Long dataFileId;
	/** The analysis id. */
	private Long analysisId;
	/** The rep id. */
	private Long repId;
	/** The tablespace name. */
	private String tablespaceName;
	/** The file name. */
	private String fileName;
	/** The file size. */
	private Long fileSize;
	/** The auto extend flag. */
	private String autoExtendFlag;
	/** The increment by size. */
	private Long incrementBySize;
	/** The max size. */
	private Long maxSize;
	/**
	 * @return the dataFileId
	 */
	public final Long getDataFileId() {
		// Every field starts as null. Unboxing an unset field into a primitive throws a
		// NullPointerException.
		return dataFileId;
	}
	/**
	 * @param dataFileId the dataFileId to set
	 */
	public final void setDataFileId(final Long dataFileId) {
		this.dataFileId = dataFileId;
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
	 * @return the fileName
	 */
	public final String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public final void setFileName(final String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return the fileSize
	 */
	public final Long getFileSize() {
		return fileSize;
	}
	/**
	 * @param fileSize the fileSize to set
	 */
	public final void setFileSize(final Long fileSize) {
		// fileSize, incrementBySize and maxSize are Long, while most sizes in this package are
		// Double. Moving a value between them needs a conversion and a null check.
		this.fileSize = fileSize;
	}
	/**
	 * @return the autoExtendFlag
	 */
	public final String getAutoExtendFlag() {
		return autoExtendFlag;
	}
	/**
	 * @param autoExtendFlag the autoExtendFlag to set
	 */
	public final void setAutoExtendFlag(final String autoExtendFlag) {
		// autoExtendFlag is a plain String. Any value, including null, is accepted.
		this.autoExtendFlag = autoExtendFlag;
	}
	/**
	 * @return the incrementBySize
	 */
	public final Long getIncrementBySize() {
		return incrementBySize;
	}
	/**
	 * @param incrementBySize the incrementBySize to set
	 */
	public final void setIncrementBySize(final Long incrementBySize) {
		this.incrementBySize = incrementBySize;
	}
	/**
	 * @return the maxSize
	 */
	public final Long getMaxSize() {
		return maxSize;
	}
	/**
	 * @param maxSize the maxSize to set
	 */
	public final void setMaxSize(final Long maxSize) {
		// Nothing here checks maxSize against fileSize.
		this.maxSize = maxSize;
	}

	
	

}

package com.valmeto.ilm.dga.domain;

/**
 * The Class DgaTables.
 */
public class DgaTables {

	/** The object id. */
	private Long objectId;

	/** The analysis id. */
	private Long analysisId;

	/** The rep id. */
	private Long repId;

	/** The empty blocks. */
	private Double emptyBlocks;

	/** The iot type. */
	private String iotType;

	/** The temporary flag. */
	private String temporaryFlag;

	/** The blocks. */
	private Double blocks;

	/**
	 * @return the objectId.
	 */
	public final Long getObjectId() {
		// Every field starts as null. Unboxing an unset field into a primitive throws a
		// NullPointerException.
		return objectId;
	}

	/**
	 * @param objectId
	 *            the objectId to set.
	 */
	public final void setObjectId(final Long objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return the analysisId.
	 */
	public final Long getAnalysisId() {
		return analysisId;
	}

	/**
	 * @param analysisId
	 *            the analysisId to set.
	 */
	public final void setAnalysisId(final Long analysisId) {
		this.analysisId = analysisId;
	}

	/**
	 * @return the repId.
	 */
	public final Long getRepId() {
		return repId;
	}

	/**
	 * @param repId
	 *            the repId to set.
	 */
	public final void setRepId(final Long repId) {
		this.repId = repId;
	}

	/**
	 * @return the emptyBlocks.
	 */
	public final Double getEmptyBlocks() {
		// emptyBlocks and blocks are set separately. Nothing here checks that emptyBlocks stays
		// within blocks.
		return emptyBlocks;
	}

	/**
	 * @param emptyBlocks
	 *            the emptyBlocks to set.
	 */
	public final void setEmptyBlocks(final Double emptyBlocks) {
		this.emptyBlocks = emptyBlocks;
	}

	/**
	 * @return the iotType.
	 */
	public final String getIotType() {
		// iotType and temporaryFlag are plain Strings. Any value, including null, is accepted.
		return iotType;
	}

	/**
	 * @param iotType
	 *            the iotType to set.
	 */
	public final void setIotType(final String iotType) {
		this.iotType = iotType;
	}

	/**
	 * @return the temporaryFlag.
	 */
	public final String getTemporaryFlag() {
		return temporaryFlag;
	}

	/**
	 * @param temporaryFlag
	 *            the temporaryFlag to set.
	 */
	public final void setTemporaryFlag(final String temporaryFlag) {
		this.temporaryFlag = temporaryFlag;
	}

	/**
	 * @return the blocks.
	 */
	public final Double getBlocks() {
		return blocks;
	}

	/**
	 * @param blocks
	 *            the blocks to set.
	 */
	public final void setBlocks(final Double blocks) {
		this.blocks = blocks;
	}

}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

/** One parameter of a program definition. */
public class ProgramDefinitionParamsBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private String pgmDefnParamName;
	private String pgmDefnParamValue;

	public ProgramDefinitionParamsBean(String pgmDefnParamName, String pgmDefnParamValue) {
		this.pgmDefnParamName = pgmDefnParamName;
		this.pgmDefnParamValue = pgmDefnParamValue;
	}

	public String getPgmDefnParamName() {
		return pgmDefnParamName;
	}

	public String getPgmDefnParamValue() {
		return pgmDefnParamValue;
	}
}

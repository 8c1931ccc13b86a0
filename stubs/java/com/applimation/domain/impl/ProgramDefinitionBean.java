/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

import java.util.ArrayList;
import java.util.List;

/** A definition of a program (which program, with which parameters). */
public class ProgramDefinitionBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private int definitionId;
	private List<ProgramDefinitionParamsBean> lstProgramDefnParams = new ArrayList<ProgramDefinitionParamsBean>();

	public int getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(int definitionId) {
		this.definitionId = definitionId;
	}

	public List<ProgramDefinitionParamsBean> getLstProgramDefnParams() {
		return lstProgramDefnParams;
	}
}

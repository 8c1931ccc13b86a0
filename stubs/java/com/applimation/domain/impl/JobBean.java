/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

/** A job: one run of a program definition. */
public class JobBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private int definitionId;

	public JobBean(int definitionId) {
		this.definitionId = definitionId;
	}

	public int getDefinitionId() {
		return definitionId;
	}
}

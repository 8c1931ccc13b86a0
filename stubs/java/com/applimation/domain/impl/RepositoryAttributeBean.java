/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

/** One attribute (name and value) of a source repository. */
public class RepositoryAttributeBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private String attributeName;
	private String attributeValue;

	public RepositoryAttributeBean(String attributeName, String attributeValue) {
		this.attributeName = attributeName;
		this.attributeValue = attributeValue;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}
}

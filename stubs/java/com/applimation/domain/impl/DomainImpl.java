/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

import java.io.Serializable;

public class DomainImpl implements Serializable {
	private static final long serialVersionUID = 1L;
}

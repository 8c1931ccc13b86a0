/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.domain.impl;

/** One column of a table, as read from the dictionary, enough to create the same column again. */
public class ColumnBean extends DomainImpl {
	private static final long serialVersionUID = 1L;
	private String columnName;
	private String columnType;

	public ColumnBean(String columnName, String columnType) {
		this.columnName = columnName;
		this.columnType = columnType;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getColumnType() {
		return columnType;
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import com.applimation.domain.impl.ColumnBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Reads and creates tables through the standard INFORMATION_SCHEMA, as H2 gives it. Tablespaces
 * are not an H2 notion, so createTable takes them and does not use them.
 */
public class DBUtilsDAO {

	public List<ColumnBean> getColumnDetails(String tableName, String owner, JdbcTemplate template) {
		return template.query("SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, NUMERIC_PRECISION, NUMERIC_SCALE"
				+ " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? AND TABLE_SCHEMA = ? ORDER BY ORDINAL_POSITION",
				new Object[] { tableName, owner }, new RowMapper<ColumnBean>() {
					public ColumnBean mapRow(ResultSet rs, int rowNum) throws SQLException {
						String type = rs.getString(2);
						if (rs.getObject(3) != null) {
							type += "(" + rs.getLong(3) + ")";
						} else if ("NUMERIC".equals(type) || "DECIMAL".equals(type)) {
							type += "(" + rs.getInt(4) + "," + rs.getInt(5) + ")";
						}
						return new ColumnBean(rs.getString(1), type);
					}
				});
	}

	@SuppressWarnings("deprecation")
	public boolean doesTableExist(String tableName, String schema, JdbcTemplate template) {
		return template.queryForInt("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ? AND TABLE_SCHEMA = ?",
				tableName, schema) > 0;
	}

	public void createTable(JdbcTemplate template, String tableName, String schema, List<ColumnBean> columns,
			String dataTablespace, String indexTablespace) {
		StringBuilder ddl = new StringBuilder("CREATE TABLE " + schema + "." + tableName + " (");
		for (int i = 0; i < columns.size(); i++) {
			ddl.append(i > 0 ? ", " : "").append(columns.get(i).getColumnName()).append(' ').append(columns.get(i).getColumnType());
		}
		template.execute("CREATE SCHEMA IF NOT EXISTS " + schema);
		template.execute(ddl.append(')').toString());
	}
}

/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.dao;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/** The help page of a window, from AM_MENUS. */
public class MenuDAO {
	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public String getHelpRecord(String windowName) {
		List<String> pages = jdbcTemplate.queryForList("SELECT HELP_PAGE FROM AM_MENUS WHERE WINDOW_NAME = ?", String.class, windowName);
		return pages.isEmpty() ? null : pages.get(0);
	}
}

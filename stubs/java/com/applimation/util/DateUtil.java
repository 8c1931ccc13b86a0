/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static Timestamp getCurrentDate() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static Date getDate(String date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(date);
	}
}

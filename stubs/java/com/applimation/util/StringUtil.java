/* Stand-in for the host platform, which cannot be had: only the members this module calls. */
package com.applimation.util;

public class StringUtil {
	/** Replaces every occurrence of the literal text. */
	public static String replaceAll(String text, String oldText, String newText) {
		return text.replace(oldText, newText);
	}
}

/*
 * String helpers for removing blanks, masking the middle of a string and checking emptiness in a
 * null-aware way.
 */
package com.jalrafen.jjcm.utils;

public final class StringUtils {
	public static String removeSpaces(String source) {
		if (source != null) {
			source = source.trim().replace(" ", "");
		}
		return source;
	}

	public static String maskMiddle(String source) {
		// Characters at indexes 3 to 6 become four asterisks, so "12345678901" gives
		// "123****8901"; strings of 7 or fewer characters are returned unchanged.
		if (source != null && source.length() > 7) {
			StringBuffer sb = new StringBuffer(source);
			String mask = "";
			for (int i = 3; i < 7; i++) {
				mask += "*";
			}
			sb.replace(3, 7, mask);
			return sb.toString();
		}
		return source;
	}

	public static boolean isEmpty(String source) {
		return source == null || source.length() == 0 || source.equalsIgnoreCase("null");
	}
}

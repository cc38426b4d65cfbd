/*
 * Treats only null or zero length as empty, so unlike ResourceHelper.isEmpty, whitespace counts as
 * content.
 */
package com.zenbevio.secure.res;

public final class StringHelper {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

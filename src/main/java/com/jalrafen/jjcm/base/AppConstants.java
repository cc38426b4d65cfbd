/*
 * Holds static app-wide flags, a preference key and default sizes, and builds tags from a fixed
 * prefix plus a class's simple name, capped at 50 characters.
 */
package com.jalrafen.jjcm.base;

final public class AppConstants {
	public static boolean debugEnabled = false;

	// 储存Guide界面是否展示的标示
	public static boolean guideEnabled = true;

	public static String guidedKey = "hasGuided";

	public static int defaultWidth = 200;
	public static int defaultHeight = 200;

	public static String buildTag(Class<?> clazz) {
		String tag = "示例公司" + clazz.getSimpleName();
		if(tag.length()>50){
			tag = tag.substring(0, 50);
		}
		return tag;
	}

}

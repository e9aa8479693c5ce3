/*
 * Each public getter fixes the resource type and passes the bare name, such as login_test for an
 * id, to getIdentifier.
 */
package com.meltevia.integrate.util;

import android.content.Context;

/**
 * 按名称查找应用自身的资源 id，找不到时为 0
 */
public final class ResourceUtil {

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	/**
	 * Looks in the app's own package, so resources merged into the app from a library are found
	 * there too.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}

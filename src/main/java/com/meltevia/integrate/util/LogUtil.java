/*
 * Both levels write under the single INTEGRATESDK tag: e at error level and d at debug.
 */
package com.meltevia.integrate.util;

import android.util.Log;

public final class LogUtil {

	private static final String TAG = "INTEGRATESDK";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}

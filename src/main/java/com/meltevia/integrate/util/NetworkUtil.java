/*
 * Returns true only when ConnectivityManager has an active network that reports itself connected,
 * and false when there is no active network.
 */
package com.meltevia.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		return networkinfo != null && networkinfo.isConnected();
	}

}

/*
 * Every getter queries the system afresh on each call, and nothing is cached. Two of them turn a
 * failure into an empty string instead of throwing.
 */
package com.meltevia.integrate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息，均从系统接口读取
 */
public final class DeviceUtil {

	/**
	 * 设备号：ANDROID_ID
	 */
	public static String getDeviceNo(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 设备 id：IMEI，无权限读取时为空串
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// TelephonyManager.getImei needs API 26. A missing phone-state permission lands in the
			// catch and yields an empty string.
			return tm.getImei();
		} catch (SecurityException e) {
			LogUtil.e("getDeviceId ===> " + e);
			return "";
		}
	}

	/**
	 * 设备序列：WLAN 的 MAC 地址
	 */
	public static String getDeviceSerial(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Reads the MAC of the current Wi-Fi connection info, through the application context.
		return wm.getConnectionInfo().getMacAddress();
	}

	public static String getVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package data; only versionName is used.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("getVersionName ===> " + e);
			return "";
		}
	}

	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}

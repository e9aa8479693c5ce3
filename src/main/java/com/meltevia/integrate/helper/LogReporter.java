/*
 * Sends fire-and-forget analytics events to a log server over HTTP POST: SDK start, platform
 * login, game login, payment and an interface check. Settings are read once from SDKMeltevia's SDK
 * params into static fields when the class is first loaded. Each report method checks its on/off
 * switch and builds a map with the app, source and channel ids plus its event fields. It then
 * hands the map to sendLogRequest, which adds device details and a signature before posting.
 * reportLogin keeps the login result, and the game-login and payment reports read the user id from
 * it.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.net.HttpUtil;
import com.meltevia.integrate.net.HttpUtil.HttpCallBack;
import com.meltevia.integrate.net.HttpUtil.HttpMethod;
import com.meltevia.integrate.util.DateFormatUtil;
import com.meltevia.integrate.util.DeviceUtil;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.NetworkUtil;
import com.meltevia.integrate.util.SignUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class LogReporter {

	/**
	 * Read during class initialization, so SDKMeltevia must already hold its SDK params the first
	 * time any LogReporter member is used; none of these values change afterwards.
	 */
	private static SDKConfigData sdkParams = SDKMeltevia.getInstance()
			.getSDKParams();
	private static String appId = sdkParams.getValue("appId");
	private static String logOpen = sdkParams.getValue("logOpen");
	private static String logUrl = sdkParams.getValue("logUrl");
	private static String logKey = sdkParams.getValue("logKey");
	private static String sdkVersion = sdkParams.getValue("sdkVersion");
	private static String advChannel = sdkParams.getValue("advChannel");
	private static String testLogOpen = sdkParams.getValue("testLogOpen");
	/**
	 * Set only by reportLogin while logging is on; reportEnterGame and reportPay read it directly,
	 * so a login report has to come before them.
	 */
	private static LoginResult loginResult;

	private static void sendLogRequest(Context context, String url,
			Map<String, Object> map) {
		// network is 0 when connected and 1 when not, the reverse of the boolean.
		map.put("network", NetworkUtil.isNetworkConnected(context) ? 0 : 1);
		map.put("model", Build.MODEL);
		map.put("operatorOs", "android" + Build.VERSION.RELEASE);
		map.put("deviceNo", DeviceUtil.getDeviceNo(context));
		map.put("device", DeviceUtil.getDeviceId(context) + "#"
				+ DeviceUtil.getDeviceSerial(context));
		map.put("version", DeviceUtil.getVersionName(context));
		map.put("sdkVersion", sdkVersion);
		map.put("clientTime", DateFormatUtil.formatDate(new Date(),
				"yyyy-MM-dd HH:mm:ss"));
		// The signature covers appId, source and packageId from the caller's map, followed by
		// logKey; e.g. appId 123, source 1 and packageId 5 give "12315" + logKey. A key the caller
		// did not put is appended as "null".
		StringBuffer md5Str = new StringBuffer();
		md5Str.append(map.get("appId"));
		md5Str.append(map.get("source"));
		md5Str.append(map.get("packageId"));
		md5Str.append(logKey);
		map.put("sign", SignUtil.sign(md5Str.toString()));
		// Both callbacks are empty, so the response body and any failure are dropped and the
		// caller never learns the outcome.
		HttpUtil.request(url, map, HttpMethod.POST,
				new HttpCallBack() {
					@Override
					public void onSuccess(String content) {
					}

					@Override
					public void onFailure() {
					}
				});
	}

	/**
	 * Gated by testLogOpen rather than logOpen, where null or "0" skips the request; it signs
	 * gameid, interfaceid and logKey and posts without the device fields that sendLogRequest adds.
	 */
	public static void reportInterfaceCheck(int interfaceId) {
		LogUtil.e("upload init ===> " + testLogOpen);
		if (testLogOpen != null && !testLogOpen.equals("0")) {
			// logUrl is joined with no separator, so it must already end where the path begins,
			// for example with a trailing slash.
			StringBuffer url = new StringBuffer(logUrl);
			url.append("client/log/interfaceCheck");
			Map<String, Object> map = new HashMap<String, Object>();
			// appId must be a decimal integer string, or parseInt throws NumberFormatException.
			map.put("gameid", Integer.parseInt(appId));
			map.put("interfaceid", interfaceId);
			map.put("status", 0);
			map.put("data", "");
			StringBuffer md5Str = new StringBuffer();
			md5Str.append(map.get("gameid"));
			md5Str.append(map.get("interfaceid"));
			md5Str.append(logKey);
			map.put("sign", SignUtil.sign(md5Str.toString()));
			HttpUtil.request(url.toString(), map, HttpMethod.POST,
					new HttpCallBack() {
						@Override
						public void onSuccess(String content) {
						}

						@Override
						public void onFailure() {
						}
					});
		}
	}

	public static void reportInit(Context context) {
		LogUtil.e("upload init ===> " + logOpen);
		// Any logOpen value other than "0" turns reporting on.
		if (!logOpen.equals("0")) {
			StringBuffer url = new StringBuffer(logUrl);
			url.append("client/log/init");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appId", Integer.parseInt(appId));
			map.put("source", 1);
			// advChannel becomes the numeric packageId and, like appId, must parse as an int.
			map.put("packageId", Integer.parseInt(advChannel));
			sendLogRequest(context, url.toString(), map);
		}
	}

	public static void reportLogin(Context context, LoginResult data) {
		LogUtil.e("upload login ===> " + logOpen);
		if (!logOpen.equals("0")) {
			loginResult = data;
			String userId = data.getUserId();
			StringBuffer url = new StringBuffer(logUrl);
			url.append("client/log/platformLogin");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appId", Integer.parseInt(appId));
			map.put("source", 1);
			map.put("packageId", Integer.parseInt(advChannel));
			map.put("userId", userId);
			sendLogRequest(context, url.toString(), map);
		}
	}

	public static void reportEnterGame(Context context,
			SubmitExtraDataParams data) {
		LogUtil.e("upload enterGame ===> " + logOpen);
		if (!logOpen.equals("0")) {
			String gameZoneId = data.getServerId();
			String roleId = data.getRoleId();
			String level = data.getRoleLevel();
			// The user id comes from the last reportLogin, not from the submitted data.
			String userId = loginResult.getUserId();
			StringBuffer url = new StringBuffer(logUrl);
			url.append("client/log/gameLogin");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appId", Integer.parseInt(appId));
			map.put("source", 1);
			map.put("packageId", Integer.parseInt(advChannel));
			map.put("userId", userId);
			map.put("gameZoneId", gameZoneId);
			map.put("roleId", roleId);
			map.put("level", level);
			sendLogRequest(context, url.toString(), map);
		}
	}

	public static void reportPay(Context context, PayParams data) {
		LogUtil.e("upload pay ===> " + logOpen);
		if (!logOpen.equals("0")) {
			String gameZoneId = data.getServerId();
			String roleId = data.getRoleId();
			// Concatenating with "" turns whatever getRoleLevel returns into a String, the same
			// type reportEnterGame sends as level.
			String level = data.getRoleLevel() + "";
			String productId = data.getProductId();
			String gameOrderId = data.getOrderId();
			String userId = loginResult.getUserId();
			StringBuffer url = new StringBuffer(logUrl);
			url.append("client/log/payment");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appId", Integer.parseInt(appId));
			map.put("source", 1);
			map.put("packageId", Integer.parseInt(advChannel));
			map.put("userId", userId);
			map.put("gameOrderId", gameOrderId);
			map.put("gameZoneId", gameZoneId);
			map.put("roleId", roleId);
			map.put("level", level);
			map.put("productId", productId);
			sendLogRequest(context, url.toString(), map);
		}
	}
}

/*
 * Builds JSON objects limited to a fixed list of keys per builder. Each factory method chooses the
 * allowed keys and a name that appears only in log messages. createLoginBuilder returns a builder
 * for chained put calls that is finished with toString. buildDeviceInfoJson fills device fields
 * from DeviceInfo and returns the JSONObject itself.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamJsonBuilder {
	private JSONObject json;
	private String[] allowedKeys;
	private String jsonName;

	/**
	 * The allowed-key array is kept as passed and checked by linear search on every put.
	 */
	private ParamJsonBuilder(String[] typeArray, String jsonName) {
		allowedKeys = typeArray;
		this.jsonName = jsonName;
		this.json = new JSONObject();
	}

	public static ParamJsonBuilder createLoginBuilder() {
		String[] typeArray = { "advChannel", "channelName", "userId", "token",
				"appId", "sdkVersion", "exInfo", "deviceInfo", "thirdAppId" };
		return new ParamJsonBuilder(typeArray, "getLoginJson");
	}

	public static JSONObject buildDeviceInfoJson() {
		String[] typeArray = { "model", "operatorOs", "deviceNo", "localMac",
				"androidId" };
		ParamJsonBuilder self = new ParamJsonBuilder(typeArray,
				"getDeviceSimpleJson");
		DeviceInfo info = new DeviceInfo();
		self.put("model", info.getModel()).put("operatorOs", info.getOsVersion())
				.put("deviceNo", info.getDeviceNo()).put("localMac", info.getDeviceSerial())
				.put("androidId", info.getDeviceNo());
		return self.json;
	}

	// Only keys listed for this builder are written; others are logged and skipped.
	public final ParamJsonBuilder put(String type, Object value) {
		try {
			boolean isOk = false;

			for (String s : allowedKeys) {
				if (s.equals(type)) {
					isOk = true;
					break;
				}
			}

			if (isOk) {
				json.put(type, value);
			} else {
				Log.e("INTEGRATESDK", "the type { " + type
						+ " } is not support in { " + jsonName + " } json !");
			}
			return this;
		} catch (JSONException e) {
			e.printStackTrace();
			return this;
		}
	}

	@Override
	public final String toString() {
		return json.toString();
	}

}

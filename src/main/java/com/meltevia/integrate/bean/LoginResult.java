/*
 * Builds the login payload: SDK channel and app values plus the user id, token, extra info and
 * third-party app id, serialised by toJsonString. As in ConfigResult, each constructor creates a
 * DeviceInfo and copies advChannel, channelName, appId and sdkVersion from SDKMeltevia's
 * SDKConfigData, so those parameters must be loaded first. The caller fills in userId, token,
 * exInfo and thirdAppId through setters before serialising.
 */
package com.meltevia.integrate.bean;

import android.content.Context;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.DeviceInfo;
import com.meltevia.integrate.util.ParamJsonBuilder;

public class LoginResult {
	private DeviceInfo deviceInfo;
	private int advChannel;
	private String channelName;
	private int appId;
	private String sdkVersion;
	/**
	 * userId and token start as empty strings, so the JSON holds "" for them until setUserId and
	 * setToken are called.
	 */
	private String userId = "";
	private String token = "";
	private String exInfo;
	private String thirdAppId;
	
	public LoginResult() {
		super();
		thirdAppId = "";
		exInfo = "";
		
		// The no-argument form builds DeviceInfo without a Context; the other constructor passes
		// its context through.
		deviceInfo = new DeviceInfo();
			
			SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
			// parseInt throws NumberFormatException when advChannel or appId is absent (getValue
			// gives null) or not numeric.
			advChannel = Integer.parseInt(data.getValue("advChannel"));
			channelName = data.getValue("channelName");
			appId = Integer.parseInt(data.getValue("appId"));
			sdkVersion = data.getValue("sdkVersion");
	}
	
	public LoginResult(Context context) {
		super();
		thirdAppId = "";
		exInfo = "";
		
		deviceInfo = new DeviceInfo(context);
		
		SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
		advChannel = Integer.parseInt(data.getValue("advChannel"));
		channelName = data.getValue("channelName");
		appId = Integer.parseInt(data.getValue("appId"));
		sdkVersion = data.getValue("sdkVersion");
	}
	
	public String toJsonString() {
		
		// Device info comes from ParamJsonBuilder.buildDeviceInfoJson rather than the deviceInfo
		// field, and thirdAppId is added last.
		return ParamJsonBuilder.createLoginBuilder()
				.put("appId", appId)
				.put("advChannel", advChannel)
				.put("channelName", channelName)
				.put("userId", userId)
				.put("token", token)
				.put("sdkVersion", sdkVersion)
				.put("exInfo", exInfo)
				.put("deviceInfo", ParamJsonBuilder.buildDeviceInfoJson())
				.put("thirdAppId", thirdAppId)
				.toString();
	}

	public int getAdvChannel() {
		return advChannel;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getAppId() {
		return appId;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getExInfo() {
		return exInfo;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

}

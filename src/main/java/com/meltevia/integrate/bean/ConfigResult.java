/*
 * Collects the SDK's initial configuration and device details and serialises them as a JSON
 * string. Both constructors create a DeviceInfo and then copy advChannel, channelName, appId and
 * sdkVersion from the SDKConfigData held by SDKMeltevia, so those parameters must be loaded before
 * a ConfigResult is built. toJsonString joins these fields with exInfo and a device-info object
 * from ParamJsonBuilder, not with the deviceInfo field.
 */
package com.meltevia.integrate.bean;

import android.content.Context;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.DeviceInfo;
import com.meltevia.integrate.util.ParamJsonBuilder;

/**
 * sdk初始配置参数
 */
public class ConfigResult {

	private DeviceInfo deviceInfo;
	private int advChannel;
	private String channelName;
	private int appId;
	private String sdkVersion;
	private String exInfo;
	
	public ConfigResult() {
		super();
		// Starts empty, so the JSON carries "" for exInfo until setExInfo is called.
		exInfo = "";
		
		deviceInfo = new DeviceInfo();
		
		SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
		// getValue returns null for a missing key, and parseInt throws NumberFormatException for
		// null or non-numeric text, so construction fails unless both numeric keys are present.
		advChannel = Integer.parseInt(data.getValue("advChannel"));
		channelName = data.getValue("channelName");
		appId = Integer.parseInt(data.getValue("appId"));
		sdkVersion = data.getValue("sdkVersion");
	}
	
	public ConfigResult(Context context) {
		super();
		exInfo = "";

		deviceInfo = new DeviceInfo(context);

		SDKConfigData data = SDKMeltevia.getInstance().getSDKParams();
		advChannel = Integer.parseInt(data.getValue("advChannel"));
		channelName = data.getValue("channelName");
		appId = Integer.parseInt(data.getValue("appId"));
		sdkVersion = data.getValue("sdkVersion");
	}
	
	public String toJsonString() {
		
		// The device info comes from ParamJsonBuilder.buildDeviceInfoJson, not from the deviceInfo
		// field set in the constructor.
		return ParamJsonBuilder.createLoginBuilder()
				.put("appId", appId)
				.put("advChannel", advChannel)
				.put("channelName", channelName)
				.put("sdkVersion", sdkVersion)
				.put("exInfo", exInfo)
				.put("deviceInfo", ParamJsonBuilder.buildDeviceInfoJson())
				.toString();
	}

	public int getAdvChannel() {
		return advChannel;
	}

	public String getChannelName() {
		return channelName;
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
}

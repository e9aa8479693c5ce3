/*
 * Reads the device model, OS version and the three device identifiers once, at construction, so
 * the getters always return that snapshot. The OS version uses the same "android" plus release
 * form that InitManager sends as operatorOs.
 */
package com.meltevia.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.DeviceUtil;

public final class DeviceInfo {

	private Context context;
	private String model;// 型号
	private String osVersion;// 系统版本
	private String deviceNo;
	private String deviceId;
	private String deviceSerial;

	public DeviceInfo(Context context) {
		this.context = context;
		initInfo();
	}

	private void initInfo() {
		model = Build.MODEL;
		osVersion = "android" + Build.VERSION.RELEASE;
		deviceNo = DeviceUtil.getDeviceNo(context);
		deviceId = DeviceUtil.getDeviceId(context);
		deviceSerial = DeviceUtil.getDeviceSerial(context);
	}

	/**
	 * Takes its context from the SDKMeltevia singleton, so the singleton must already hold one.
	 */
	public DeviceInfo() {
		context = SDKMeltevia.getInstance().getContext();
		initInfo();
	}

	public final String getModel() {
		return model;
	}

	public final String getOsVersion() {
		return osVersion;
	}

	public final String getDeviceNo() {
		return deviceNo;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final String getDeviceSerial() {
		return deviceSerial;
	}

}

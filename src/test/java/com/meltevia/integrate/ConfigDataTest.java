/*
 * Seeds ANDROID_ID and a Wi-Fi MAC through Robolectric shadows. It then parses the JSON that
 * MelteviaSDK.getConfigData produces and checks its fixed values and device block.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {

	@Test
	public void configDataCarriesFallbackConfigAndDeviceValues() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// deviceNo and androidId are both expected to equal this value, matching
		// DeviceUtil.getDeviceNo reading ANDROID_ID.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		// DeviceUtil.getDeviceSerial reads getConnectionInfo().getMacAddress(), so the MAC must
		// sit on the connection info.
		shadowOf(wifi).setConnectionInfo(info);

		JSONObject json = new JSONObject(MelteviaSDK.getConfigData(activity).toJsonString());
		assertEquals(-1, json.getInt("appId"));
		assertEquals(-1, json.getInt("advChannel"));
		assertEquals("google", json.getString("channelName"));
		assertEquals("1.0.0", json.getString("sdkVersion"));
		assertEquals("", json.getString("exInfo"));
		JSONObject device = json.getJSONObject("deviceInfo");
		assertEquals(Build.MODEL, device.getString("model"));
		// operatorOs is the word android joined directly to the release, such as android13 for
		// release 13.
		assertEquals("android" + Build.VERSION.RELEASE, device.getString("operatorOs"));
		assertEquals("a1b2c3", device.getString("deviceNo"));
		assertEquals("a1b2c3", device.getString("androidId"));
		assertEquals("0a:1b:2c:3d:4e:5f", device.getString("localMac"));
	}
}

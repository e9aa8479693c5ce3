/*
 * Checks what reaches the log server while logging is on: the platform login report with its
 * fields and sign, the gameLogin and payment reports, and the interface check that getConfigData
 * sends. Kit.post waits up to 5 seconds for each path, because reports are sent off the main
 * thread.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.TestSupport;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.platform.PlatformServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Reports to the log server while logOpen and testLogOpen are on. */
@RunWith(RobolectricTestRunner.class)
public class LogReportTest {

	@Test
	public void loginReportIsSignedAndItsUserIdCarriedToGameLoginAndPayment() throws Exception {
		PlatformServer server = Kit.server(Kit.APP_KEY, 0, "1.0.0", new byte[1]);
		// The model contains a space, an ampersand and an equals sign, so its intact arrival shows
		// the report's form encoding survives them.
		ShadowBuild.setModel("Mi 9 & Co=1");
		try {
			Activity main = Kit.start("1");
			Kit.initAndLogin(main);
			Map<String, String> report = Kit.post(server, "/client/log/platformLogin");
			assertEquals("1001", report.get("appId"));
			assertEquals("1", report.get("source"));
			assertEquals("-1", report.get("packageId"));
			// "userIdtest" is the user id the simulated login returns; the later gameLogin and
			// payment reports must carry the same id.
			assertEquals("userIdtest", report.get("userId"));
			assertEquals("Mi 9 & Co=1", report.get("model"));
			assertEquals("0", report.get("network")); // connected, over mobile data
			assertEquals("android" + Build.VERSION.RELEASE, report.get("operatorOs"));
			assertEquals("1.0.0", report.get("version"));
			assertTrue(report.get("clientTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
			// The sign is the MD5 of appId 1001, source 1, packageId -1 and the log key joined
			// without separators: "10011-1log-key".
			assertEquals(Kit.md5("10011-1" + Kit.LOG_KEY), report.get("sign"));

			SubmitExtraDataParams role = new SubmitExtraDataParams();
			role.setCode(1);
			MelteviaSDK.submitExtraData(main, role, new GameSubmitDataCallBack() {
				public void submitDataSuccess() {
				}

				public void submitDataFail() {
				}

				public void submitDataCancel() {
				}
			});
			// The role data dialog and then the simulated bind request; this flow comes before the
			// gameLogin report checked below.
			TestSupport.confirmLatestDialog(); // the role data
			TestSupport.confirmLatestDialog(); // the simulated bind request
			MelteviaSDK.pay(main, new PayParams(), new GamePayCallBack() {
				public void paySuccess() {
				}

				public void payFail() {
				}

				public void payCancel() {
				}
			});
			TestSupport.confirmLatestDialog(); // the order
			TestSupport.confirmLatestDialog(); // the simulated charge
			assertEquals("userIdtest", Kit.post(server, "/client/log/gameLogin").get("userId"));
			assertEquals("userIdtest", Kit.post(server, "/client/log/payment").get("userId"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void interfaceCheckIsSignedWithGameIdAndInterfaceId() throws Exception {
		PlatformServer server = Kit.server(Kit.APP_KEY, 0, "1.0.0", new byte[1]);
		try {
			MelteviaSDK.getConfigData(Kit.start("1"));
			Map<String, String> check = Kit.post(server, "/client/log/interfaceCheck");
			assertEquals("1001", check.get("gameid"));
			assertEquals("0", check.get("interfaceid"));
			// Here the sign joins gameid 1001, interfaceid 0 and the log key: "10010log-key".
			assertEquals(Kit.md5("10010" + Kit.LOG_KEY), check.get("sign"));
		} finally {
			server.stop();
		}
	}
}

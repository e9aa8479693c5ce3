/*
 * Covers login through MainActivity's buttons and dialogs, then switching account. A second case
 * has a login arrive while already logged in; it fires the switch listener and becomes the result
 * of the next login call.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.sdk.MainActivity;
import com.meltevia.integrate.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginThenSwitchAccountThroughMainActivity() throws Exception {
		MainActivity main = TestSupport.startInitialised().get();
		TestSupport.tap(main, "login_btn");
		// The request text must carry the account as typed and the MD5 hex of the password, not
		// the password itself.
		TestSupport.enterAccount("player1", "secret");
		String request = TestSupport.latestDialogMessage();
		assertTrue(request.contains("player1"));
		assertTrue(request.contains(SignUtil.sign("secret")));
		TestSupport.confirmLatestDialog();
		assertTrue(ShadowToast.showedToast("登录成功！"));
		// The simulated login result is logged as JSON under the tag TAG, and the last such entry
		// is parsed.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG");
		JSONObject json = new JSONObject(logs.get(logs.size() - 1).msg);
		assertEquals("userIdtest", json.getString("userId"));
		assertEquals("toketest", json.getString("token"));
		assertEquals("thirdAppId", json.getString("thirdAppId"));

		// Switching reuses the same account entry and confirm flow.
		TestSupport.tap(main, "login_view_btn");
		TestSupport.enterAccount("player2", "other");
		TestSupport.confirmLatestDialog();
		assertTrue(ShadowToast.showedToast("切换账号成功！"));
	}

	@Test
	public void loginReportedWhileLoggedInIsKeptAndFiresSwitchListener() {
		MainActivity main = TestSupport.startInitialised().get();
		TestSupport.login(main);
		// An array lets the anonymous listener count its calls.
		final int[] switches = {0};
		MelteviaSDK.switchListener(main, new SDKSwitchCallBack() {
			@Override
			public void doSwitch() {
				switches[0]++;
			}
		});

		LoginResult kept = new LoginResult();
		kept.setUserId("switched");
		// Reported straight through SDKHelper while logged in, which counts as a switch.
		SDKHelper.loginSuccess(kept);
		assertEquals(1, switches[0]);

		final List<LoginResult> results = new ArrayList<LoginResult>();
		// No dialog is confirmed here, so the kept result must come back synchronously, exactly
		// once, with the switched user id.
		MelteviaSDK.login(main, "", new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult result) {
				results.add(result);
			}

			@Override
			public void loginFail() {
			}
		});
		assertEquals(1, results.size());
		assertEquals("switched", results.get(0).getUserId());
	}
}

/*
 * Three checks on a MainActivity whose startup init dialog is never confirmed: user actions fail,
 * exit cancels, and the back dialog can still end the process.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.sdk.MainActivity;
import com.meltevia.integrate.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The init dialog is left unconfirmed: the SDK is not initialised and nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {

	@Test
	public void userCallsFailBeforeInitAndLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// showedToast looks through every toast shown so far, not just the latest, so each check
		// still passes after later toasts.
		TestSupport.tap(main, "login_btn");
		assertTrue(ShadowToast.showedToast("登录失败！"));
		TestSupport.tap(main, "login_view_btn");
		assertTrue(ShadowToast.showedToast("切换账号失败！"));
		TestSupport.tap(main, "pay_btn");
		assertTrue(ShadowToast.showedToast("支付失败！"));
		TestSupport.tap(main, "bind_zone");
		assertTrue(ShadowToast.showedToast("绑定区服失败！"));
		// The init request is still the latest dialog after all four taps, so none of them opened
		// a dialog of its own.
		assertEquals("模拟测试发送init请求", TestSupport.latestDialogMessage());
	}

	@Test
	public void exitBeforeInitIsCancelled() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A one-element array lets the anonymous callback write back; it stays null if neither
		// method runs.
		final String[] answer = {null};
		MelteviaSDK.exit(main, new GameExitCallBack() {
			@Override
			public void didExit() {
				answer[0] = "didExit";
			}

			@Override
			public void cancelExit() {
				answer[0] = "cancelExit";
			}
		});
		// Checked right after exit without idling, so the callback has to run synchronously.
		assertEquals("cancelExit", answer[0]);
	}

	@Test
	public void backPressConfirmedBeforeInitEndsTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		TestSupport.idle();
		TestSupport.press(ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(main, "logout_back_config")));
		assertTrue(main.isFinishing());
		// Robolectric only records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}

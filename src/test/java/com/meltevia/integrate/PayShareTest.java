/*
 * Drives the sample MainActivity through pay, zone binding, share, exit, the floating bar, the
 * lifecycle and the back press. Each test starts from TestSupport.startInitialised, so the init
 * dialog and the splash are already done. Most flows show a data dialog, then a simulated request
 * dialog, and confirming the last one ends in the toast or callback the test checks. The helpers
 * view, text and touch look views up inside the latest dialog by resource id name, so they only
 * work while the back-press dialog is the newest one shown.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.sdk.MainActivity;
import com.meltevia.integrate.util.ResourceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayShareTest {

	@Test
	public void payAfterLoginShowsOrderThenCharge() {
		MainActivity main = TestSupport.startInitialised().get();
		TestSupport.login(main);
		TestSupport.tap(main, "pay_btn");
		// The first dialog echoes the PayParams the sample button builds; the second, confirmed
		// below, stands for the channel's charge request.
		assertTrue(TestSupport.latestDialogMessage().contains("productName:测试;money:0.01"));
		TestSupport.confirmLatestDialog();
		assertTrue(TestSupport.latestDialogMessage().startsWith("模拟测试发送支付请求"));
		TestSupport.confirmLatestDialog();
		assertTrue(ShadowToast.showedToast("支付成功！"));
	}

	@Test
	public void bindZoneAfterLoginShowsRoleThenRequest() {
		MainActivity main = TestSupport.startInitialised().get();
		TestSupport.login(main);
		TestSupport.tap(main, "bind_zone");
		// Zone binding goes through submitted role data, so the first message starts with its code
		// and serverId fields.
		assertTrue(TestSupport.latestDialogMessage().startsWith("code:1;serverId:111"));
		TestSupport.confirmLatestDialog();
		assertTrue(TestSupport.latestDialogMessage().startsWith("模拟测试发送绑定区服请求"));
		TestSupport.confirmLatestDialog();
		assertTrue(ShadowToast.showedToast("绑定区服成功！"));
	}

	@Test
	public void shareFromMainActivity() {
		MainActivity main = TestSupport.startInitialised().get();
		// Share needs no login; the tap alone shows the simulated request.
		TestSupport.tap(main, "share");
		assertEquals("模拟测试发送分享请求", TestSupport.latestDialogMessage());
		TestSupport.confirmLatestDialog();
		assertTrue(ShadowToast.showedToast("分享成功！"));
	}

	@Test
	public void exitConfirmedEndsInDidExit() {
		MainActivity main = TestSupport.startInitialised().get();
		// A one-element array lets the anonymous callback set a flag the test can read, since
		// captured locals must be effectively final.
		final boolean[] exited = {false};
		MelteviaSDK.exit(main, new GameExitCallBack() {
			@Override
			public void didExit() {
				exited[0] = true;
			}

			@Override
			public void cancelExit() {
			}
		});
		assertEquals("模拟测试发送退出请求", TestSupport.latestDialogMessage());
		TestSupport.confirmLatestDialog();
		assertTrue(exited[0]);
	}

	@Test
	public void floatVisibleReachesTheChannel() {
		TestSupport.startInitialised().get();
		MelteviaSDK.setFloatVisible(true);
		TestSupport.idle();
		// The simulated channel builds its toast from the flag, so the exact text proves the value
		// reached it.
		assertEquals("setFloatVisible == > true", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseAndResumeReachChannelAndBroadcast() {
		ActivityController<MainActivity> main = TestSupport.startInitialised();
		// Clearing the broadcasts sent during start-up leaves only the pause and resume intents,
		// at indexes 0 and 1.
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		main.pause();
		assertEquals("渠道端检测到了onPause执行！", ShadowToast.getTextOfLatestToast());
		main.resume();
		assertEquals("渠道端检测到了onResume执行！", ShadowToast.getTextOfLatestToast());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The pause broadcast carries type 6 and the resume one type 5, in the order the lifecycle
		// calls came.
		assertEquals(6, sent.get(0).getIntExtra("type", 0));
		assertEquals(5, sent.get(1).getIntExtra("type", 0));
	}

	@Test
	public void backPressCancelClosesAndConfirmExits() {
		MainActivity main = TestSupport.startInitialised().get();
		// Idling runs what the back press posts, so the exit dialog is up before its text is read.
		main.onBackPressed();
		TestSupport.idle();
		assertEquals("确定要退出游戏吗？", text(main, "logout_txt"));
		// Cancel only closes the dialog; the activity keeps running.
		touch(main, "logout_back_cancel");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!main.isFinishing());

		main.onBackPressed();
		TestSupport.idle();
		// Confirm sends the simulated exit request, finishes the activity and kills the process,
		// which ShadowProcess records instead of ending the JVM.
		touch(main, "logout_back_config");
		assertEquals("模拟测试发送退出请求", TestSupport.latestDialogMessage());
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * Searches the latest dialog, not the activity, because the exit buttons belong to the
	 * dialog's own layout.
	 */
	private static View view(MainActivity main, String idName) {
		return ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(main, idName));
	}

	private static String text(MainActivity main, String idName) {
		return ((TextView) view(main, idName)).getText().toString();
	}

	private static void touch(MainActivity main, String idName) {
		TestSupport.press(view(main, idName));
	}
}

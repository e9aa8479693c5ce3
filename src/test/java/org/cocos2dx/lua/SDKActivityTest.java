/*
 * Checks SDKActivity from the game's side. Each test first runs initAndLogin, then calls one
 * SDKJNI entry point and confirms the dialogs it raises. Outcomes are judged from the dialog text,
 * the toasts, the config JSON, and exact messages logged under the tag "TAG".
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestSupport;
import com.meltevia.sdk.SDKJNI;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's side is played here by calling SDKJNI as the native game would. */
@RunWith(RobolectricTestRunner.class)
public class SDKActivityTest {

	/**
	 * The shared prefix works like this: init's dialog is confirmed, and the splash that init
	 * started is built by hand, because Robolectric launches no started activity. The looper then
	 * runs 3 s of delayed work, and login is confirmed with an entered account.
	 */
	private SDKActivity initAndLogin() {
		SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
		SDKJNI.initSDK();
		TestSupport.confirmLatestDialog();
		Robolectric.buildActivity(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		SDKJNI.login();
		TestSupport.enterAccount("player1", "secret");
		TestSupport.confirmLatestDialog();
		return activity;
	}

	/**
	 * Looks for an exact match among all messages logged under "TAG"; their order does not matter,
	 * and a message logged twice still gives true.
	 */
	private static boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void initAndLoginReachTheGame() throws Exception {
		initAndLogin();
		assertTrue(logged("回调游戏 initSuccess"));
		assertTrue(logged("登录成功！"));
		// channelName is read from the config JSON and must be "google".
		assertEquals("google", new JSONObject(SDKJNI.getConfigData()).getString("channelName"));
	}

	@Test
	public void shareShowsTheShareDialogAndReachesTheGame() throws Exception {
		initAndLogin();
		// share is called from a separate thread, as the native game would call it. After join,
		// the test idles the main thread before reading the dialog, so the dialog is expected to
		// come up on the main thread.
		Thread game = new Thread(new Runnable() {
			@Override
			public void run() {
				SDKJNI.share();
			}
		});
		game.start();
		game.join();
		TestSupport.idle();
		assertEquals("模拟测试发送分享请求", TestSupport.latestDialogMessage());
		TestSupport.confirmLatestDialog();
		assertEquals("分享成功！回调游戏端", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("shareSuccess"));
	}

	@Test
	public void payFromJsonShowsTheOrderAndFinishes() {
		initAndLogin();
		SDKJNI.pay("{\"orderId\":\"42\",\"productName\":\"gem\",\"money\":\"6\",\"count\":2}",
				"{\"serverId\":\"s1\",\"roleId\":\"r1\"}");
		// productId is missing from the order JSON, so it shows as the placeholder "productId is
		// null". The fields are joined as key:value and separated by ';'.
		assertTrue(TestSupport.latestDialogMessage().startsWith("orderId:42;productId:productId is null;productName:gem;money:6;count:2"));
		TestSupport.confirmLatestDialog();
		TestSupport.confirmLatestDialog();
		assertTrue(logged("支付成功！"));
	}

	@Test
	public void submitRoleDataForCodesOneAndTwoOnly() {
		initAndLogin();
		// With code 3, the latest dialog still contains 密码摘要 and shows no role data, so this code
		// raised no new dialog.
		SDKJNI.submitExtraData(3, "{\"roleId\":\"r1\"}");
		assertTrue(TestSupport.latestDialogMessage().contains("密码摘要"));
		// Code 1 first shows the role data, then a second dialog for the server-binding request.
		// Only after both are confirmed is submitDataSuccess logged.
		SDKJNI.submitExtraData(1, "{\"roleId\":\"r1\",\"serverId\":\"s1\"}");
		assertTrue(TestSupport.latestDialogMessage().startsWith("code:1;serverId:s1"));
		TestSupport.confirmLatestDialog();
		assertTrue(TestSupport.latestDialogMessage().startsWith("模拟测试发送绑定区服请求"));
		TestSupport.confirmLatestDialog();
		assertTrue(logged("submitDataSuccess"));
	}
}

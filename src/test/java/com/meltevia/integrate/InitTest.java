/*
 * Checks init end to end: confirming the startup dialog marks the session initialised and starts
 * SplashActivity, which then finishes on its own. A second test checks that the splash wake lock
 * is freed when the activity is destroyed early.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.meltevia.integrate.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

	@Test
	public void initFromMainActivityEndsInGameInitSuccess() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("模拟测试发送init请求", TestSupport.latestDialogMessage());
		TestSupport.confirmLatestDialog();
		assertEquals("初始化成功！回调游戏端", ShadowToast.getTextOfLatestToast());
		assertTrue(SessionState.getInstance().isInitialized());

		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		// Each splash image takes 2.5 s, so 3 s lets exactly one image play out. With two or more
		// images in the test assets, the activity would not yet be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertTrue(activity.isFinishing());
		assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splashLeftBeforeItsLastImageReleasesTheWakeLock() {
		// create only, so onCreate has taken the lock but no animation has ended yet.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Destroyed before the last image ends, so only onDestroy can release the lock.
		splash.destroy();
		assertFalse(lock.isHeld());
	}
}

/*
 * Plays one session through SDKActivity in a fixed order: config, init and its dialog, the splash,
 * login, one payment, then the sound query. Each user step confirms the newest dialog, so every
 * tap must follow the game call that raised that dialog. The setup runs the same steps as
 * SDKActivityTest's initAndLogin before it goes on to pay.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.TestSupport;
import com.meltevia.sdk.SDKJNI;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start (b), not a test: SDKActivity under Robolectric. This short example plays the game engine's
 * part, calling SDKJNI as the native game would; the native stand-in prints what the game receives
 * ("qianqisdk ..."), and a player's taps on the simulated channel's dialogs are printed as [user].
 * Run with -Dtest=SDKActivityStart.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKActivityStart {

	/** Standard output itself, so these lines keep their order with the native library's prints. */
	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true);

	@Test
	public void run() {
		// setup() takes the activity through create, start and resume, so it is live before the
		// first SDKJNI call reaches it.
		SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
		OUT.println("[game] SDKJNI.getConfigData() -> " + SDKJNI.getConfigData());
		OUT.println("[game] SDKJNI.initSDK()");
		SDKJNI.initSDK();
		OUT.println("[user] tap 确定, the splash plays");
		TestSupport.confirmLatestDialog();
		// Robolectric only records activities that are started and does not launch them, so the
		// splash is built by hand from the intent that init started.
		Robolectric.buildActivity(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		// Moves the main looper's clock 3 s ahead, so that work the splash posts with a delay of
		// up to 3 s runs before login begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		OUT.println("[game] SDKJNI.login()");
		SDKJNI.login();
		OUT.println("[user] type player1 / secret, tap 确定 twice");
		TestSupport.enterAccount("player1", "secret");
		TestSupport.confirmLatestDialog();

		// count is a JSON number, while money is a string; both are passed on exactly as the game
		// would send them.
		String order = "{\"orderId\":\"1001\",\"productId\":\"gem60\",\"productName\":\"60 gems\",\"money\":\"6\",\"count\":1}";
		String role = "{\"serverId\":\"1\",\"serverName\":\"east\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"9\"}";
		OUT.println("[game] SDKJNI.pay(" + order + ", " + role + ")");
		SDKJNI.pay(order, role);
		OUT.println("[user] tap 确定 on the order, then on the charge");
		TestSupport.confirmLatestDialog();
		TestSupport.confirmLatestDialog();

		OUT.println("[game] SDKJNI.isOpenSound()");
		SDKJNI.isOpenSound();
	}
}

/*
 * Runs MelteviaSDK.initSDK against a local PlatformServer from Kit and follows the reply. A
 * refused sign or an unreadable reply ends in the game's initFail, an update way leads to
 * UpdateActivity, and a reply without update info goes on to the simulated init dialog.
 * initUntilUpdate waits for the UpdateActivity intent, checks its type extra against the expected
 * way and builds the activity from that intent. Server work runs on other threads, so the tests
 * poll with TestSupport.waitFor and stop the server in finally, freeing the port for the next
 * test.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.TestSupport;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.util.DeviceUtil;
import com.meltevia.integrate.util.ResourceUtil;
import com.meltevia.platform.PlatformServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Init against the platform server, and the update it may ask for. */
@RunWith(RobolectricTestRunner.class)
public class InitUpdateTest {
	/**
	 * The message of the dialog the simulated channel shows once init gets past the server step.
	 */
	private static final String SIMULATED_INIT = "模拟测试发送init请求";
	/**
	 * Set by the initFail callback; tests wait for it through waitFor.
	 */
	private boolean initFailed;
	private final GameInitCallBack game = new GameInitCallBack() {
		public void initSuccess() {
		}

		public void initFail() {
			initFailed = true;
		}
	};

	private UpdateActivity initUntilUpdate(Activity main, int updateWay) throws Exception {
		MelteviaSDK.initSDK(main, game);
		// The server exchange runs off the main thread, so the test polls until an activity start
		// has been queued.
		assertTrue(TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(updateWay, intent.getIntExtra("type", 0));
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
		TestSupport.idle();
		return update;
	}

	private static View button(Dialog dialog, String name) {
		return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), name));
	}

	@Test
	public void forcedUpdateDownloadsInFivePartsThenInstalls() throws Exception {
		// parts of 1025 bytes: a full 1024-byte read, then the part's last byte
		byte[] apk = new byte[5 * 1025];
		// A fixed seed of 11 gives the same bytes on every run, and the downloaded file is
		// compared with them below.
		new Random(11).nextBytes(apk);
		// 1.10 is newer than the installed 1.9; the speed is formatted on a device using a decimal comma
		PlatformServer server = Kit.server(Kit.APP_KEY, 4, "1.10", apk);
		Locale locale = Locale.getDefault();
		// The previous default locale is kept and put back in finally, so later tests format
		// numbers as before.
		Locale.setDefault(Locale.GERMANY);
		try {
			Activity main = Kit.start("0");
			// Sets the installed version name that the update check compares with the served one.
			shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.9";
			UpdateActivity update = initUntilUpdate(main, 4);
			// channelName comes only from the server's config JSON, so finding it here shows the
			// reply was decoded.
			assertEquals("meltevia", SDKMeltevia.getInstance().getSDKParams().getValue("channelName"));
			Dialog choice = ShadowDialog.getLatestDialog();
			// A forced update hides the cancel button and leaves only confirm.
			assertEquals(View.GONE, button(choice, "logout_back_cancel").getVisibility());
			TestSupport.press(button(choice, "logout_back_config"));
			assertFalse(choice.isShowing());
			// Confirming closes the choice dialog and opens a separate progress dialog.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertNotSame(choice, progress);

			// The download runs in the background, and up to 15 seconds are allowed before the
			// install intent appears.
			assertTrue(TestSupport.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null, 15000));
			Intent install = shadowOf(update).getNextStartedActivity();
			File file = new File(DeviceUtil.getStoragePath() + "/MelteviaIntegrateSDK/download/update_temp.apk");
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(file.getPath(), install.getData().getPath());
			// The saved file must match the served bytes exactly, so no part was lost or repeated.
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
			assertFalse(progress.isShowing());
			// After starting the installer the process is killed, which ShadowProcess records.
			assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		} finally {
			Locale.setDefault(locale);
			server.stop();
		}
	}

	@Test
	public void cancellingOptionalUpdateGoesOnWithInit() throws Exception {
		// Update way 3 with a newer version offers an update the user may refuse.
		PlatformServer server = Kit.server(Kit.APP_KEY, 3, "2.0.0", new byte[1]);
		try {
			UpdateActivity update = initUntilUpdate(Kit.start("0"), 3);
			// Cancel finishes UpdateActivity, and init goes on to the simulated init dialog.
			TestSupport.press(button(ShadowDialog.getLatestDialog(), "logout_back_cancel"));
			assertTrue(update.isFinishing());
			assertTrue(Kit.dialogSays(SIMULATED_INIT));
		} finally {
			server.stop();
		}
	}

	@Test
	public void refusedSignEndsInGameInitFail() throws Exception {
		// The server signs with a key other than the client's APP_KEY, so the client rejects its
		// reply.
		PlatformServer server = Kit.server("other-key", 3, "2.0.0", new byte[1]);
		try {
			Activity main = Kit.start("0");
			MelteviaSDK.initSDK(main, game);
			assertTrue(TestSupport.waitFor(() -> initFailed, 5000));
			// After the refused reply, no update or splash activity is started.
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}

	@Test
	public void unreadableReplyEndsInGameInitFailAndOneWithoutUpdateInfoGoesOn() throws Exception {
		// This server encrypts with a key other than ENCRYPT_KEY and sends an empty config, so the
		// client cannot read its reply.
		PlatformServer server = new PlatformServer(Kit.PORT, Kit.APP_KEY, "fedcba9876543210", "{}", 0, "1.0.0", new byte[1]);
		Activity main = Kit.start("0");
		try {
			MelteviaSDK.initSDK(main, game);
			assertTrue(TestSupport.waitFor(() -> initFailed, 5000));
		} finally {
			server.stop();
		}
		// The reply is built by hand in the form the client reads: AES/ECB with ENCRYPT_KEY, then
		// Base64, passed straight to handleInitResponse.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Kit.ENCRYPT_KEY.getBytes("UTF-8"), "AES"));
		// Code 200 with a configInfo but no update fields, so init goes on to the simulated
		// dialog.
		String reply = "{\"code\":200,\"data\":{\"configInfo\":{}}}";
		InitManager.handleInitResponse(main, Base64.getEncoder().encodeToString(cipher.doFinal(reply.getBytes("UTF-8"))));
		TestSupport.idle();
		assertTrue(Kit.dialogSays(SIMULATED_INIT));
	}

	@Test
	public void networkErrorRetriesAndGoesOnWithoutUpdate() throws Exception {
		Activity main = Kit.start("0");
		MelteviaSDK.initSDK(main, game);
		// No server is listening yet, so the request fails and an error dialog appears; its
		// negative button retries.
		assertTrue(TestSupport.waitFor(() -> Kit.dialogSays("网络错误"), 15000));
		// The server starts only now, so it is the retry, not the first attempt, that reaches it.
		PlatformServer server = Kit.server(Kit.APP_KEY, 3, "1.0.0", new byte[1]);
		try {
			TestSupport.tapLatestDialog(DialogInterface.BUTTON_NEGATIVE);
			assertTrue(TestSupport.waitFor(() -> Kit.dialogSays(SIMULATED_INIT), 5000));
			// Exactly one post shows the retry sent a single request, and with version 1.0.0 no
			// UpdateActivity starts.
			assertEquals(1, server.getPosts().size());
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}
}

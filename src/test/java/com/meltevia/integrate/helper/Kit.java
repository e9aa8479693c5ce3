/*
 * Sets up the server-facing tests. start loads the SDK config on a fresh activity and points
 * appId, the URLs and the keys at a local port, and server starts a PlatformServer there with a
 * given sign key, update way, version and file. post and find pick out a recorded request by its
 * path, md5 builds the expected signs, and initAndLogin runs init and the simulated login so that
 * log reports can be checked. PORT is chosen once, when the class loads, so every test in a class
 * shares it.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.TestSupport;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.platform.PlatformServer;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.Map;

import org.robolectric.Robolectric;

/** Config and server for the server-facing tests. The SDK reads its config once per JVM, so one port serves a class. */
final class Kit {
	/**
	 * Binding port 0 lets the system pick a free port; the socket is closed at once so
	 * PlatformServer can bind that port.
	 */
	static final int PORT = freePort();
	static final String URL = "http://127.0.0.1:" + PORT + "/";
	/**
	 * ENCRYPT_KEY is 16 ASCII bytes, the length an AES-128 key needs.
	 */
	static final String APP_KEY = "app-key", ENCRYPT_KEY = "0123456789abcdef", LOG_KEY = "log-key";

	/** An activity whose SDK config points at PORT, set before InitManager and LogReporter load. */
	static Activity start(String logOpen) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKMeltevia.getInstance().loadConfig(activity);
		SDKConfigData p = SDKMeltevia.getInstance().getSDKParams();
		p.put("appId", "1001");
		p.put("gameUrl", URL);
		p.put("appKey", APP_KEY);
		p.put("encryptKey", ENCRYPT_KEY);
		// logOpen and testLogOpen always get the same value: LogOffTest passes "0" and
		// LogReportTest "1".
		p.put("logOpen", logOpen);
		p.put("testLogOpen", logOpen);
		p.put("logUrl", URL);
		p.put("logKey", LOG_KEY);
		return activity;
	}

	static PlatformServer server(String appKey, int updateWay, String versionName, byte[] file) throws Exception {
		// The config JSON carries channelName, which InitUpdateTest reads back to prove the reply
		// was decoded.
		return new PlatformServer(PORT, appKey, ENCRYPT_KEY, "{\"channelName\":\"meltevia\"}", updateWay, versionName, file);
	}

	/** The first post the server got on path, waiting up to 5 s for it. */
	static Map<String, String> post(PlatformServer server, String path) throws InterruptedException {
		// The result of the wait is ignored; find returns null when no post arrived within 5
		// seconds.
		TestSupport.waitFor(() -> find(server, path) != null, 5000);
		return find(server, path);
	}

	private static Map<String, String> find(PlatformServer server, String path) {
		return server.getPosts().stream().filter(p -> path.equals(p.get("path"))).findFirst().orElse(null);
	}

	static String md5(String text) throws Exception {
		// The signum of 1 keeps the digest positive, and %032x restores the leading zeros
		// BigInteger drops, so the hex is always 32 characters.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	/** Init against the server, then a login through the simulated channel's dialogs. */
	static void initAndLogin(Activity activity) throws InterruptedException {
		MelteviaSDK.initSDK(activity, new GameInitCallBack() {
			public void initSuccess() {
			}

			public void initFail() {
			}
		});
		// Init talks to the server off the main thread, so the test polls for the init dialog
		// before confirming it.
		assertTrue(TestSupport.waitFor(() -> dialogSays("模拟测试发送init请求"), 5000));
		TestSupport.confirmLatestDialog();
		MelteviaSDK.login(activity, "", new GameLoginCallBack() {
			public void loginSuccess(LoginResult result) {
			}

			public void loginFail() {
			}
		});
		TestSupport.confirmLatestDialog(); // account and password
		TestSupport.confirmLatestDialog(); // the simulated login request
	}

	static boolean dialogSays(String message) {
		// Returns false, rather than failing, when no dialog has been shown yet.
		return TestSupport.latestDialog() != null && message.equals(TestSupport.latestDialogMessage());
	}

	private static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

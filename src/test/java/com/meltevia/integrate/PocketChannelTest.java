/*
 * Runs the channel plugins PocketAUser, PocketBPay and PocketCShare through MelteviaSDK's public
 * calls, while Game records every callback in order. startChannel loads the config, adds the
 * channel's app id, key and splash direction, writes the three plugin class names into
 * PluginManager's private map, and only then calls initSDK. loggedIn builds on startChannel. Each
 * test checks the exact callback list and the session values that BDGameSDK reports.
 */
package com.meltevia.integrate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.callback.*;

import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Baidu channel (PocketAUser, PocketBPay, PocketCShare), driven as a game would. */
@RunWith(RobolectricTestRunner.class)
public class PocketChannelTest {

	/** The game's side: every callback it gets, in order. */
	static class Game implements GameInitCallBack, GameLoginCallBack, GamePayCallBack, SDKSwitchCallBack {
		/**
		 * Ordered log of callback names; tests compare it with whole lists, so an extra or a
		 * missing callback fails them.
		 */
		final List<String> calls = new ArrayList<>();
		/**
		 * The LoginResult of the latest loginSuccess; each later login overwrites it.
		 */
		LoginResult login;
		public void initSuccess() { calls.add("initSuccess"); }
		public void initFail() { calls.add("initFail"); }
		public void loginSuccess(LoginResult r) { calls.add("loginSuccess"); login = r; }
		public void loginFail() { calls.add("loginFail"); }
		public void paySuccess() { calls.add("paySuccess"); }
		public void payFail() { calls.add("payFail"); }
		public void payCancel() { calls.add("payCancel"); }
		public void doSwitch() { calls.add("doSwitch"); }
	}

	final Game game = new Game();

	/**
	 * Robolectric 4.18 reads assets only from the resources.ap_ built from src/main/assets for
	 * every test (no assetDir, no legacy mode), so no test can add plugin_config.xml; its entries
	 * go into PluginManager's map as loadComponentInfo would put them.
	 */
	static Activity startChannel(String thirdAppId, GameInitCallBack callback) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKMeltevia.getInstance().loadConfig(activity);
		SDKMeltevia.getInstance().getSDKParams().put("thirdAppId", thirdAppId);
		SDKMeltevia.getInstance().getSDKParams().put("thirdAppKey", "key");
		SDKMeltevia.getInstance().getSDKParams().put("splashDirection", "1");
		// The field is private, so reflection opens it; the entries have to be in place before
		// initSDK below runs.
		Field field = PluginManager.class.getDeclaredField("pluginClassNames");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<Integer, String> plugins = (Map<Integer, String>) field.get(PluginManager.getInstance());
		plugins.put(0, "com.meltevia.integrate.PocketAUser");
		plugins.put(1, "com.meltevia.integrate.PocketBPay");
		plugins.put(2, "com.meltevia.integrate.PocketCShare");
		MelteviaSDK.initSDK(activity, callback);
		// Runs the posted init work, so the callback and the splash start are done before the
		// caller checks them.
		TestSupport.idle();
		return activity;
	}

	Activity loggedIn() throws Exception {
		// "12345" is a non-zero app id, which init accepts; "0" makes it fail, as
		// PocketChannelInitFailTest shows.
		Activity activity = startChannel("12345", game);
		MelteviaSDK.login(activity, "", game);
		TestSupport.idle();
		return activity;
	}

	@Test
	public void initSucceedsAndStartsTheSplash() throws Exception {
		Activity activity = startChannel("12345", game);
		assertTrue(SessionState.getInstance().isInitialized());
		// A successful init starts SplashActivity and calls nothing on the game yet.
		assertEquals(SplashActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Collections.emptyList(), game.calls);
	}

	@Test
	public void loginHandsTheGameTheSessionOfTheSdk() throws Exception {
		loggedIn();
		assertEquals(List.of("loginSuccess"), game.calls);
		assertNotNull(BDGameSDK.getLoginUid());
		// The LoginResult must carry the uid and token the channel SDK reports, plus the app id
		// put into the params.
		assertEquals(BDGameSDK.getLoginUid(), game.login.getUserId());
		assertEquals(BDGameSDK.getLoginAccessToken(), game.login.getToken());
		assertEquals("12345", game.login.getThirdAppId());
		assertTrue(SessionState.getInstance().isLoggedIn());
	}

	@Test
	public void switchTellsTheGameAndLogsInAgain() throws Exception {
		Activity activity = loggedIn();
		String firstUid = game.login.getUserId();
		// The listener is registered before switchAccount so that doSwitch reaches the game ahead
		// of the second loginSuccess.
		MelteviaSDK.switchListener(activity, game);
		MelteviaSDK.switchAccount(activity, game);
		TestSupport.idle();
		assertEquals(List.of("loginSuccess", "doSwitch", "loginSuccess"), game.calls);
		// A different uid shows the second login is a fresh session, not the first one repeated.
		assertNotEquals(firstUid, game.login.getUserId());
		assertEquals(BDGameSDK.getLoginUid(), game.login.getUserId());
	}

	@Test
	public void unpaidOrderEndsInPayFail() throws Exception {
		Activity activity = loggedIn();
		PayParams pay = new PayParams();
		pay.setOrderId("order-7");
		pay.setProductName("gems");
		pay.setProductId("gem60");
		pay.setMoney("4.99");
		pay.setServerId("3");
		pay.setCoinType("CNY");
		MelteviaSDK.pay(activity, pay, game);
		TestSupport.idle();
		// The order is never paid in the test, so pay ends in payFail after the earlier
		// loginSuccess.
		assertEquals(List.of("loginSuccess", "payFail"), game.calls);

		String order = null;
		// Scans every INTEGRATESDK log line and keeps the last one that starts with the order id,
		// which is the logged order string.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("INTEGRATESDK")) {
			if (item.msg.startsWith("order-7:::::")) order = item.msg;
		}
		// Split on ":::::", index 1 holds the JSON extras, 2 the product name and 3 the ratio and
		// the amount.
		String[] fields = order.split(":::::");
		assertEquals("gems", fields[2]);
		// Money "4.99" becomes 4.99 × 100 = 499 cents.
		assertEquals("1::::499", fields[3]); // ratio 1, 499 cents
		JSONObject ext = new JSONObject(fields[1]);
		assertEquals("-1", ext.getString("packageId"));
		assertEquals("3", ext.getString("gameZoneId"));
		assertEquals("CNY", ext.getString("currency"));
		assertEquals("gem60", ext.getString("itemId"));
	}
}

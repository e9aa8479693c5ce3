// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which no registry serves: not the real SDK.
// A plain sign-in, billing and ad service for runs and tests on this machine:
// init answers 0 when an app id and key are set, else -10; login opens a new session (uid, token)
// that lasts until logout, which tells the session-invalid listener; pay always answers unpaid (-31).
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public final class BDGameSDK {

	private static final String TAG = "BDGameSDK";

	/** The pay answer: unpaid. */
	private static final int PAY_UNPAID = -31;

	private static IResponse<Void> sessionInvalidListener;
	private static String loginUid;
	private static String loginAccessToken;

	private BDGameSDK() {
	}

	public static void initApplication(Application application) {
		Log.d(TAG, "initApplication");
	}

	public static void oldDKSdkSetting(String appId, String appKey) {
		Log.d(TAG, "oldDKSdkSetting " + appId);
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		boolean configured = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
		response.onResponse(configured ? 0 : -10, configured ? "init success" : "app id or key missing", null);
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void showFloatView(Activity activity) {
		Log.d(TAG, "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.d(TAG, "closeFloatView");
	}

	public static void login(IResponse<Void> response) {
		loginUid = UUID.randomUUID().toString();
		loginAccessToken = UUID.randomUUID().toString();
		response.onResponse(0, "login success", null);
	}

	public static void logout() {
		boolean wasLogined = isLogined();
		loginUid = null;
		loginAccessToken = null;
		if (wasLogined && sessionInvalidListener != null) {
			sessionInvalidListener.onResponse(0, "session ended", null);
		}
	}

	public static boolean isLogined() {
		return loginUid != null;
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		response.onResponse(PAY_UNPAID, "unpaid", order);
	}
}

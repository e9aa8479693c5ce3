/*
 * Routes SDK events to the game callbacks registered on the SDKMeltevia singleton, or logs an
 * error when a callback is missing. Success for init, login, payment and data submission also
 * sends a LogReporter report and a "com.meltevia.log.logbroad" broadcast. Its "type" extra marks
 * the event: 1 init, 2 login, 3 payment, 4 data submission. All other events only forward to their
 * callbacks, and SessionState holds the shared login and init flags.
 */
package com.meltevia.integrate.helper;

import android.content.Intent;
import android.util.Log;

import com.meltevia.integrate.SplashActivity;
import com.meltevia.integrate.SessionState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.LogUtil;

public class SDKHelper {

	public static void doSwitch() {
		// Does nothing when no switch callback is registered.
		if (SDKMeltevia.getInstance().getSwitchCallBack() != null) {
			SDKMeltevia.getInstance().getSwitchCallBack().doSwitch();
		}
	}

	public static void loginSuccess(LoginResult result) {
		// A login while already logged in counts as an account switch: the stored result is
		// replaced and only the switch callback fires, with no report or broadcast.
		if (SessionState.getInstance().isLoggedIn()) {
			SessionState.getInstance().setLoginResult(result);
			doSwitch();
		} else {
			// The flag is set before the game callback runs, so a login arriving from inside that
			// callback already takes the switch path.
			SessionState.getInstance().setLoggedIn(true);
			if (SDKMeltevia.getInstance().getLoginCallBack() != null) {
				SDKMeltevia.getInstance().getLoginCallBack().loginSuccess(result);
			} else {
				LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
			}
			// The report and broadcast go out even when no login callback is registered.
			LogReporter.reportLogin(SDKMeltevia.getInstance().getContext(), result);
			Intent intent = new Intent("com.meltevia.log.logbroad");
			intent.putExtra("type", 2);
			SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
		}
	}

	public static void loginFail() {
		if (SDKMeltevia.getInstance().getLoginCallBack() != null) {
			SDKMeltevia.getInstance().getLoginCallBack().loginFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
		}
	}

	public static void loginCancel() {
		
	}

	/**
	 * param is used only for the report; the game callback receives no arguments.
	 */
	public static void paySuccess(PayParams param) {
		if (SDKMeltevia.getInstance().getPayCallBack() != null) {
			SDKMeltevia.getInstance().getPayCallBack().paySuccess();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
		}
		// The report and broadcast go out whether or not a pay callback exists.
		LogReporter.reportPay(SDKMeltevia.getInstance().getContext(), param);
		Intent intent = new Intent("com.meltevia.log.logbroad");
		intent.putExtra("type", 3);
		SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
	}

	public static void payFail() {
		if (SDKMeltevia.getInstance().getPayCallBack() != null) {
			SDKMeltevia.getInstance().getPayCallBack().payFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
		}
	}

	public static void payCancel() {
		if (SDKMeltevia.getInstance().getPayCallBack() != null) {
			SDKMeltevia.getInstance().getPayCallBack().payCancel();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
		}
	}

	/**
	 * Does not call the game's init callback. It marks the session initialized, opens
	 * SplashActivity, reports, and then broadcasts type 1 with the "advs" extra.
	 */
	public static void initSuccess() {
		SessionState.getInstance().markInitialized();
		// Uses the SDK singleton's context, which must therefore be set before init succeeds.
		Intent startIntent=new Intent(SDKMeltevia.getInstance().getContext(),SplashActivity.class);
		SDKMeltevia.getInstance().getContext().startActivity(startIntent);
		Log.e("SDKHelper", "初始化====");
		// 初始化成功后打个日志
		LogReporter.reportInit(SDKMeltevia.getInstance().getContext());

		Intent intent = new Intent("com.meltevia.log.logbroad");
		intent.putExtra("type", 1);
		// AdvHelper adds the extra to this same intent and returns it, so newIntent and intent are
		// one object.
		Intent newIntent = AdvHelper.attachAdvs(intent);
		SDKMeltevia.getInstance().getContext().sendBroadcast(newIntent);
	}

	/**
	 * Unlike initSuccess, a failure goes straight to the game's init callback.
	 */
	public static void initFail() {
		if (SDKMeltevia.getInstance().getInitCallBack() != null) {
			SDKMeltevia.getInstance().getInitCallBack().initFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
		}
	}

	public static void initCancel() {
		
	}

	/**
	 * The report uses params, while the broadcast carries only type 4.
	 */
	public static void submitDataSuccess(SubmitExtraDataParams params) {
		if (SDKMeltevia.getInstance().getSubmitDataCallBack() != null) {
			SDKMeltevia.getInstance().getSubmitDataCallBack().submitDataSuccess();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
		}
		// 进入游戏成功后打个日志
		LogReporter.reportEnterGame(SDKMeltevia.getInstance().getContext(), params);

		Intent intent = new Intent("com.meltevia.log.logbroad");
		intent.putExtra("type", 4);
		SDKMeltevia.getInstance().getContext().sendBroadcast(intent);
	}

	public static void submitDataFail() {
		if (SDKMeltevia.getInstance().getSubmitDataCallBack() != null) {
			SDKMeltevia.getInstance().getSubmitDataCallBack().submitDataFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
		}
	}

	public static void submitDataCancel() {
		if (SDKMeltevia.getInstance().getSubmitDataCallBack() != null) {
			SDKMeltevia.getInstance().getSubmitDataCallBack().submitDataCancel();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getSubmitDataCallBack() == null");
		}
	}

	/**
	 * A successful exit maps to didExit, and exitFail maps to cancelExit.
	 */
	public static void exitSuccess() {
		if (SDKMeltevia.getInstance().getExitCallBack() != null) {
			SDKMeltevia.getInstance().getExitCallBack().didExit();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
		}
	}

	public static void exitFail() {
		if (SDKMeltevia.getInstance().getExitCallBack() != null) {
			SDKMeltevia.getInstance().getExitCallBack().cancelExit();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getExitCallBack() == null");
		}
	}
	
	/**
	 * Share results are forwarded unchanged; nothing is reported or broadcast.
	 */
	public static void shareSuccess(){
		if (SDKMeltevia.getInstance().getShareCallBack() != null) {
			SDKMeltevia.getInstance().getShareCallBack().shareSuccess();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getShareCallBack() == null");
		}
	}
	
	public static void shareFail(){
		if (SDKMeltevia.getInstance().getShareCallBack() != null) {
			SDKMeltevia.getInstance().getShareCallBack().shareFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getShareCallBack() == null");
		}
	}
	
	public static void shareCancel(){
		if (SDKMeltevia.getInstance().getShareCallBack() != null) {
			SDKMeltevia.getInstance().getShareCallBack().shareCancel();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getShareCallBack() == null");
		}
	}
	
	/**
	 * The like events map onto the parise callback's pariseSuccess, pariseFail and pariseCancel.
	 */
	public static void likeSuccess(){
		if (SDKMeltevia.getInstance().getPariseCallBack() != null) {
			SDKMeltevia.getInstance().getPariseCallBack().pariseSuccess();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPariseCallBack() == null");
		}
	}
	
	public static void likeFail(){
		if (SDKMeltevia.getInstance().getPariseCallBack() != null) {
			SDKMeltevia.getInstance().getPariseCallBack().pariseFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPariseCallBack() == null");
		}
	}
	
	public static void likeCancel(){
		if (SDKMeltevia.getInstance().getPariseCallBack() != null) {
			SDKMeltevia.getInstance().getPariseCallBack().pariseCancel();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getPariseCallBack() == null");
		}
	}
	
	public static void inviteSuccess(){
		if (SDKMeltevia.getInstance().getInviteCallBack() != null) {
			SDKMeltevia.getInstance().getInviteCallBack().inviteSuccess();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getInviteCallBack() == null");
		}
	}
	
	public static void inviteFail(){
		if (SDKMeltevia.getInstance().getInviteCallBack() != null) {
			SDKMeltevia.getInstance().getInviteCallBack().inviteFail();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getInviteCallBack() == null");
		}
	}
	
	public static void inviteCancel(){
		if (SDKMeltevia.getInstance().getInviteCallBack() != null) {
			SDKMeltevia.getInstance().getInviteCallBack().inviteCancel();
		} else {
			LogUtil.e("SDKMeltevia.getInstance().getInviteCallBack() == null");
		}
	}

}

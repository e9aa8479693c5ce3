/*
 * Static entry points the game calls. Each one loads the channel config for an Activity, reports
 * its own interface code to LogReporter, then forwards to the matching SDKMeltevia method. The
 * codes run from 0 for getConfigData to 20 for onDestroy, one distinct code per method. Methods
 * with an Activity parameter use it; setFloatVisible and the lifecycle hooks use the one
 * SDKMeltevia holds, and when that is null they skip only the load and the report, never the
 * forwarded call.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.ConfigResult;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.integrate.helper.LogReporter;

/**
 * @desc 游戏端接口类
 */
public class MelteviaSDK {

	/**
	 * 获取渠道侧的配置文件内容
	 * @param context    sdk使用的Activity对象
	 * @return   返回SDK的配置文件解析结果
	 */
	public static ConfigResult getConfigData(Activity context) {
		// loadConfig runs twice here: once before the report and again for the value returned, so
		// the caller gets the result of the second call.
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(0);
		return SDKMeltevia.getInstance().loadConfig(context);
	}

	/**
	 * 初始化sdk
	 * @param context    sdk使用的Activity对象
	 * @param callBack   SDK初始化的回调
	 */
	public static void initSDK(Activity context, GameInitCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(1);
		// The report is made before the call is forwarded, so it is sent whatever initSDK then
		// does with the callback.
		SDKMeltevia.getInstance().initSDK(context, callBack);
	}

	/**
	 * SDK登录接口
	 * @param context   SDK使用的Activity对象
	 * @param gameInfo  登录附加信息
	 * @param callBack  SDK登录回调类
	 */
	public static void login(Activity context, String gameInfo, GameLoginCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(2);
		// gameInfo reaches SDKMeltevia.login as given, together with the same Activity and
		// callback.
		SDKMeltevia.getInstance().login(context, gameInfo, callBack);
	}

	/**
	 * 切换账号接口
	 * @param context     SDK 使用的Activity对象
	 * @param callBack 切换结果回调
	 */
	public static void switchAccount(Activity context, GameLoginCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(3);
		SDKMeltevia.getInstance().switchAccount(context, callBack);
	}

	/**
	 * 切换账号监听
	 * @param context
	 * @param callBack
	 */
	public static void switchListener(Activity context, SDKSwitchCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(4);
		// Unlike the other entry points, this forwards to a setter and starts no operation of its
		// own.
		SDKMeltevia.getInstance().setSwitchListener(callBack);
	}

	/**
	 * 数据提交接口，提交游戏角色数据 {@link SubmitExtraDataParams}至渠道侧
	 * @param context  SDK 使用的Activity对象
	 * @param gameRoleInfo 游戏的角色的记录数据
	 * @param callBack   数据提交回调接口
	 */
	public static void submitExtraData(Activity context, SubmitExtraDataParams gameRoleInfo, GameSubmitDataCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(5);
		SDKMeltevia.getInstance().submitExtraData(context, gameRoleInfo, callBack);
	}

	/**
	 * SDK退出接口
	 * @param context
	 * @param callBack
	 */
	public static void exit(Activity context, GameExitCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(6);
		SDKMeltevia.getInstance().exit(context, callBack);
	}

	/**SDK支付接口
	 * @param context SDK使用的Activity对象
	 * @param param SDK支付传入的参数
	 * @param callBack SDK 支付请求回调类
	 */
	public static void pay(Activity context, PayParams param, GamePayCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(7);
		// The pay parameters and callback go to SDKMeltevia unchanged after code 7 is reported.
		SDKMeltevia.getInstance().pay(context, param, callBack);
	}


	/**
	 * SDK设置悬浮球显示
	 * @param visible  true:表示可见，false：表示不可见
	 */
	public static void setFloatVisible(boolean visible) {
		// There is no Activity parameter here. If SDKMeltevia holds no context yet, config loading
		// and the report are skipped, but the call is still forwarded.
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(8);
		}
		SDKMeltevia.getInstance().setFloatVisible(visible);
	}

	/**
	 * 分享接口
	 * @param context SDK分享的Activity对象
	 * @param params 分享传入的参数
	 * @param callBack 分享请求回调类
	 */
	public static void share(Activity context, ShareParams params, GameShareCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(9);
		SDKMeltevia.getInstance().share(context, params, callBack);
	}

	/**点赞接口
	 * @param context SDK点赞的Activity对象
	 * @param params 点赞传入的参数
	 * @param callBack 点赞请求回调类
	 */
	public static void parise(Activity context, PariseParams params, GamePariseCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(10);
		SDKMeltevia.getInstance().parise(context, params, callBack);
	}

	/**邀请好友接口
	 * @param context SDK邀请的Activity对象
	 * @param params 邀请传入的参数
	 * @param callBack 邀请请求回调类
	 */
	public static void invite(Activity context, InviteParams params, GameInviteCallBack callBack) {
		SDKMeltevia.getInstance().loadConfig(context);
		LogReporter.reportInterfaceCheck(11);
		SDKMeltevia.getInstance().invite(context, params, callBack);
	}

	/**
	 * @param requestCode    回调游戏所在的请求码
	 * @param resultCode     请求后的结果码
	 * @param data           onActivityResult中回调的Intent对象
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(12);
		}
		// The request code, result code and Intent are forwarded as received, whether or not code
		// 12 was reported above.
		SDKMeltevia.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * onBackPressed,该Back为监听物理键Back的事件
	 */
	public static void onBackPressed() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(13);
		}
		SDKMeltevia.getInstance().onBackPressed();
	}

	/**
	 * onPause,监听onPause事件
	 */
	public static void onPause() {
		// For example, with a stored Activity onPause loads config, reports 14 and forwards; with
		// none stored it only forwards.
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(14);
		}
		SDKMeltevia.getInstance().onPause();
	}

	/**
	 * onResume,监听onResume事件
	 */
	public static void onResume() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(15);
		}
		SDKMeltevia.getInstance().onResume();
	}

	/**
	 * onStart,监听onStart事件
	 */
	public static void onStart() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(16);
		}
		SDKMeltevia.getInstance().onStart();
	}

	/**
	 * onRestart,监听onRestart事件
	 */
	public static void onRestart() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(17);
		}
		SDKMeltevia.getInstance().onRestart();
	}

	/**
	 * onNewIntent,监听onNewIntent事件
	 * @param newIntent
	 */
	public static void onNewIntent(Intent newIntent) {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(18);
		}
		// The new Intent is forwarded even when no Activity is stored and code 18 was not
		// reported.
		SDKMeltevia.getInstance().onNewIntent(newIntent);
	}

	/**
	 * onStop,监听onStop事件
	 */
	public static void onStop() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(19);
		}
		SDKMeltevia.getInstance().onStop();
	}

	/**
	 * onDestroy,监听onDestroy事件
	 */
	public static void onDestroy() {
		Activity context = SDKMeltevia.getInstance().getContext();
		if (context != null) {
			SDKMeltevia.getInstance().loadConfig(context);
			LogReporter.reportInterfaceCheck(20);
		}
		SDKMeltevia.getInstance().onDestroy();
	}
}

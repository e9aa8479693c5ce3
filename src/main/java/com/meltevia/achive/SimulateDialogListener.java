/*
 * Simulates channel results for testing: the type fixed when the listener is built picks which
 * success is reported when the dialog's confirm button is pressed. For types 0 to 9 it reports
 * through SDKHelper or the exit callback, shows a toast and dismisses the dialog. SimulateSDK
 * creates a new listener for each dialog, so one listener always reports the same outcome.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;

/** 业务逻辑一律是成功 **/
class SimulateDialogListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * Values 0 to 9 select a branch in onClick; any other value makes the click do nothing here.
	 */
	private final int type;
	private final Activity activity;

	/**
	 * The given activity is used for every toast. Case 2 also finishes it.
	 */
	SimulateDialogListener(int type, Activity activity) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case 0:// init
			SDKHelper.initSuccess();
			Toast.makeText(activity, "初始化成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 1:// login
			// A login result with fixed test values is built, so the game side receives a
			// filled-in token and user id.
			LoginResult result = new LoginResult();
			result.setToken("toketest");
			result.setUserId("userIdtest");
			result.setExInfo("exinfo");
			result.setThirdAppId("thirdAppId");
			SDKHelper.loginSuccess(result);
			Toast.makeText(activity, "登录成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		// Unlike the other branches, no SDKHelper call is made; after the toast and dismiss, the
		// Activity itself is finished, which closes SimulateLoginActivity when that screen opened
		// the dialog.
		case 2:// switchAccount
			Toast.makeText(activity, "切换账号成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			activity.finish();
			break;
		case 3:// pay
			SDKHelper.paySuccess(new PayParams());
			Toast.makeText(activity, "支付成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 4:// share
			SDKHelper.shareSuccess();
			Toast.makeText(activity, "分享成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 5:// parise
			SDKHelper.likeSuccess();
			Toast.makeText(activity, "点赞成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 6:// invite
			SDKHelper.inviteSuccess();
			Toast.makeText(activity, "邀请好友成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 7:// submit data
			SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
			Toast.makeText(activity, "绑定区服成功！回调游戏端", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 8:// 游戏端调用退出游戏
			// Goes straight to the exit callback held by SDKMeltevia rather than through
			// SDKHelper.
			SDKMeltevia.getInstance().getExitCallBack().didExit();
			Toast.makeText(activity, "退出程序成功！游戏端收到回调", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 9:// 提交数据成功回调
			// Reports the same submit-data success as case 7; only the toast text differs.
			SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
			Toast.makeText(activity, "向渠道服务器提交数据成功！游戏端收到回调", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		default:
			break;

		}

	}
}

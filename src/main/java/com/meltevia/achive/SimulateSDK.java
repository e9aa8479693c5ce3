/*
 * Simulates a channel SDK for testing. init registers a lifecycle listener with SDKMeltevia that
 * toasts on resume, pause, back and activity results, then sends a simulated init request. Login,
 * switch account, pay and role submission show a dialog whose confirm sends a request through
 * NetRequestTest. The static hooks open a SimulateDialogListener dialog over the Activity
 * SDKMeltevia currently holds, and confirming it reports success straight to the game side.
 */
package com.meltevia.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.SignUtil;

public class SimulateSDK {
	private SimulateSDK() {
	}

	private static SimulateSDK instance = null;

	/**
	 * Lazily creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static SimulateSDK getInstance() {
		if (instance == null)
			instance = new SimulateSDK();
		return instance;
	}

	/**
	 * Each overridden hook runs the adapter's own behaviour first and then toasts, using the
	 * Activity captured here rather than any later one.
	 */
	public final void init(final Activity context) {
		SDKMeltevia.getInstance().setActivityCallback(new ActivityListenerAdapter() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				Toast.makeText(context, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResume() {
				super.onResume();
				Toast.makeText(context, "渠道端检测到了onResume执行！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPause() {
				super.onPause();
				Toast.makeText(context, "渠道端检测到了onPause执行！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onBackPressed() {
				super.onBackPressed();
				Toast.makeText(context, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
			}
		});
		/**模拟测试发送init请求**/
		NetRequestTest.initSdk();
	}

	public final void login() {
		/**模拟测试发送登录**/
		DialogFactory.showInputDialog("登录",
				new DialogFactory.EditCallback() {
					@Override
					public void onInputConfirm(String account, String pwd) {
						// The password goes through SignUtil.digest and then SignUtil.encode, so
						// only the transformed value reaches NetRequestTest.login; the account is
						// passed unchanged.
						NetRequestTest.login(account, SignUtil.encode(SignUtil.digest(pwd)));
					}
				});
	}

	public final void pay(final PayParams param) {
		DialogFactory.showMessageDialog(param.toString(),
				new DialogFactory.MsgCallback() {

					@Override
					public void onConfirm() {
						// The three leading arguments are empty strings; only the pay parameters
						// that the dialog showed reach chargeCard.
						NetRequestTest.chargeCard("",
								"",
								"",
								param);
					}
				});
	}

	public final void switchAccount() {
		/**模拟切换账号和登录差不多**/
		DialogFactory.showInputDialog("切换账号",
				new DialogFactory.EditCallback() {
					@Override
					public void onInputConfirm(String account, String pwd) {
						NetRequestTest.login(account, SignUtil.encode(SignUtil.digest(pwd)));
					}
				});
	}

	public final static void exit() {
		// Type 8 makes the confirm button call the game's exit callback.
		showOnContext("退出", "模拟测试发送退出请求", 8);
	}

	public final void submitExtraData(final SubmitExtraDataParams params) {
		// Only codes 1 and 2 open a dialog; for any other code nothing happens and no callback is
		// reported.
		if (params.getCode() == 1 || params.getCode() == 2) {
			DialogFactory.showMessageDialog(params.toString(),
					new DialogFactory.MsgCallback() {

						@Override
						public void onConfirm() {
							NetRequestTest.bindZone(params);
						}
					});
		}
	}

	public final static void share() {
		showOnContext("分享", "模拟测试发送分享请求", 4);
	}

	public final static void parise() {
		showOnContext("点赞", "模拟测试发送点赞请求", 5);
	}

	public final static void invite() {
		showOnContext("邀请", "模拟测试发送邀请请求", 6);
	}

	/**
	 * 在 SDK 当前的 Activity 上显示模拟对话框
	 */
	static void showOnContext(String title, String message, int type) {
		// Uses whatever Activity SDKMeltevia holds at call time, so the dialog appears over that
		// screen.
		getInstance().showSimulateDialog(SDKMeltevia.getInstance().getContext(), title, message, type);
	}

	/**
	 * 模拟对话框：确定后按 type 报告对应的成功结果（见 SimulateDialogListener）
	 */
	public final void showSimulateDialog(Activity activity, String title, String message, int type) {
		// The cancel button has no listener, so cancelling only closes the dialog and reports
		// nothing.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new SimulateDialogListener(type, activity))
				.setNegativeButton("取消", null).show();
	}

	public final static void setFloatVisible(Activity context, boolean show) {
		Toast.makeText(context, "setFloatVisible == > " + show, Toast.LENGTH_SHORT).show();
	}
}

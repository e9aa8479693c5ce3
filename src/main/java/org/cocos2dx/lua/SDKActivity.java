/*
 * Acts as the game activity and as the NativeInterface that SDKJNI forwards to. Requests become
 * MelteviaSDK calls, and ParsePayParams turns JSON arguments into beans first. Success callbacks
 * answer native code through SDKJNI's natives, while pay, share and submit failures only log.
 * Lifecycle, intent, result and back events are also passed on to MelteviaSDK, and the activity
 * keeps itself fullscreen with the navigation bar hidden.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.meltevia.sdk.NativeInterface;
import com.meltevia.sdk.ParsePayParams;
import com.meltevia.sdk.SDKJNI;

/**
 * Each NativeInterface call is forwarded to MelteviaSDK. Results are reported back to native code
 * through SDKJNI.
 */
public class SDKActivity extends AppActivity implements NativeInterface {

	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the instance is set, the library is loaded and
		// SDKMeltevia.onCreate has run before AppActivity's own setup.
		SDKJNI.startJNI(this);

		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideNavigationBar();
	}


	@Override
	public String doGetConfigData() {
		return MelteviaSDK.getConfigData(this).toJsonString();
	}


	@Override
	public void doInitSDK() {
		Log.e("TAG", "initSDK");
		// On success the switch listener is registered before native code hears initFinish; on
		// failure nothing is reported back.
		MelteviaSDK.initSDK(this, new GameInitCallBack() {

			@Override
			public void initSuccess() {
				Log.e("TAG", "回调游戏 initSuccess");

				addSwitchListener();
				//回调java调用lua
				SDKJNI.initFinish("");
			}

			@Override
			public void initFail() {
				Log.e("TAG", "初始化失败");
			}
		});
	}

	/**
	 * 注册切换账号监听
	 */
	public void addSwitchListener() {
		//切换账号回调
		MelteviaSDK.switchListener(this, new SDKSwitchCallBack() {
			@Override
			public void doSwitch() {
				//回调通知游戏切换账号
				Log.e("TAG","通知游戏切换账号");
				// Only notifies native code; no account data is passed.
				SDKJNI.switchListener();
			}
		});
	}


	@Override
	public void doLogin() {
		Log.e("TAG", "login");
		MelteviaSDK.login(this, "", new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult param) {
				// The login result is serialized to JSON and handed to native code as a single
				// string.
				String str = param.toJsonString();
				Log.e("TAG", str);
				SDKJNI.loginSuccess(str);
				Log.e("TAG", "登录成功！");
			}

			@Override
			public void loginFail() {
				SDKJNI.loginFail("");
				Log.e("TAG", "登录失败！");
			}
		});
	}

	@Override
	public void doPay(String msgOrder, String msgUser) {
		// A malformed message still yields a bean with placeholders or unset fields, and pay goes
		// ahead with it.
		PayParams params = ParsePayParams.parse(msgOrder, msgUser);

		MelteviaSDK.pay(this, params, new GamePayCallBack() {
			@Override
			public void paySuccess() {
				Log.e("TAG", "支付成功！");
				// Only success reaches native code; fail and cancel below only log.
				SDKJNI.payFinish("");
			}

			@Override
			public void payFail() {
				Log.e("TAG", "支付失败！");
			}

			@Override
			public void payCancel() {
				Log.e("TAG", "支付取消！");
			}

		});
	}

	@Override
	public void doSubmitExtraData(int code, String roleMsg) {
		// code is passed through as-is, and roleMsg is read with the same user keys as the pay
		// path plus createTime.
		SubmitExtraDataParams params = ParsePayParams.parse(code, roleMsg);

		MelteviaSDK.submitExtraData(this, params, new GameSubmitDataCallBack() {

			@Override
			public void submitDataSuccess() {
				Log.e("TAG", "submitDataSuccess");
			}

			@Override
			public void submitDataFail() {
				Log.e("TAG", "submitDataFail");
			}

			@Override
			public void submitDataCancel() {
				Log.e("TAG", "submitDataCancel");
			}
		});
	}

	@Override
	public void doShare() {
		// Posts the share call to the UI thread, so doShare returns before MelteviaSDK.share runs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty ShareParams is passed, so nothing from the game goes into the share.
				MelteviaSDK.share(SDKActivity.this, new ShareParams(), new GameShareCallBack() {

					@Override
					public void shareSuccess() {
						Log.e("TAG", "shareSuccess");
					}

					@Override
					public void shareFail() {
						Log.e("TAG", "shareFail");
					}

					@Override
					public void shareCancel() {
						Log.e("TAG", "shareCancel");
					}
				});
			}
		});
	}

	@Override
	public void openSound() {
		// Always answers "0" without querying any setting.
		SDKJNI.isOpenSound("0");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		MelteviaSDK.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return this one instead of the
		// launch intent.
		setIntent(intent);

	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the activity here. MelteviaSDK decides what
		// happens.
		MelteviaSDK.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity's own handling runs first, then MelteviaSDK sees the same result.
		MelteviaSDK.onActivityResult(requestCode, resultCode, data);
	}

	// activity生命周期
	@Override
	protected void onResume() {
		super.onResume();

		MelteviaSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MelteviaSDK.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		MelteviaSDK.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();

		MelteviaSDK.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		MelteviaSDK.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();

		MelteviaSDK.onStop();
	}



	@Override
	public void doSwitchAccount() {
		//切换账号
		MelteviaSDK.switchAccount(this, new GameLoginCallBack() {
			@Override
			public void loginSuccess(LoginResult param) {
				String str = param.toJsonString();
				Log.e("TAG","切换账号成功");
				Log.e("TAG",str);
				SDKJNI.loginSuccess(str);
			}

			@Override
			public void loginFail() {
				Log.e("TAG","切换账号失败");
				SDKJNI.loginFail("");
			}
		});
	}

	@Override
	public void doSetFloatVisible(boolean isVisible) {
		MelteviaSDK.setFloatVisible(isVisible);
	}

	public void hideNavigationBar() {
		int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		// From API 19, IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide
		// again; older versions fall back to LOW_PROFILE.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		else {
			uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiFlags);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus often returns with the bars showing, for example after a dialog, so they are
		// hidden again here.
		if(hasFocus) {
			hideNavigationBar();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		// volume keys bring the navigation bar back, hide it again
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			hideNavigationBar();
		}
		// Returns false whatever super returned, so the key-up is never reported as consumed.
		return false;
	}
}

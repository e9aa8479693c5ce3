/*
 * Wires each button of a test layout to one MelteviaSDK call with fixed sample parameters and
 * shows each callback outcome as a short toast. onCreate sets a full-screen window, loads the
 * layout and wires the buttons, and only then starts SDK initialization. The lifecycle overrides
 * forward back presses, activity results, resume, pause, stop and destroy to MelteviaSDK. The
 * layout, view ids and drawable are looked up by name at run time, so they must exist in the
 * package's resources.
 */
package com.meltevia.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;

import java.util.Random;

/**
 * Test screen that calls each MelteviaSDK feature with fixed sample values.
 */
public class MainActivity extends Activity {
	boolean isVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		// getIdentifier returns 0 when no resource has this name, and setContentView then fails
		// because no layout can be loaded.
		setContentView(getResources().getIdentifier("cg_test_activity",
				"layout", getPackageName()));
		initView();
		// Initialization starts after initView, so the buttons already exist when a callback
		// fires; both callbacks post their toast through runOnUiThread because they may arrive off
		// the main thread.
		MelteviaSDK.initSDK(MainActivity.this, new GameInitCallBack() {

			@Override
			public void initSuccess() {
				MainActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void initFail() {
				MainActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化失败！",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity does not close itself on back; what happens is left
		// entirely to MelteviaSDK.
		MelteviaSDK.onBackPressed();
	}

	public void initView() {
		// A name missing from the layout makes getIdentifier return 0 and findViewById return
		// null, and the setOnClickListener call on that button then throws.
		Button showLoginbtn = findViewById(getResources()
				.getIdentifier("login_view_btn", "id", getPackageName()));
		Button autoLoginBtn = findViewById(getResources()
				.getIdentifier("login_btn", "id", getPackageName()));
		Button payBtn = findViewById(getResources().getIdentifier(
				"pay_btn", "id", getPackageName()));
		Button bindBtn = findViewById(getResources().getIdentifier(
				"bind_zone", "id", getPackageName()));
		Button pariseBtn = findViewById(getResources().getIdentifier(
				"parise", "id", getPackageName()));
		Button shareBtn = findViewById(getResources().getIdentifier(
				"share", "id", getPackageName()));
		Button inviteBtn = findViewById(getResources().getIdentifier(
				"invite", "id", getPackageName()));

		showLoginbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the login callback type, so success hands over the LoginResult of the
				// account switched to.
				MelteviaSDK.switchAccount(MainActivity.this,
						new GameLoginCallBack() {

							@Override
							public void loginSuccess(LoginResult result) {
								Toast("切换账号成功！");
							}

							@Override
							public void loginFail() {
								Toast("切换账号失败！");
							}
						});
			}
		});
		autoLoginBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MelteviaSDK.login(MainActivity.this, "", new GameLoginCallBack() {

					@Override
					public void loginSuccess(LoginResult result) {
						Toast("登录成功！");
						// The full login result is also written to logcat as JSON under the tag
						// TAG.
						Log.e("TAG", result.toJsonString());
					}

					@Override
					public void loginFail() {
						Toast("登录失败！");
					}
				});
			}
		});
		payBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new Random on each click gives an order id from the whole int range, so it can
				// be negative, e.g. "-184467", and repeats are possible.
				Random random = new Random();
				PayParams param = new PayParams();
				param.setOrderId(String.valueOf(random.nextInt()));
				param.setServerId("1001");
				param.setRoleId("1055458");
				param.setRoleLevel("99");
				param.setProductName("测试");
				param.setMoney("0.01");
				param.setProductId("12321");
				MelteviaSDK.pay(MainActivity.this, param, new GamePayCallBack() {
					@Override
					public void paySuccess() {
						Toast("支付成功！");
					}

					@Override
					public void payFail() {
						Toast("支付失败！");
					}

					@Override
					public void payCancel() {
						Toast("取消支付！");
					}
				});
			}
		});

		bindBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SubmitExtraDataParams params = new SubmitExtraDataParams();
				params.setCode(1);
				params.setRoleLevel("999");
				params.setRoleId("testrole");
				params.setServerId("111");
				MelteviaSDK.submitExtraData(MainActivity.this, params,
						new GameSubmitDataCallBack() {

							@Override
							public void submitDataSuccess() {
								Toast("绑定区服成功！");
							}

							@Override
							public void submitDataFail() {
								Toast("绑定区服失败！");
							}

							@Override
							public void submitDataCancel() {
								Toast("绑定区服取消！");
							}
						});
			}
		});
		pariseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PariseParams param = new PariseParams();
				param.setMainFaceUrl("https://www.facebook.com/examplegame");
				MelteviaSDK.parise(MainActivity.this, param,
						new GamePariseCallBack() {

							@Override
							public void pariseSuccess() {
								Toast("点赞成功！");
							}

							@Override
							public void pariseFail() {
								Toast("点赞失败！");
							}

							@Override
							public void pariseCancel() {
								Toast("取消点赞！");
							}
						});
			}
		});
		shareBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareParams param = new ShareParams();
				// decodeResource returns null if the drawable named logo cannot be decoded, and
				// that null is then passed on as the share bitmap.
				Bitmap bitmap = BitmapFactory.decodeResource(
						MainActivity.this.getResources(), MainActivity.this
								.getResources().getIdentifier("logo",
										"drawable", getPackageName()));
				param.setShareBitmap(bitmap);
				MelteviaSDK.share(MainActivity.this, param,
						new GameShareCallBack() {

							@Override
							public void shareSuccess() {
								Toast("分享成功！");
							}

							@Override
							public void shareFail() {
								Toast("分享失败！");
							}

							@Override
							public void shareCancel() {
								Toast("取消分享！");
							}
						});
			}
		});
		inviteBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InviteParams param = new InviteParams();
				param.setInviteImageUrl("http://images.example/invite.png");
				param.setInviteUrl("https://fb.me/1000000000000000");
				MelteviaSDK.invite(MainActivity.this, param,
						new GameInviteCallBack() {

							@Override
							public void inviteSuccess() {
								Toast("邀请好友成功！");
							}

							@Override
							public void inviteFail() {
								Toast("邀请好友失败");
							}

							@Override
							public void inviteCancel() {
								Toast("取消邀请好友！");
							}
						});
			}
		});
	}

	/**
	 * Posts to the UI thread because SDK callbacks may run on another thread; the method shares
	 * its name with android.widget.Toast, but Toast.makeText inside still resolves to the class.
	 */
	public void Toast(final String msg) {

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle callback calls super first, then forwards to MelteviaSDK so it can follow
		// the activity state.
		MelteviaSDK.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches MelteviaSDK unfiltered, whatever the requestCode.
		MelteviaSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MelteviaSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK is told about destruction only after the base class has finished its own
		// teardown.
		MelteviaSDK.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MelteviaSDK.onStop();
	}
}

package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.sdk.PocketSDK;

/**
 * @desc 标准接入类,简单理解可以看做是服务的封装层
 */
public class PocketAUser extends PocketUserAdapter {

	@Override
	public void init(Activity context) {
		// The SDK params are read from SDKMeltevia at init time and passed to PocketSDK.
		PocketSDK.getInstance().initSDK(context, SDKMeltevia.getInstance().getSDKParams());
	}

	@Override
	public void login(Activity context, String gameInfo) {
		PocketSDK.getInstance().login(context, gameInfo);
	}

	@Override
	public void switchAccount(Activity context) {
		PocketSDK.getInstance().switchAccount(context);
	}

	@Override
	public void exit(Activity context) {
		PocketSDK.getInstance().exit(context);
	}
	@Override
	public void submitExtraData(Activity context, SubmitExtraDataParams gameRoleInfo) {
		// The base adapter's handling runs before the channel submission. This is the only method
		// here that calls super.
		super.submitExtraData(context, gameRoleInfo);
		PocketSDK.getInstance().submitExtraData(context, gameRoleInfo);
	}
	@Override
	public void setFloatVisible(boolean show) {
		// No Activity is passed in, so the context stored in SDKMeltevia is used.
		PocketSDK.getInstance().setFloatVisible(SDKMeltevia.getInstance().getContext(), show);
	}
}

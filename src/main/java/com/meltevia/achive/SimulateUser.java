/*
 * User plugin that hands each user operation to SimulateSDK; only init passes the Activity on,
 * while setFloatVisible uses the one SDKMeltevia holds.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

public class SimulateUser extends PocketUserAdapter {

	@Override
	public void init(Activity context) {
		SimulateSDK sdk = SimulateSDK.getInstance();
		sdk.init(context);
	}

	@Override
	public void login(Activity context, String gameInfo) {
		SimulateSDK.getInstance().login();
	}

	@Override
	public void switchAccount(Activity context) {
		SimulateSDK.getInstance().switchAccount();
	}

	@Override
	public void exit(Activity context) {
		// exit is static on SimulateSDK; it shows the type 8 dialog over the Activity SDKMeltevia
		// holds, not the one passed in.
		SimulateSDK.getInstance().exit();
	}

	@Override
	public void submitExtraData(Activity context, SubmitExtraDataParams gameRoleInfo) {
		SimulateSDK.getInstance().submitExtraData(gameRoleInfo);
	}

	@Override
	public void setFloatVisible(boolean show) {
		// The interface passes no Activity here, so the context stored in SDKMeltevia is used.
		SimulateSDK.setFloatVisible(SDKMeltevia.getInstance().getContext(), show);
	}
}

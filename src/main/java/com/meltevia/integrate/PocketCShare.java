/*
 * Share plugin that passes share, parise and invite, with the same Activity and parameters,
 * straight to the PocketSDK singleton, adding no state or checks of its own.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.sdk.PocketSDK;

/**
 * @desc 标准接入类,简单理解可以看做是服务的封装层
 */
public class PocketCShare extends PocketShareAdapter {

	@Override
	public void share(Activity context, ShareParams params) {
		PocketSDK.getInstance().share(context, params);
	}

	@Override
	public void parise(Activity context, PariseParams params) {
		PocketSDK.getInstance().parise(context, params);
	}

	@Override
	public void invite(Activity context, InviteParams params) {
		PocketSDK.getInstance().invite(context, params);
	}
}

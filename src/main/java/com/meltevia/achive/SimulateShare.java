package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;

/**
 * Share plugin that forwards share, parise and invite to the static hooks of the same name in
 * SimulateSDK. Each hook opens the simulate dialog of its type.
 */
public class SimulateShare extends PocketShareAdapter {

	@Override
	public void share(Activity context, ShareParams params) {
		SimulateSDK.share();
	}

	@Override
	public void parise(Activity context, PariseParams params) {
		SimulateSDK.parise();
	}

	@Override
	public void invite(Activity context, InviteParams params) {
		SimulateSDK.invite();
	}
}

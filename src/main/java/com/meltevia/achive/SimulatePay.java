/*
 * Plugs SimulateSDK into the PocketPayAdapter slot: pay forwards only the order to the SimulateSDK
 * singleton and drops the Activity.
 */
package com.meltevia.achive;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;

/**
 * Pay plugin backed by SimulateSDK: the order is shown, then the simulated charge.
 */
public class SimulatePay extends PocketPayAdapter {

	@Override
	public void pay(Activity context, PayParams params) {
		SimulateSDK.getInstance().pay(params);
	}
}

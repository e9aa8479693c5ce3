/*
 * Channel pay plugin that hands the Activity and the order, unchanged, to the PocketSDK singleton.
 */
package com.meltevia.integrate;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.sdk.PocketSDK;

/**
 * @desc 标准接入类,简单理解可以看做是服务的封装层
 */
public class PocketBPay extends PocketPayAdapter {

	@Override
	public void pay(Activity context, PayParams params) {
		PocketSDK.getInstance().pay(context, params);
	}
}

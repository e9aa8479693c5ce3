/*
 * Lazily created singleton that holds one pay adapter. initAdapter has to run before pay, because
 * until then pay returns without doing anything.
 */
package com.meltevia.integrate.facade;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;

public class PayManager {
	private static PayManager instance;
	
	private PocketPayAdapter adapter;

	private PayManager() {
	}

	public static PayManager getInstance() {
		if (instance == null) {
			synchronized (PayManager.class) {
				if (instance == null) {
					instance = new PayManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化适配器
	 */
	public final void initAdapter() {
		// A plugin that is not a PocketPayAdapter throws ClassCastException here. A null result
		// just leaves pay inert.
		adapter = (PocketPayAdapter) PluginManager.getInstance()
				.createPlugin(1);
	}
	
	/**
	 * 发起支付
	 * @param activity
	 * @param params
	 */
	public final void pay(Activity activity, PayParams params){
		if(adapter != null){
			adapter.pay(activity, params);
		}
	}
}

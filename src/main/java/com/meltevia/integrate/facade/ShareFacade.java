/*
 * Single shared entry point that forwards share, praise and invite requests to a
 * PocketShareAdapter plugin. initAdapter must run first to obtain the adapter from PluginManager;
 * until then, or if no adapter is obtained, each request returns without doing anything.
 */
package com.meltevia.integrate.facade;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PariseParams;
import com.meltevia.integrate.bean.ShareParams;

public class ShareFacade {
	private static ShareFacade instance;
	
	private PocketShareAdapter adapter;

	private ShareFacade() {
	}

	/**
	 * Creates the instance lazily, checking again inside the class lock so two racing threads do
	 * not both construct one.
	 */
	public static ShareFacade getInstance() {
		if (instance == null) {
			synchronized (ShareFacade.class) {
				if (instance == null) {
					instance = new ShareFacade();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化适配器
	 */
	public final void initAdapter() {
		// A plugin that is not a PocketShareAdapter causes a ClassCastException here.
		adapter = (PocketShareAdapter) PluginManager.getInstance()
				.createPlugin(2);
	}
	
	/**
	 * 发起分享
	 * @param activity
	 * @param params
	 */
	public final void share(Activity activity, ShareParams params){
		// A null adapter means the request is silently dropped, with no callback fired.
		if(adapter != null){
			adapter.share(activity, params);
		}
	}
	
	/**
	 * 赞
	 * @param activity
	 * @param params
	 */
	public final void parise(Activity activity, PariseParams params){
		if(adapter != null){
			adapter.parise(activity, params);
		}
	}
	
	/**
	 * 邀请
	 * @param activity
	 * @param params
	 */
	public final void invite(Activity activity, InviteParams params){
		if(adapter != null){
			adapter.invite(activity, params);
		}
	}
}

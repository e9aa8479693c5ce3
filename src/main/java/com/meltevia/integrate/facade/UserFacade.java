/*
 * Single entry point for user operations (init, login, account switch, data submit, exit, float
 * visibility), each forwarded to a PocketUserAdapter plugin. initAdapter fetches the adapter from
 * PluginManager and must run before onCreate. The other calls skip silently while the adapter is
 * null.
 */
package com.meltevia.integrate.facade;

import android.app.Activity;

import com.meltevia.integrate.PluginManager;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

public final class UserFacade {
	private static UserFacade instance;
	
	private PocketUserAdapter adapter;

	private UserFacade() {
	}

	/**
	 * Created lazily without any lock, unlike ShareFacade, so concurrent first calls can build
	 * separate instances.
	 */
	public static UserFacade getInstance() {
		if (instance == null) {
			instance = new UserFacade();
		}
		return instance;
	}
	
	/**
	 * 游戏Activity的onCreate函数中调用
	 * @param activity
	 */
	public final void onCreate(Activity activity){
		// No null check here: calling onCreate before initAdapter, or when no adapter was created,
		// throws NullPointerException.
		adapter.onCreate(activity);
	}

	/**
	 * 初始化适配器
	 */
	public final void initAdapter() {
		// A plugin that is not a PocketUserAdapter causes a ClassCastException.
		adapter = (PocketUserAdapter) PluginManager.getInstance()
				.createPlugin(0);
	}
	
	/**
	 * SDK初始化
	 * @param activity
	 */
	public final void init(Activity activity){
		if(adapter != null){
			adapter.init(activity);
		}
	}
	
	/**
	 * 登陆
	 * @param act
	 * @param extServer 扩展参数
	 */
	public final void login(Activity act, String extServer) {
		// extServer is passed through to the adapter unchanged.
		if(adapter != null){
			adapter.login(act, extServer);
		}
	}
	
	/**
	 * 切换账号
	 * @param activity
	 */
	public final void switchAccount(Activity activity) {
		if(adapter != null){
			adapter.switchAccount(activity);
		}
	}
	
	/**
     * 提交游戏的用户信息
     * @param activity 
     * @param params
     */
	public final void submitExtraData(
			Activity activity, SubmitExtraDataParams params) {
		if(adapter != null){
			adapter.submitExtraData(activity, params);
		}
	}
	
	/**
     * 退出游戏时调用
     * @param activity
     */
	public final void exit(Activity activity) {
		if(adapter != null){
			adapter.exit(activity);
		}
	}
	
	/**
	 * 显示或隐藏浮标
	 * @param canSee
	 */
	public final void setFloatVisible(boolean canSee) {
		// Does nothing when no adapter has been set up.
		if(adapter != null){
			adapter.setFloatVisible(canSee);
		}
	}
}

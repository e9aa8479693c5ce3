/*
 * Declares the operations that SDKJNI's static methods forward to, covering SDK setup, login, pay,
 * share, account switch, sound, float visibility, role upload and config lookup.
 */
package com.meltevia.sdk;

public interface NativeInterface {
	 /** 初始化SDK **/
	public  void doInitSDK();
	 /** 登录 **/
	public  void doLogin();
	 /** 支付 **/
	public  void doPay(String OrderMsg, String UserMsg);
	 /** 分享 **/
	public  void doShare();
	 /** 切换账号 **/
	public  void doSwitchAccount();
	 /** 是否开启声音 **/
	public  void openSound();
	 /** 设置当前浮标是否显示 **/
	public  void doSetFloatVisible(boolean isVisible);
	/**
	 * 角色信息上传
	 */
	public  void doSubmitExtraData(int code, String roleMsg);
	 /** 获取游戏配置项 **/
	public  String doGetConfigData();
}

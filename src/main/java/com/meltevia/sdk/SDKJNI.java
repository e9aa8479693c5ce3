/*
 * Bridges native code and Java: the static methods forward each request to the stored
 * NativeInterface, and the native methods report results back into the loaded library. startJNI
 * must run before anything else, because it sets that instance and loads the library the natives
 * belong to.
 */
package com.meltevia.sdk;

import android.app.Activity;

import com.meltevia.integrate.api.SDKMeltevia;

public class SDKJNI {

	/**
	 * Null until startJNI runs; every forwarding method below dereferences it.
	 */
	private static NativeInterface instance;
	
	public static void startJNI(NativeInterface sdk) {
		try {
					// The instance is stored and the library loaded before native start() runs.
					// The catch handles Exception only, so an Error from loadLibrary still
					// propagates, and the cast needs sdk to be an Activity.
					instance = sdk;
					System.loadLibrary("qianqisdk");
					start();
					SDKMeltevia.onCreate((Activity) sdk);
		} catch (Exception e) {

		}
	}

	 /**
     * 获得sdk配置
     */
	public static String getConfigData(){		
		return instance.doGetConfigData();
	}
	
	/**
	 * 初始化SDK
	 */
	public static void initSDK(){
		instance.doInitSDK();
	}

	public static void login(){
		instance.doLogin();
	}
	
	public static void pay(String msgOrder, String msgUser){
		instance.doPay(msgOrder, msgUser);
	}
	
	public static void share(){
		instance.doShare();
	}
	
	public static void switchAccount(){
		instance.doSwitchAccount();
	}
	
	public static void isOpenSound(){
		instance.openSound();
	}
	
	public static void setFloatVisible(boolean isVisible){
		instance.doSetFloatVisible(isVisible);
	}
	
	public static void submitExtraData(int type ,String userMsg){
		instance.doSubmitExtraData(type, userMsg);
	}
	
	/**
	 * These resolve only against the library loaded in startJNI, so they cannot be called before
	 * it.
	 */
	public static native void initFinish(String msg);

	public static native void payFinish(String msg);
	
	public static native void logout();
	
	public static native void loginSuccess(String msg);
	
	public static native void loginFail(String msg);
	
	public static native void isOpenSound(String msg);
	
	public static native void switchListener();
	
	public static native void start();
}

/*
 * Registered through MelteviaSDK.switchListener; doSwitch runs when a login arrives while the user
 * is already logged in.
 */
package com.meltevia.integrate.callback;

public interface SDKSwitchCallBack {
	public void doSwitch();
}

/*
 * Two-method callback that signals either success or failure of an initialization step.
 */
package com.meltevia.integrate.callback;

public interface GameInitCallBack {

	public void initSuccess();
	
	public void initFail();
}

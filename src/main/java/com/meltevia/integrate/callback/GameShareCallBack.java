/*
 * Share outcome as success, failure or cancel, carrying no data.
 */
package com.meltevia.integrate.callback;

public interface GameShareCallBack {
	public void shareSuccess();
	
	public void shareFail();
	
	public void shareCancel();
}

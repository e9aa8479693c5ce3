/*
 * Pay outcome as success, failure or cancel; no order data is passed back.
 */
package com.meltevia.integrate.callback;

public interface GamePayCallBack {
	public void paySuccess();
	
	public void payFail();
	
	public void payCancel();
}

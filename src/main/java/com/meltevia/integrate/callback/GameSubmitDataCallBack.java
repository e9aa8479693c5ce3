/*
 * Submit-data outcome as success, failure or cancel, carrying no data.
 */
package com.meltevia.integrate.callback;

public interface GameSubmitDataCallBack {
	public void submitDataSuccess();
	
	public void submitDataFail();
	
	public void submitDataCancel();
}

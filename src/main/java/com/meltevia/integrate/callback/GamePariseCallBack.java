/*
 * Result of a parise action as success, failure or cancel, with no data.
 */
package com.meltevia.integrate.callback;

public interface GamePariseCallBack {
	public void pariseSuccess();
	
	public void pariseFail();
	
	public void pariseCancel();
}

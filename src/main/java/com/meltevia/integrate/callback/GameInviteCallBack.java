/*
 * Invite result, reported as success, failure or cancel, with no data passed.
 */
package com.meltevia.integrate.callback;

public interface GameInviteCallBack {
	public void inviteSuccess();
	
	public void inviteFail();
	
	public void inviteCancel();
}

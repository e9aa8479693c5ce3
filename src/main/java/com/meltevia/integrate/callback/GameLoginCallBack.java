/*
 * Login outcome: success carries the LoginResult, while failure carries nothing.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

public interface GameLoginCallBack {
	public void loginSuccess(LoginResult result);
	
	public void loginFail();
}

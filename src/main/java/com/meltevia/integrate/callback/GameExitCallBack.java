/*
 * Exit outcome. MelteviaSDK.exit calls cancelExit when asked before init, as BeforeInitTest shows.
 */
package com.meltevia.integrate.callback;

public interface GameExitCallBack {
	public void didExit();
	
	public void cancelExit();
}

/*
 * Receives download progress as an int, together with a speed as a double.
 */
package com.meltevia.integrate.callback;

public interface DownloadCallBack {
	public void onProgress(int progress, double speed);
}

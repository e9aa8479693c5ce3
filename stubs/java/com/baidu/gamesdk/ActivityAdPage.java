// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which no registry serves: not the real SDK.
// The ad page shows no ads; its lifecycle calls do nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}

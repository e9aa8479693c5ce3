// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which no registry serves: not the real SDK.
// Analytics send nothing; the lifecycle calls do nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}

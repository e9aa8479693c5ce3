/*
 * Hands the application object to BDGameSDK.initApplication once the base Application has finished
 * onCreate.
 */
package com.meltevia.integrate.sdk;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}

}

/*
 * When the splash ends, reports init success through the init callback SDKMeltevia holds, or logs
 * its absence, then finishes the activity; startAction is only logged.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.LogUtil;

public class SplashActivity extends BaseSplashActivity{
	String startAction="com.meltevia.start.game";
	@Override
	protected final void onSplashFinished() {
		LogUtil.e("start action ===>"+startAction);
		if (SDKMeltevia.getInstance().getInitCallBack()!=null) {
			SDKMeltevia.getInstance().getInitCallBack().initSuccess();
		}else{
			LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
		}
		activity.finish();
	}
}

/*
 * Registers a switch listener on a bare activity, then initialises MainActivity, logs in and fires
 * a second loginSuccess through SDKHelper. It expects the listener never to have been called.
 */
package com.meltevia.integrate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class: the listener must be registered before the one init of this JVM. */
@RunWith(RobolectricTestRunner.class)
public class SwitchListenerBeforeInitTest {

	@Test
	public void listenerRegisteredBeforeInitIsNotKept() {
		final int[] switches = {0};
		Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		// The lambda counts its calls in a one-element array, so any doSwitch would raise the
		// count above zero.
		MelteviaSDK.switchListener(activity, () -> switches[0]++);
		MainActivity main = TestSupport.startInitialised().get();
		TestSupport.login(main);
		// A further login success is where a kept listener would be told of a switch.
		SDKHelper.loginSuccess(new LoginResult());
		assertEquals(0, switches[0]);
	}
}

/*
 * Starts the channel with app id "0" and expects the game to hear only initFail, SessionState to
 * stay uninitialised and no splash to be started. It reuses PocketChannelTest's Game recorder and
 * startChannel, so both classes drive the channel the same way.
 */
package com.meltevia.integrate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Baidu channel, init without an app id: its own class, as SessionState never resets within a JVM. */
@RunWith(RobolectricTestRunner.class)
public class PocketChannelInitFailTest {

	@Test
	public void initWithoutAppIdEndsInGameInitFail() throws Exception {
		PocketChannelTest.Game game = new PocketChannelTest.Game();
		Activity activity = PocketChannelTest.startChannel("0", game);
		assertEquals(List.of("initFail"), game.calls);
		assertFalse(SessionState.getInstance().isInitialized());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

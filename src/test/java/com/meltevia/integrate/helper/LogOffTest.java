/*
 * Runs init and a simulated login against the local server with both log flags set to "0". After
 * waiting a second for any late reports, it expects the only post the server saw to be the init
 * request.
 */
package com.meltevia.integrate.helper;

import static org.junit.Assert.assertEquals;

import com.meltevia.platform.PlatformServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With logOpen and testLogOpen 0 the log server hears nothing. */
@RunWith(RobolectricTestRunner.class)
public class LogOffTest {

	@Test
	public void nothingIsReportedWhileLogsAreOff() throws Exception {
		PlatformServer server = Kit.server(Kit.APP_KEY, 0, "1.0.0", new byte[1]);
		try {
			Kit.initAndLogin(Kit.start("0"));
			// The sleep gives background log reports time to arrive, so their absence really shows
			// logging is off.
			Thread.sleep(1000);
			assertEquals(List.of("/client/abstract/init"),
					server.getPosts().stream().map(p -> p.get("path")).collect(Collectors.toList()));
		} finally {
			server.stop();
		}
	}
}

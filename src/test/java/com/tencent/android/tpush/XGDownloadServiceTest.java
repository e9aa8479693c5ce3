/*
 * Runs XGDownloadService against a local HTTP server that answers one path with fixed bytes and
 * every other path with a 404, and checks both outcomes. A good url must land byte for byte in the
 * service's download folder. A missing one must log an error under the service's tag. In both
 * cases the service must stop exactly the start request it was given. Each test gets a fresh
 * server from startServer, and stopServer closes it.
 */
package com.tencent.android.tpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.meltevia.integrate.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XGDownloadServiceTest {

	private static final byte[] BODY = "patch-bytes-0123456789".getBytes(StandardCharsets.UTF_8);
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; download reads the real one back through
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/res/patch.bin");
			// A response length of -1 tells the HttpServer to send no body, so the 404 has headers
			// only.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
			if (found) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(BODY);
				}
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The download runs on the service's own worker thread, not on the test thread, so this waits
	 * up to 10000 ms for stopSelf. It then checks that the stop id equals startId, which ties the
	 * stop to this request and not to some other one.
	 */
	private XGDownloadService download(String path, int startId) throws InterruptedException {
		Intent intent = new Intent().putExtra("url",
				"http://127.0.0.1:" + server.getAddress().getPort() + path);
		XGDownloadService service = Robolectric.buildService(XGDownloadService.class, intent)
				.create().startCommand(0, startId).get();
		assertTrue(TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf(), 10000));
		assertEquals(startId, shadowOf(service).getStopSelfId());
		return service;
	}

	@Test
	public void downloadWritesServedBytesIntoServiceFolderAndStopsRequest() throws Exception {
		XGDownloadService service = download("/res/patch.bin", 7);
		// e is named from the url's last path segment and must sit directly inside d.
		assertEquals(service.d, service.e.getParentFile());
		assertArrayEquals(BODY, Files.readAllBytes(service.e.toPath()));
	}

	@Test
	public void failingDownloadLogsErrorAndStillStopsRequest() throws Exception {
		download("/res/missing.bin", 3);
		// HttpURLConnection raises FileNotFoundException when it opens the stream for a 404, so
		// the first entry logged under this tag must be an error that carries that exception.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("XGDownloadService").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("downloadRunnable", item.msg);
		assertTrue(item.throwable instanceof java.io.FileNotFoundException);
	}
}

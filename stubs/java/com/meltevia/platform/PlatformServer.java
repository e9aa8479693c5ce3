// Stand-in for the platform server (init, update download, log reports): not the real server.
// A small HTTP server on 127.0.0.1 for runs and tests. It checks the init request's sign with its
// app key and answers the AES-encrypted {code, data{configInfo, updateInfo}} built from its
// arguments, serves the update file with Range support, and keeps every log post it receives.
package com.meltevia.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PlatformServer {

	public static final String UPDATE_PATH = "update/game.apk";

	private final HttpServer server;
	private final String appKey;
	private final String encryptKey;
	private final String configInfo;
	private final int updateWay;
	private final String versionName;
	private final byte[] updateFile;
	private final List<Map<String, String>> posts = new ArrayList<>();

	/**
	 * @param port       0 for any free port
	 * @param configInfo a JSON object, handed back as configInfo
	 */
	public PlatformServer(int port, String appKey, String encryptKey, String configInfo,
			int updateWay, String versionName, byte[] updateFile) throws IOException {
		this.appKey = appKey;
		this.encryptKey = encryptKey;
		this.configInfo = configInfo;
		this.updateWay = updateWay;
		this.versionName = versionName;
		this.updateFile = updateFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/client/abstract/init", this::init);
		server.createContext("/client/log/", this::log);
		server.createContext("/" + UPDATE_PATH, this::update);
		server.start();
	}

	/** The base url, ending with '/', that gameUrl and logUrl take. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Every post received so far, in order; "path" holds the request path. */
	public synchronized List<Map<String, String>> getPosts() {
		return new ArrayList<>(posts);
	}

	private Map<String, String> keep(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		form.put("path", exchange.getRequestURI().getPath());
		synchronized (this) {
			posts.add(form);
		}
		return form;
	}

	private void init(HttpExchange exchange) throws IOException {
		Map<String, String> form = keep(exchange);
		String expected = md5(form.get("appId") + form.get("source") + form.get("packageId") + appKey);
		int code = expected.equals(form.get("sign")) ? 200 : 401;
		String answer = "{\"code\":" + code + ",\"data\":{\"configInfo\":" + configInfo
				+ ",\"updateInfo\":{\"updateWay\":" + updateWay + ",\"updatePath\":\"" + getUrl() + UPDATE_PATH
				+ "\",\"versionName\":\"" + versionName + "\"}}}";
		send(exchange, 200, encrypt(answer).getBytes(StandardCharsets.UTF_8));
	}

	private void log(HttpExchange exchange) throws IOException {
		keep(exchange);
		send(exchange, 200, "{\"code\":200}".getBytes(StandardCharsets.UTF_8));
	}

	private void update(HttpExchange exchange) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range == null) {
			send(exchange, 200, updateFile);
			return;
		}
		String[] bounds = range.substring("bytes=".length()).split("-");
		int start = Integer.parseInt(bounds[0]);
		int end = bounds.length > 1 ? Math.min(Integer.parseInt(bounds[1]), updateFile.length - 1) : updateFile.length - 1;
		byte[] part = new byte[Math.max(0, end - start + 1)];
		System.arraycopy(updateFile, start, part, 0, part.length);
		exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + updateFile.length);
		send(exchange, 206, part);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

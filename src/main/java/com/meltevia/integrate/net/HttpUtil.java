/*
 * Fire-and-forget HTTP helper. Each request call starts a new thread that sends either a GET with
 * the parameters as a query string or a POST with them as a form-encoded body. It reads the whole
 * response as text and reports it through the callback on that background thread. Any exception,
 * including the one getInputStream throws for an error status, ends in onFailure.
 */
package com.meltevia.integrate.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public final class HttpUtil {

	public enum HttpMethod {
		GET, POST
	}

	public interface HttpCallBack {
		public void onSuccess(String msg);

		public void onFailure();
	}

	public static void request(final String url, final Map<String, Object> params,
			final HttpMethod method, final HttpCallBack callback) {

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					if (method == HttpMethod.POST) {
						URL postUrl = new URL(url);
						conn = (HttpURLConnection) postUrl.openConnection();
						// Waits up to 10 seconds to connect and 30 seconds for data.
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(30000);
						conn.setUseCaches(false);
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setInstanceFollowRedirects(false);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						conn.connect();
						PrintWriter pw = new PrintWriter(conn.getOutputStream());
						pw.print(buildQuery(params));
						pw.flush();
						pw.close();
					} else {
						// An empty map still appends "?", giving the bare URL plus a trailing
						// question mark.
						URL getUrl = new URL(url + "?" + buildQuery(params));
						conn = (HttpURLConnection) getUrl.openConnection();
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(30000);
						conn.setUseCaches(false);
					}

					InputStream instream = conn.getInputStream();
					BufferedReader rd = new BufferedReader(
							new InputStreamReader(instream));
					String resultLine;
					String response = "";
					// readLine drops line breaks, so a multi-line response is joined without
					// separators.
					while ((resultLine = rd.readLine()) != null) {
						response += resultLine;
					}

					instream.close();
					rd.close();
					conn.disconnect();
					callback.onSuccess(response);
				} catch (Exception e) {
					callback.onFailure();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Skips null values, URL-encodes values as UTF-8 but leaves keys unencoded, and joins pairs
	 * with "&" in the map's iteration order; for a=1 and b="x y" it yields "a=1&b=x+y".
	 */
	private static String buildQuery(Map<String, Object> params) throws UnsupportedEncodingException {
		String reqStr = "";
		Iterator<String> ite = params.keySet().iterator();
		while (ite.hasNext()) {
			String key = ite.next();
			Object value = params.get(key);
			if (value != null) {
				if (!reqStr.equals("")) {
					reqStr += "&";
				}
				reqStr += key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
			}
		}
		return reqStr;
	}
}

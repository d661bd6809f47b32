/*
 * Makes one blocking GET with timeouts taken from CCHomeAds.ConnectTime and turns the text answer
 * into a map.
 */
package com.LandeTo.API;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {

	/**
	 * Asks the URL with a GET and reads the answer as one key=value a line, split at the first
	 * '='. Blank lines are skipped. Returns null when the connection fails, the status is not 200
	 * or a line has no '='. Blocks, so call it off the main thread.
	 */
	public static final Map<String, String> doRequest2Object(String url) {

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// The same value bounds the connection and each read, in milliseconds.
			conn.setConnectTimeout((int) CCHomeAds.ConnectTime);
			conn.setReadTimeout((int) CCHomeAds.ConnectTime);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			Map<String, String> resMap = new HashMap<String, String>();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0)
						continue;
					int eq = line.indexOf('=');
					// One malformed line rejects the whole answer, so callers never get the lines
					// read before it.
					if (eq < 0)
						return null;
					// Only the first '=' splits, so a value may hold more '=' as in a query
					// string; a repeated key keeps its last value.
					resMap.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			} finally {
				reader.close();
			}
			return resMap;
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every exit, including the early null returns and any exception.
			if (conn != null)
				conn.disconnect();
		}
	}
}

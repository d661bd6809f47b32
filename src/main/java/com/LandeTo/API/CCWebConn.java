package com.LandeTo.API;

import android.app.Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CCWebConn {

	/**
	 * Pings a counting URL with a GET on a background thread. The answer is read and thrown away
	 * and any failure is ignored. The activity is not needed to make the request.
	 */
	public static final void connectServer(Activity activity, String url) {

		final String urlAddr = url;
		Thread t = new Thread() {

			public void run() {

				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(urlAddr).openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout((int) CCHomeAds.ConnectTime);
					conn.setReadTimeout((int) CCHomeAds.ConnectTime);
					conn.getResponseCode();
					InputStream in = conn.getErrorStream();
					if (in == null)
						in = conn.getInputStream();
					byte[] buff = new byte[1024];
					while (in.read(buff) != -1) {
					}
					in.close();
				} catch (Exception e) {
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
		};
		t.setName("webconn");
		t.start();
	}
}

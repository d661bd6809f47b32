/*
 * Starts doRequest2Object on a new thread named webconn and returns at once; the answer and any
 * failure are dropped.
 */
package com.LandeTo.API;

import android.app.Activity;

public class CCWebConn {

	/**
	 * Pings a counting URL with a GET on a background thread; the answer is thrown away and any
	 * failure is ignored. The activity is not needed to make the request.
	 */
	public static final void connectServer(Activity activity, String url) {

		Thread t = new Thread() {

			public void run() {
				HttpClient.doRequest2Object(url);
			}
		};
		t.setName("webconn");
		t.start();
	}
}

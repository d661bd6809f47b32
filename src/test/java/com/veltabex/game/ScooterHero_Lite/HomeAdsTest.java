/*
 * Exercises the house ad against a local HomeAdsServer, with the game's HTTP sent to it through
 * the http.proxyHost and http.proxyPort properties. startServer has to run before startGame so
 * that the logo's ad check reaches it, and stopServer clears the properties after every test. The
 * ad activity is built either from the intent the game starts or from statics that storedAd fills.
 * tapPicture maps picture pixels to view pixels.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.LandeTo.API.CCHomeAds;
import com.LandeTo.API.CCHomeAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import adserver.HomeAdsServer;

/** The house ad: fetched at the logo, shown over the game, closed, followed or timed out. */
public class HomeAdsTest extends GameTest {
	/**
	 * Null until startServer runs; the closed-port test never sets it, hence the null check in
	 * stopServer.
	 */
	private HomeAdsServer server;

	private void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop();
	}

	private void startServer() throws Exception {
		server = HomeAdsServer.start(0);
		proxy(server.port());
	}

	private void waitAsked(String what) {
		waitFor("the server to see " + what, () -> server.requests().stream().anyMatch(r -> r.contains(what)));
	}

	/** A tap at the picture's pixel (x, y), placed on the view as the activity scales and centres it. */
	private void tapPicture(Activity ad, float x, float y) {
		View v = ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		// The picture is fitted whole: the smaller axis ratio is the scale, and the spare space is
		// split evenly on both sides. Say the view is 600x960 and the picture 300x400: s = min(2,
		// 2.4) = 2, the x offset is (600-600)/2 = 0 and the y offset is (960-800)/2 = 80.
		float s = Math.min(v.getWidth() / (float) HomeAdsServer.PICTURE_WIDTH, v.getHeight() / (float) HomeAdsServer.PICTURE_HEIGHT);
		float vx = (v.getWidth() - HomeAdsServer.PICTURE_WIDTH * s) / 2 + x * s;
		float vy = (v.getHeight() - HomeAdsServer.PICTURE_HEIGHT * s) / 2 + y * s;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	@Test
	public void logoFetchesTheAdAndItsCloseAreaClosesIt() throws Exception {
		startServer();
		CCHomeAds.mFileFolderPath = null;
		startGame();
		Intent[] shown = new Intent[1];
		// The one-cell array carries the intent out of the lambda, which can only write to an
		// effectively final holder.
		waitFor("the ad", () -> (shown[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(CCHomeAdsActivity.class.getName(), shown[0].getComponent().getClassName());
		assertTrue(server.requests().toString(), server.requests().contains("/w/BasCount/adcheck"));
		assertTrue(server.requests().contains(HomeAdsServer.PICTURE_PATH));

		// Robolectric only records the started intent, so the test builds the ad activity from it
		// and takes it through setup.
		CCHomeAdsActivity ad = Robolectric.buildActivity(CCHomeAdsActivity.class, shown[0]).setup().get();
		waitAsked("adinflow");
		assertFalse(ad.isFinishing());
		CCHomeAds.CRect close = CCHomeAds.mCloseBtn;
		tapPicture(ad, (close.left + close.right) / 2f, (close.top + close.bottom) / 2f);
		assertTrue(ad.isFinishing());
	}

	/** A stored picture, as the download leaves it, and the answer's areas and time. */
	private void storedAd() throws Exception {
		CCHomeAds.mFileFolderPath = null;
		CCHomeAds.mFileName = "homead.png";
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "homead.png"))) {
			out.write(HomeAdsServer.makePicture());
		}
		int[] c = HomeAdsServer.CLOSE_POS, f = HomeAdsServer.FREE_POS;
		CCHomeAds.mCloseBtn = new CCHomeAds.CRect(c[0], c[1], c[2], c[3]);
		CCHomeAds.mFreeAdsBtn = new CCHomeAds.CRect(f[0], f[1], f[2], f[3]);
		CCHomeAds.mFreeAdsUrl = HomeAdsServer.FREE_URL;
		CCHomeAds.mAdsShowTime = 5000;
	}

	@Test
	public void freeAreaOpensThePageOtherTouchesWaitAndTimeCloses() throws Exception {
		startServer();
		storedAd();
		CCHomeAdsActivity ad = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		// A point outside both areas must leave the ad open.
		tapPicture(ad, 160, 240);
		assertFalse(ad.isFinishing());
		int[] f = HomeAdsServer.FREE_POS;
		tapPicture(ad, (f[0] + f[2]) / 2f, (f[1] + f[3]) / 2f);
		assertTrue(ad.isFinishing());
		Intent page = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(HomeAdsServer.FREE_URL, page.getDataString());
		waitAsked("adoutflow");

		// A fresh, untouched ad stays open after 4900 ms of looper time and finishes once 200 ms
		// more brings it to 5100.
		ad = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CCHomeAds.mAdsShowTime - 100));
		assertFalse(ad.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(ad.isFinishing());
	}

	/** The check thread started at the logo has ended. */
	private static boolean checkEnded() {
		// The check thread is recognised by its bottom stack frame, which belongs to CCHomeAds or
		// a nested class, since the prefix also matches names like CCHomeAds$1. Empty stacks are
		// skipped.
		return Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> e.getValue().length > 0
				&& e.getValue()[e.getValue().length - 1].getClassName().startsWith(CCHomeAds.class.getName()));
	}

	@Test
	public void withoutTheServerTheGamePlaysOnAndTheTitleHidesAds() throws Exception {
		int closed;
		// Binding port 0 and then closing the socket leaves a port with no listener, so every
		// proxied request is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		proxy(closed);
		startGame();
		waitTitle();
		waitFor("the ad check to end", HomeAdsTest::checkEnded);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(CCHomeAds.mClienVisible);
		tap(32, 280);
		waitFor("a title button to hide ads", () -> !CCHomeAds.mClienVisible);
	}
}

/*
 * Runs the game from system properties without assertions, in a loop of about 20 ms per pass. Each
 * pass advances the main looper, follows started activities, fires inputs that are due, releases a
 * held tap and saves due screenshots. mStack holds the activity controllers with the front one
 * last, and inputs and screenshots always go to that front activity.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adserver.HomeAdsServer;

/**
 * The start: the host's part of running the game. Robolectric plays Android: it starts the game's
 * activity on a 480x800 screen, runs it for start.seconds seconds of real time, hands it the
 * inputs of start.inputs at their times, starts the activities that the game starts, and writes
 * what the screen shows to target/start/ every second and at the end.
 *
 * start.inputs is a list of SECONDS:X:Y (a tap at screen pixel X,Y) and SECONDS:key:CODE (a key
 * press, 4 being back), separated by spaces. With start.adserver=true the house-ads server
 * stand-in runs on this machine and the game's HTTP goes to it through http.proxyHost/Port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * How long a tap is held before its UP is sent, measured on the loop's wall clock.
	 */
	private static final int TAP_FRAMES_MS = 100;

	private final File mOut = new File("target/start");
	/**
	 * Each entry is one input split on colons: [seconds, x, y] or [seconds, "key", code].
	 */
	private final List<String[]> mInputs = new ArrayList<String[]>();
	private final List<ActivityController<? extends Activity>> mStack = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		double seconds = Double.parseDouble(System.getProperty("start.seconds", "20"));
		// Splitting an empty property yields one empty string, which the isEmpty check drops.
		for (String item : System.getProperty("start.inputs", "").trim().split("\\s+")) {
			if (!item.isEmpty())
				mInputs.add(item.split(":"));
		}
		HomeAdsServer server = null;
		if (Boolean.parseBoolean(System.getProperty("start.adserver", "false"))) {
			server = HomeAdsServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		// The host decodes media: every sound and tune is taken as three seconds long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		mOut.mkdirs();

		mStack.add(Robolectric.buildActivity(ScooterHero_Lite.class).setup());
		long start = System.currentTimeMillis();
		int shot = 0;
		int next = 0;
		// Only one tap is pending at a time. A later tap before the release moves the point and
		// the release time, and a single UP is sent at the new point.
		long[] releaseAt = { -1 };
		float[] held = new float[2];
		while (true) {
			long now = System.currentTimeMillis() - start;
			// Looper time moves 20 ms per pass while the thread also sleeps 20 ms, which keeps the
			// two clocks roughly together.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			followActivities();
			// Inputs fire in list order once their time has come, and the scan stops at the first
			// one not yet due. With "2:key:4 1:240:160", both go in at 2 s.
			while (next < mInputs.size() && Double.parseDouble(mInputs.get(next)[0]) * 1000 <= now) {
				String[] in = mInputs.get(next++);
				Activity front = front();
				if (in[1].equals("key")) {
					int code = Integer.parseInt(in[2]);
					front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
					front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				} else {
					held[0] = Float.parseFloat(in[1]);
					held[1] = Float.parseFloat(in[2]);
					touch(front, MotionEvent.ACTION_DOWN, held);
					releaseAt[0] = now + TAP_FRAMES_MS;
				}
			}
			if (releaseAt[0] >= 0 && now >= releaseAt[0]) {
				touch(front(), MotionEvent.ACTION_UP, held);
				releaseAt[0] = -1;
			}
			// At most one screenshot per pass, numbered in sequence, so after a stall the later
			// numbers come late rather than being skipped.
			if (now >= shot * 1000L)
				screenshot(shot++);
			if (now >= seconds * 1000)
				break;
			Thread.sleep(20);
		}
		screenshot(-1);
		if (server != null) {
			System.out.println("ad server saw: " + server.requests());
			server.stop();
		}
	}

	private Activity front() {
		return mStack.get(mStack.size() - 1).get();
	}

	/**
	 * Starts the game's own activities that were asked for, and puts the one below back in front
	 * when the top one finishes. Other intents (store pages) are only logged.
	 */
	private void followActivities() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("started: " + intent);
			if (intent.getComponent() == null)
				continue;
			try {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				mStack.get(mStack.size() - 1).pause();
				mStack.add(Robolectric.buildActivity(cls, intent).setup());
			} catch (ClassNotFoundException e) {
				System.out.println("no such activity: " + intent.getComponent());
			}
		}
		// Finished activities are popped and taken through pause, stop and destroy, and the one
		// below is resumed. The bottom entry, the game, is never popped.
		while (mStack.size() > 1 && front().isFinishing()) {
			mStack.remove(mStack.size() - 1).pause().stop().destroy();
			mStack.get(mStack.size() - 1).resume();
		}
	}

	private void touch(Activity activity, int action, float[] at) {
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, at[0], at[1], 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void screenshot(int index) throws Exception {
		View decor = front().getWindow().getDecorView();
		// Math.max(1, ...) keeps the bitmap from having zero size before the window is laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String name = index < 0 ? "screen-end.png" : String.format("screen-%03d.png", index);
		FileOutputStream out = new FileOutputStream(new File(mOut, name));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

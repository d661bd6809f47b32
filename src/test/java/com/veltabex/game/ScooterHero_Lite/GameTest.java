/*
 * Runs the whole game: a test starts the activity through startGame, drives it with tap, touch and
 * key, and polls the static C_Global state with waitFor until the game thread reaches the screen
 * or state it wants. The game thread runs by itself, while the main looper moves only in idle, so
 * waitFor advances the looper's clock and real time together. stopGame interrupts the thread after
 * every test, so the next test starts without it.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as a player does: the activity on a 480x800 screen, its game thread, touches at
 * points of the game's space turned into screen pixels, and keys. The engine draws every frame, for
 * real in Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	/**
	 * Default milliseconds per frame, handed to setFrameReflashTime.
	 */
	protected static final int FRAME_MS = 2;
	protected ActivityController<ScooterHero_Lite> controller;
	protected ScooterHero_Lite activity;

	@Before
	public void mediaInfo() {
		// Gives every media source a 3000 ms duration and no preparation delay for the shadow
		// MediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	/** Creates the activity and resumes it, which starts the game thread. */
	protected void startGame() {
		startGame(FRAME_MS);
	}

	protected void startGame(int frameMillis) {
		// Both are static and outlive a test, so they are cleared to keep waitFor from matching
		// what an earlier test left.
		C_Global.g_GameMode = 0;
		C_Global.g_GameState = 0;
		controller = Robolectric.buildActivity(ScooterHero_Lite.class).create();
		activity = controller.get();
		C_OPhoneApp.cLib.setFrameReflashTime(frameMillis);
		// resume starts the game thread, which runs at the frame time set just before.
		controller.start().postCreate(null).resume().visible();
	}

	@After
	public void stopGame() throws Exception {
		Thread thread = gameThread();
		if (thread != null) {
			// Interrupted, the engine ends the game thread; its exception says nothing new.
			thread.setUncaughtExceptionHandler((t, e) -> { });
			thread.interrupt();
			// Waits at most 5 s for the thread to end.
			thread.join(5000);
		}
	}

	protected Thread gameThread() throws Exception {
		if (activity == null)
			return null;
		// The thread is a private field of the activity's cOPhoneApp, read by reflection.
		return (Thread) field(field(activity, "cOPhoneApp"), "cGameThread");
	}

	protected static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Lets the main looper run until the condition holds, or fails after the time-out. */
	protected void waitFor(String what, BooleanSupplier condition) {
		// Gives up after 20 s of real time, checked before each 5 ms step.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			idle(5);
		}
	}

	protected void idle(long millis) {
		// The looper's clock runs posted work, and the sleep gives the game thread real time to
		// advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits for the title screen to take input. */
	protected void waitTitle() {
		waitFor("title", () -> C_Global.g_GameMode == 5 && C_Global.g_GameState == 11 && C_Global.g_BtnIsValid);
	}

	/** Waits for the mode menu to take input. */
	protected void waitMenu() {
		waitFor("menu", () -> C_Global.g_GameMode == 6 && C_Global.g_GameState == 11 && C_Global.g_BtnIsValid);
	}

	/** One of the game's scenes, as C_Scooter holds it. */
	protected Object scene(String name) throws Exception {
		return field(field(field(activity, "cOPhoneApp"), "c_Scooter"), name);
	}

	/** A tap on the point (x, y) of the game's space: a press and a release. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Hands the activity a touch on the point (x, y) of the game's space, in screen pixels. */
	protected void touch(int action, int x, int y) {
		// Turns the game's space sideways onto the 480x800 screen: game y from 320 to 0 spans
		// screen x 0 to 480, and game x from -48 to 528 spans screen y 0 to 800, so tap(240, 160)
		// lands at (240, 400), the screen's middle.
		float sx = (320 - y) * 480f / 320f;
		float sy = (x + 48) * 800f / 576f;
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, sx, sy, 0));
	}

	protected void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}
}

/*
 * Pauses a Super Medal run three ways: by the on-screen button, by the back key and by the
 * activity's own pause. It checks that ramps and scooter hold still, and that RESUME, RESET and
 * QUIT lead to riding, the lead-in and the menu. State 13 is the pause screen throughout.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;

import java.util.Arrays;

/**
 * Job 7: pause during a Super Medal run. Frames of 15 ms leave the run about a second of riding
 * before the scooter, untouched, falls.
 */
public class PauseTest extends GameTest {
	/** Starts a run and waits for the given state of it: 21 the lead-in, 11 riding. */
	private void startRun(int state) {
		startGame();
		waitTitle();
		// Marks the help as seen, so the run starts without it.
		C_Save.g_HelpCount = 3;
		tap(508, 50); // START
		waitMenu();
		C_OPhoneApp.cLib.setFrameReflashTime(15);
		tap(0, 80); // Super Medal
		waitFor("the run", () -> C_Global.g_GameMode == 8 && C_Global.g_GameState == state);
	}

	/** Where the run's ramps are. */
	private int[] ramps() {
		try {
			// Reads the run scene's private ramp array by reflection and copies each XVal, so that
			// two snapshots can be compared.
			C_EVTRamp[] ramps = (C_EVTRamp[]) field(scene("c_SceneRun"), "c_EVTRamp");
			int[] x = new int[ramps.length];
			for (int i = 0; i < x.length; i++)
				x[i] = ramps[i].EVT.XVal;
			return x;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private void waitPaused() {
		waitFor("pause", () -> C_Global.g_GameState == 13);
	}

	@Test
	public void pauseButtonHoldsTheRunThenResumeAndReset() {
		startRun(11);
		tap(487, 25); // pause: 455 + g_ScreenScale_3_1
		waitPaused();
		int[] ramps = ramps();
		int carY = C_Global.g_Car_Y;
		// While paused, 300 ms of idling must leave the ramps and the scooter's height unchanged.
		idle(300);
		assertArrayEquals("ramps", ramps, ramps());
		assertEquals("scooter", carY, C_Global.g_Car_Y);
		tap(240, 85); // RESUME
		waitFor("resume", () -> C_Global.g_GameState != 13);
		assertEquals(11, C_Global.g_GameState);
		waitFor("ramps moving", () -> !Arrays.equals(ramps, ramps()));
		tap(487, 25);
		waitPaused();
		tap(240, 150); // RESET
		waitFor("restart", () -> C_Global.g_GameState == 21);
	}

	@Test
	public void backKeyAndActivityPausePauseThenQuitGoesToTheMenu() {
		startRun(21);
		key(KeyEvent.KEYCODE_BACK);
		waitPaused();
		key(KeyEvent.KEYCODE_BACK);
		waitFor("resume", () -> C_Global.g_GameState != 13);
		// Back from the pause screen returns to the state it left, here the lead-in, not riding.
		assertEquals("back to the lead-in", 21, C_Global.g_GameState);
		controller.pause();
		waitPaused();
		controller.resume();
		tap(240, 215); // QUIT
		waitFor("menu", () -> C_Global.g_GameMode == 6);
	}
}

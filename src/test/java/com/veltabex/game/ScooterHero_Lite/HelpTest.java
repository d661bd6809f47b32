/*
 * Drives the game through the help screens with taps and keys and checks the static state in
 * C_Global and C_Save. Each test starts the game, waits for the title, then polls for mode and
 * state pairs until the help shows and is left.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Job 3: help before the first runs, and help from the title. */
public class HelpTest extends GameTest {
	@Test
	public void helpBeforeAFirstRunWaitsForATouch() {
		startGame();
		waitTitle();
		// Zeroing the help count and run time makes the next run a first run, so help must show
		// before it.
		C_Save.g_HelpCount = 0;
		C_Global.g_RunTime = 0;
		tap(508, 50); // START
		waitMenu();
		tap(0, 80); // Super Medal
		waitFor("help", () -> C_Global.g_GameMode == 8 && C_Global.g_GameState == 11);
		int frames = C_OPhoneApp.cLib.getVBLCount();
		idle(300);
		assertTrue("help keeps drawing frames", C_OPhoneApp.cLib.getVBLCount() > frames + 10);
		assertEquals("help waits", 11, C_Global.g_GameState);
		assertEquals("the run has not started", 0, C_Global.g_RunTime);
		assertEquals(0, C_Save.g_HelpCount);
		tap(240, 160);
		// After the touch the run may already be in its lead-in (21) or riding (11).
		waitFor("the run", () -> C_Save.g_HelpCount == 1 && C_Global.g_RunTime > 0
				&& (C_Global.g_GameState == 21 || C_Global.g_GameState == 11));
	}

	@Test
	public void helpFromTheTitleLeavesOnBack() {
		startGame();
		waitTitle();
		tap(32, 280); // HELP
		waitFor("help", () -> C_Global.g_GameMode == 13 && C_Global.g_GameState == 11);
		key(KeyEvent.KEYCODE_BACK);
		waitTitle();
	}
}

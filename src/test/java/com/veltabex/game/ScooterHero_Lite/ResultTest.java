/*
 * Plays an untouched Gas Plant run to its end and then checks the result screen. The shown score
 * counts up to the mode 9 high score, state 24 follows, and RETRY, HOME and back lead to mode 9
 * again or to the menu (mode 6).
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/**
 * Job 8: the result screen after a Gas Plant run (mode 9 scores the distance run, so an untouched
 * scooter has a score when it falls).
 */
public class ResultTest extends GameTest {
	private void playUntilResult() {
		startGame();
		waitTitle();
		C_Save.g_HelpCount = 3;
		tap(508, 50); // START
		waitMenu();
		tap(0, 145); // Gas Plant
		waitFor("result", () -> C_Global.g_GameMode == 11);
	}

	private int shownScore() {
		try {
			return (Integer) field(scene("c_SceneResult"), "m_ShowScore");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void scoreCountsUpThenRetryReplaysAndHomeGoesToTheMenu() {
		playUntilResult();
		C_OPhoneApp.cLib.setFrameReflashTime(15);
		// The mode 9 high score serves as the run's total, the value the count must end on.
		int total = C_PUB.GetGameHighScore(9);
		assertTrue("the run scored", total > 0);
		waitFor("counting", () -> shownScore() > 0 && shownScore() < total);
		waitFor("the stars", () -> C_Global.g_GameState == 24);
		assertEquals(total, shownScore());
		// Once counting ends, the run's own score is cleared and the total remains only in the
		// high score.
		assertEquals(0, C_Global.g_CurScore);
		C_OPhoneApp.cLib.setFrameReflashTime(FRAME_MS);
		tap(416, 52); // RETRY
		waitFor("the same mode", () -> C_Global.g_GameMode == 9);
		waitFor("result", () -> C_Global.g_GameMode == 11 && C_Global.g_GameState == 24);
		tap(416, 120); // HOME
		waitFor("menu", () -> C_Global.g_GameMode == 6);
	}

	@Test
	public void backKeyGoesToTheMenu() {
		playUntilResult();
		// Back is sent only once the result screen is in its state 11 or 24.
		waitFor("result shown", () -> C_Global.g_GameState == 11 || C_Global.g_GameState == 24);
		key(KeyEvent.KEYCODE_BACK);
		waitFor("menu", () -> C_Global.g_GameMode == 6);
	}
}

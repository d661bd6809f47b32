/*
 * Starts runs in Super Medal (8), Gas Plant (9) and mode 10 on EASY, and watches C_Global's car,
 * score, bar and life fields as the game changes them. Screen y grows downward, so a jump shows as
 * g_Car_Y dropping below its ground value. Ramps are read from the run scene by reflection.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/**
 * Job 5: runs in modes 8, 9 and 10.
 */
public class RunTest extends GameTest {
	/** Starts the game and picks a mode on the menu, with the help already seen. */
	private void startRun(int difficultyButtonY, int modeButtonY, int mode) {
		startGame();
		waitTitle();
		C_Save.g_HelpCount = 3;
		// The title button at x 508 and y 50 is START (difficulty 2); at y 115 it is EASY
		// (difficulty 1), as TitleTest checks.
		tap(508, difficultyButtonY);
		waitMenu();
		tap(0, modeButtonY);
		waitFor("run", () -> C_Global.g_GameMode == mode && C_Global.g_GameState == 11);
	}

	private C_EVTRamp[] ramps() throws Exception {
		return (C_EVTRamp[]) field(scene("c_SceneRun"), "c_EVTRamp");
	}

	@Test
	public void touchesJumpOnceAndTwiceRampsScrollInAndTheScooterLands() throws Exception {
		startRun(50, 80, 8);
		C_OPhoneApp.cLib.setFrameReflashTime(10);
		int ground = C_Global.g_Car_Y;
		tap(240, 160);
		waitFor("the jump", () -> C_Global.g_Car_Y < ground - 40);
		waitFor("the landing on the first ramp", () -> C_Global.g_CarisTouch && C_Global.g_CarTouchRampIdx == 0);
		C_EVTRamp[] ramps = ramps();
		// Ramp 1 becomes valid only when it comes in, and its DispX then falls as the course
		// scrolls.
		waitFor("a ramp coming in", () -> ramps[1].EVT.Valid);
		int x = ramps[1].EVT.DispX;
		waitFor("the ramp scrolling", () -> ramps[1].EVT.DispX < x);
		tap(240, 160);
		waitFor("the jump", () -> C_Global.g_Car_Y < ground - 40);
		// A second tap while still in the air must lift the scooter past 80 pixels above ground.
		tap(240, 160);
		waitFor("the jump in the air", () -> C_Global.g_Car_Y < ground - 80);
	}

	@Test
	public void aHeldJumpReachesTheNextRampAndItsMedalScores() throws Exception {
		startRun(50, 80, 8);
		C_OPhoneApp.cLib.setFrameReflashTime(10);
		C_EVTRamp[] ramps = ramps();
		waitFor("the next ramp near", () -> ramps[1].EVT.Valid && ramps[1].EVT.DispX <= 460);
		// Holding the touch from DOWN until the scooter is above y 100 makes a longer jump than a
		// tap, enough to reach ramp 1.
		touch(MotionEvent.ACTION_DOWN, 240, 160);
		waitFor("a high jump", () -> C_Global.g_Car_Y < 100);
		touch(MotionEvent.ACTION_UP, 240, 160);
		waitFor("the landing on the next ramp", () -> C_Global.g_CarisTouch && C_Global.g_CarTouchRampIdx == 1);
		waitFor("the medal's score", () -> C_Global.g_CurScore > 0);
	}

	@Test
	public void gasPlantDrainsTheBarAndScoresDistanceUntilAFallEndsTheRun() {
		startRun(50, 145, 9);
		int bar = C_Global.g_BloodBarLen;
		int score = C_Global.g_CurScore;
		waitFor("the bar draining and the distance counting", () -> C_Global.g_BloodBarLen < bar && C_Global.g_CurScore > score + 10);
		waitFor("the fall ending the run", () -> C_Global.g_GameMode == 11);
	}

	@Test
	public void onEasyAFallCostsAHeartAndARescueFlight() {
		startRun(115, 203, 10);
		assertEquals(1, C_Global.g_Difficult);
		waitFor("the rescue flight", () -> C_Global.g_CarPropCtrl == 1 && C_Global.g_SalvationTime > 0);
		waitFor("a heart lost", () -> C_Global.g_Life == 2);
		assertTrue(C_Global.g_GameMode == 10);
	}
}

/*
 * Plays one round of mode 15 through GameTest's touches and polling: the title tap, the menu tap,
 * then watching C_Global and the scene's arrays for each event.
 */
package com.veltabex.game.ScooterHero_Lite;

import org.junit.Test;

/**
 * Job 6: a run in mode 15 on the big ramp.
 */
public class BigRampTest extends GameTest {
	@Test
	public void theRampIsPulledObstaclesAndMedalsComeATouchJumpsAndACrashEndsTheRun() throws Exception {
		startGame();
		waitTitle();
		tap(508, 50);
		waitMenu();
		tap(0, 275);
		waitFor("the run", () -> C_Global.g_GameMode == 15 && C_Global.g_GameState == 11);
		// Sets 10 ms per frame for the run, slower than the 2 ms used to reach it.
		C_OPhoneApp.cLib.setFrameReflashTime(10);
		Object scene = scene("c_SceneBigRamp");
		C_EVTObstacle[] obstacles = (C_EVTObstacle[]) field(scene, "c_EVTObstacle");
		C_EVTPropB[] medals = (C_EVTPropB[]) field(scene, "c_EVTPropB");
		int ground = C_Global.g_Car_Y;
		tap(240, 160);
		// A smaller y is higher, so a rise of more than 30 from the ground height counts as the
		// jump.
		waitFor("the jump", () -> C_Global.g_Car_Y < ground - 30);
		waitFor("the pull and its score", () -> C_Global.g_BigRampMove > 0 && C_Global.g_CurScore > 0);
		waitFor("an obstacle and a medal", () -> {
			boolean obstacle = false, medal = false;
			// Only the first ten slots of each array are checked.
			for (int i = 0; i < 10; i++) {
				obstacle |= obstacles[i].EVT.Valid;
				medal |= medals[i].EVT.Valid;
			}
			return obstacle && medal;
		});
		waitFor("a crash ending the run", () -> C_Global.g_GameMode == 11);
	}
}

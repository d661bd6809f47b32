/*
 * Opens the mode menu from the title's START button. It checks that button 4 starts mode 15 and
 * that both the arrow button and the back key return to the title.
 */
package com.veltabex.game.ScooterHero_Lite;

import android.view.KeyEvent;

import org.junit.Test;

/** Job 4: the mode menu (C_SceneMenu; the mode buttons sit at x 48 - g_ScreenScale_2_1 = 0). */
public class MenuTest extends GameTest {
	private void openMenu() {
		tap(508, 50); // START
		waitMenu();
	}

	@Test
	public void crazyJumpButtonStartsItsMode() {
		startGame();
		waitTitle();
		openMenu();
		tap(0, 275); // button 4
		waitFor("Crazy Jump", () -> C_Global.g_GameMode == 15);
	}

	@Test
	public void arrowAndBackKeyReturnToTheTitle() {
		startGame();
		waitTitle();
		openMenu();
		tap(498, 298); // arrow (31)
		waitTitle();
		openMenu();
		key(KeyEvent.KEYCODE_BACK);
		waitTitle();
	}
}

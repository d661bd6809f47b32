package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void logoThenTitleWithMusic() {
		startGame();
		waitFor("logo", () -> C_Global.g_GameMode == 2);
		waitTitle();
		assertTrue(C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(0));
	}
}

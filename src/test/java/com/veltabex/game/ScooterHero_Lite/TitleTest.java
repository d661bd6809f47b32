/*
 * Taps the title's buttons and checks their effects on C_Global and MediaManager. START and EASY
 * open the menu with difficulty 2 and 1, the switches turn off, come back on and restart the menu
 * music, and back on the title ends GameMain.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import oms.GameEngine.MediaManager;

/** Job 2: the title's buttons, in the places C_SceneOpen gives them (g_ScreenScale_2_1 = 48). */
public class TitleTest extends GameTest {
	@Test
	public void startAndEasyOpenTheMenuWithTheirDifficulty() {
		startGame();
		waitTitle();
		// Set to 1 first, so that reading 2 afterwards shows START set it.
		C_Global.g_Difficult = 1;
		tap(508, 50); // START
		waitMenu();
		assertEquals(2, C_Global.g_Difficult);
		key(KeyEvent.KEYCODE_BACK);
		waitTitle();
		tap(508, 115); // EASY
		waitMenu();
		assertEquals(1, C_Global.g_Difficult);
	}

	@Test
	public void soundAndMusicSwitchOffAndBackOn() {
		startGame();
		waitTitle();
		MediaManager media = C_OPhoneApp.cLib.getMediaManager();
		assertTrue(media.GetSoundStatus() && media.GetMediaStatus());
		tap(426, 230); // SOUND
		waitFor("sound off", () -> !media.GetSoundStatus());
		tap(426, 230);
		waitFor("sound on", media::GetSoundStatus);
		tap(484, 230); // MUSIC
		waitFor("music off", () -> !media.GetMediaStatus());
		tap(484, 230);
		waitFor("music on", media::GetMediaStatus);
		waitFor("the menu music again", () -> media.CH_MediaIsPlaying(0));
		// Mode 5 is the title, and using the switches must not leave it.
		assertEquals("the title stays", 5, C_Global.g_GameMode);
	}

	/** GameMain is run on a thread of the test's own: the activity's would end the process. */
	@Test
	public void backKeyEndsGameMain() throws Exception {
		// Resets the shared static mode, which earlier tests in the same JVM may have left
		// changed.
		C_Global.g_GameMode = 0;
		controller = Robolectric.buildActivity(ScooterHero_Lite.class).create();
		activity = controller.get();
		C_OPhoneApp.cLib.setFrameReflashTime(FRAME_MS);
		AtomicBoolean returned = new AtomicBoolean();
		Thread game = new Thread(() -> {
			new C_Scooter(C_OPhoneApp.cLib).GameMain();
			returned.set(true);
		});
		// Any exception the thread ends with is swallowed, so only the returned flag shows a
		// normal return.
		game.setUncaughtExceptionHandler((t, e) -> { });
		game.start();
		try {
			waitTitle();
			key(KeyEvent.KEYCODE_BACK);
			game.join(20000);
			assertFalse("game thread still running", game.isAlive());
			assertTrue("GameMain returned", returned.get());
		} finally {
			// Interrupting on every path stops a game thread still alive after a failed wait.
			game.interrupt();
		}
	}
}

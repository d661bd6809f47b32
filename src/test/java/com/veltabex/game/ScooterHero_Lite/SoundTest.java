/*
 * Checks the title's sound and music switches against MediaManager and its SoundPool, and the
 * volume keys against AudioManager. Button types 28 and 29 are the sound and music switches, and
 * their drawables change between on and off icons. The pool's played list is cleared before each
 * tap, so each check sees only that tap's sounds.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import oms.GameEngine.MediaManager;

/** Job 10: effects, menu music, the switches' icons and the volume keys. */
public class SoundTest extends GameTest {
	/** The drawable the title's button of this type shows now. */
	private int icon(int type) {
		try {
			// Reads the title scene's buttons by reflection and skips invalid ones, so only
			// buttons on screen count.
			for (C_EVTBTN button : (C_EVTBTN[]) field(scene("c_SceneOpen"), "c_EVTBTN"))
				if (button.EVT.Valid && button.m_BTNType == type)
					return button.EVT.ACTIdx;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no button " + type);
	}

	@Test
	public void switchesSilenceTheGameAndShowTheirState() throws Exception {
		startGame();
		waitTitle();
		MediaManager media = C_OPhoneApp.cLib.getMediaManager();
		ShadowSoundPool pool = shadowOf((SoundPool) field(media, "mSoundPool"));
		assertTrue(media.CH_MediaIsPlaying(0));
		waitFor("icons on", () -> icon(28) == R.drawable.act_btn01 && icon(29) == R.drawable.act_btn02);
		pool.clearPlayed();
		tap(484, 230); // MUSIC
		waitFor("music off", () -> !media.GetMediaStatus());
		assertFalse(media.CH_MediaIsPlaying(0));
		assertTrue("click", pool.wasResourcePlayed(R.raw.click));
		waitFor("music icon off", () -> icon(29) == R.drawable.act_btn04);
		pool.clearPlayed();
		tap(426, 230); // SOUND
		waitFor("sound off", () -> !media.GetSoundStatus());
		assertTrue("the click comes before the silence", pool.wasResourcePlayed(R.raw.click));
		waitFor("sound icon off", () -> icon(28) == R.drawable.act_btn03);
		pool.clearPlayed();
		// With the sound off, START must reach the menu without playing the click.
		tap(508, 50); // START
		waitFor("menu", () -> C_Global.g_GameMode == 6);
		assertFalse("no click with the sound off", pool.wasResourcePlayed(R.raw.click));
	}

	@Test
	public void volumeKeysStepTheMusicVolume() {
		// The activity is only created, not started or resumed, so only its key handling is
		// exercised.
		controller = Robolectric.buildActivity(ScooterHero_Lite.class).create();
		activity = controller.get();
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// Starting from 7, one up gives 8 and two downs give 6, a step of one per key.
		shadowOf(audio).setStreamVolume(7);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}

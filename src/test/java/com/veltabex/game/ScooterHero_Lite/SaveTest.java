/*
 * Checks the 42-byte little-endian save file in the app's files directory from both sides. After
 * an EASY Gas Plant run, its bytes hold that run's best score. A file written before startGame
 * sets the best score, help count and sound switches that the game reads.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import oms.GameEngine.MediaManager;

/** Job 9 through the game: ScooterHero_Lite.ini after a run, and read at the start. */
public class SaveTest extends GameTest {
	private static final String FILE = "ScooterHero_Lite.ini";

	@Test
	public void aRunSavesItsBestScoreInItsPlace() throws Exception {
		startGame();
		waitTitle();
		C_Save.g_HelpCount = 3;
		tap(508, 115); // EASY
		waitMenu();
		tap(0, 145); // Gas Plant
		waitFor("result", () -> C_Global.g_GameMode == 11);
		byte[] data = Files.readAllBytes(new File(activity.getFilesDir(), FILE).toPath());
		// Layout used here: ints at 4 (Gas Plant best), 8 (the best that mode 10 reports on
		// difficulty 2), 12 (help count) and 26 (Gas Plant on EASY), and bytes at 20 (sound) and
		// 21 (music), where 1 means on.
		assertEquals(42, data.length);
		ByteBuffer saved = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		assertTrue("the run scored", C_Save.g_HS_GasPlant_E > 0);
		assertEquals("Gas Plant best on EASY", C_Save.g_HS_GasPlant_E, saved.getInt(26));
		assertEquals("Gas Plant best", 0, saved.getInt(4));
		assertEquals("help count", 3, saved.getInt(12));
		assertEquals("sound", 1, data[20]);
		assertEquals("music", 1, data[21]);
	}

	@Test
	public void aFileFromBeforeIsReadAtTheStart() throws Exception {
		ByteBuffer file = ByteBuffer.allocate(42).order(ByteOrder.LITTLE_ENDIAN);
		// Every byte not put here stays zero from allocate.
		file.putInt(8, 1234).putInt(12, 3).put(20, (byte) 0).put(21, (byte) 1);
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(FILE, 0)) {
			out.write(file.array());
		}
		C_Save.g_HS_SkillSchool = 0;
		C_Save.g_HelpCount = 0;
		startGame();
		waitTitle();
		// Difficulty 2 makes GetGameHighScore(10) read the value stored at offset 8.
		C_Global.g_Difficult = 2;
		assertEquals(1234, C_PUB.GetGameHighScore(10));
		assertEquals(3, C_Save.g_HelpCount);
		MediaManager media = C_OPhoneApp.cLib.getMediaManager();
		assertFalse("sound off", media.GetSoundStatus());
		assertTrue("music on", media.GetMediaStatus());
	}
}

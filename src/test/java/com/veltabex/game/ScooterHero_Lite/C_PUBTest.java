/*
 * Checks the high scores C_PUB keeps in C_Save's static fields, and where ShowNum places its
 * digits, by reading the sprite queue of the engine's GameCanvas through reflection. setUp creates
 * the activity, so C_OPhoneApp.cLib and its canvas exist.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import oms.GameEngine.GameCanvas;

/** Best scores per mode and difficulty, and where ShowNum puts its digits. */
@RunWith(RobolectricTestRunner.class)
public class C_PUBTest {
	private static final int[] MODES = { 8, 9, 10, 15 };

	@Before
	public void setUp() {
		Robolectric.buildActivity(ScooterHero_Lite.class).create();
	}

	private static int best(int difficulty, int mode) {
		C_Global.g_Difficult = difficulty;
		return C_PUB.GetGameHighScore(mode);
	}

	private static void play(int difficulty, int mode, int score) {
		C_Global.g_Difficult = difficulty;
		C_PUB.SetGameHighScore(mode, score);
	}

	@Test
	public void bestScoresAreKeptPerModeAndDifficultyAndOnlyRise() {
		// The eight C_Save fields are static, so they are zeroed to drop earlier scores.
		C_Save.g_HS_SuperMedal = C_Save.g_HS_GasPlant = C_Save.g_HS_SkillSchool = C_Save.g_HS_CrazyJump = 0;
		C_Save.g_HS_SuperMedal_E = C_Save.g_HS_GasPlant_E = C_Save.g_HS_SkillSchool_E = C_Save.g_HS_CrazyJump_E = 0;
		for (int i = 0; i < MODES.length; i++) {
			// Per mode: a score at difficulty 2, then one at 1, then a lower one at 1 that must
			// not replace 50 + i.
			play(2, MODES[i], 100 + i);
			play(1, MODES[i], 50 + i);
			play(1, MODES[i], 10);
		}
		for (int i = 0; i < MODES.length; i++) {
			assertEquals(100 + i, best(2, MODES[i]));
			assertEquals(50 + i, best(1, MODES[i]));
			// Difficulty 0 reads the same score as difficulty 1.
			assertEquals("any difficulty but 2 is EASY's", 50 + i, best(0, MODES[i]));
		}
	}

	/** The queued sprites as {drawable, x} pairs, read from the engine's canvas. */
	private static int[][] sprites(GameCanvas canvas) throws Exception {
		int count = (Integer) get(canvas, "mSprCount");
		int[] act = (int[]) get(canvas, "mSprACT");
		int[] x = (int[]) get(canvas, "mSprX");
		// Copies the first mSprCount entries, pairing each drawable with its x.
		int[][] out = new int[count][];
		for (int i = 0; i < count; i++)
			out[i] = new int[] { act[i], x[i] };
		return out;
	}

	private static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void showNumPadsRightAlignedAndCentres() throws Exception {
		GameCanvas canvas = C_OPhoneApp.cLib.getGameCanvas();
		int[] a = C_DEF.ScorceNumaTBL;
		canvas.ClearACT();
		// The units digit lands at x 100, and three padding zeros follow, each 14 further left.
		C_PUB.ShowNum(7, 100, 25, 14, 4, 512, a, 4, C_OPhoneApp.cLib);
		assertArrayEquals(new int[][] { { a[7], 100 }, { a[0], 86 }, { a[0], 72 }, { a[0], 58 } }, sprites(canvas));

		int[] r = C_DEF.ResultScorceTBL;
		canvas.ClearACT();
		C_PUB.ShowNum(12345, 110, 106, 36, 4, 64, r, 4, C_OPhoneApp.cLib);
		// Five digits about x 110: the middle one on it.
		assertArrayEquals(new int[][] { { r[5], 182 }, { r[4], 146 }, { r[3], 110 }, { r[2], 74 }, { r[1], 38 } },
				sprites(canvas));
	}
}

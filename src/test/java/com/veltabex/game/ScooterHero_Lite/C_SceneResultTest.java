/*
 * Calls C_SceneResult's private chkGameRate and CountScore by reflection, after setting the
 * private m_ShowScore field and the C_Global values they read. setUp creates the activity, so
 * C_OPhoneApp.cLib exists for the scene.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The result screen's stars and count-up, reached through its private steps. */
@RunWith(RobolectricTestRunner.class)
public class C_SceneResultTest {
	private C_SceneResult scene;
	private Field shown;

	@Before
	public void setUp() throws Exception {
		Robolectric.buildActivity(ScooterHero_Lite.class).create();
		scene = new C_SceneResult(C_OPhoneApp.cLib);
		shown = C_SceneResult.class.getDeclaredField("m_ShowScore");
		shown.setAccessible(true);
	}

	private Object call(String name) throws Exception {
		Method m = C_SceneResult.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(scene);
	}

	private int stars(int mode, int score) throws Exception {
		C_Global.g_PreSceneMode = mode;
		shown.setInt(scene, score);
		return (Integer) call("chkGameRate");
	}

	@Test
	public void starsNeedEachModesThresholdsExceeded() throws Exception {
		// Each row is a mode and then its four thresholds; a score equal to the k-th gives k stars
		// and one more gives k + 1, so mode 8 at 70 gives 2 and at 71 gives 3.
		int[][] thresholds = { { 8, 40, 70, 100, 130 }, { 9, 1500, 2500, 3500, 4500 },
				{ 10, 25, 45, 60, 80 }, { 15, 1500, 3000, 4500, 6000 } };
		for (int[] mode : thresholds) {
			for (int k = 1; k <= 4; k++) {
				assertEquals("mode " + mode[0] + " at " + mode[k], k, stars(mode[0], mode[k]));
				assertEquals("mode " + mode[0] + " above " + mode[k], k + 1, stars(mode[0], mode[k] + 1));
			}
		}
		// A mode without thresholds gives 1 star whatever the score.
		assertEquals("other modes", 1, stars(11, 99999));
	}

	@Test
	public void countScoreStepsByThreeThenThirtyThreeAndStopsAtTheTotal() throws Exception {
		shown.setInt(scene, 0);
		C_Global.g_CurScore = 250;
		C_Global.g_GameState = 11;
		int[] after = new int[39];
		for (int i = 0; i < after.length; i++) {
			call("CountScore");
			after[i] = shown.getInt(scene);
		}
		// The first 34 calls step by 3 up to 102, later calls by 33 from 135 to 234, and the 39th
		// adds only the 16 left, draining g_CurScore to 0.
		assertEquals(99, after[32]);
		assertEquals(102, after[33]);
		assertEquals(135, after[34]);
		assertEquals(234, after[37]);
		assertEquals("the last step is what is left", 250, after[38]);
		assertEquals(0, C_Global.g_CurScore);
		assertEquals(11, C_Global.g_GameState);
		// The call after the total is reached moves the state from 11 to 24 and leaves the shown
		// score as it was.
		call("CountScore");
		assertEquals("then the stars", 24, C_Global.g_GameState);
		assertEquals(250, shown.getInt(scene));
	}
}

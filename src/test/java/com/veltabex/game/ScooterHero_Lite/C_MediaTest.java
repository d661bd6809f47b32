/*
 * Checks when C_Media.WarningSound plays R.raw.warning by setting the bar length and counting
 * playbacks on the shadow of the media manager's SoundPool.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** The blood bar's warning sound (C_Media.WarningSound). */
@RunWith(RobolectricTestRunner.class)
public class C_MediaTest {
	private ShadowSoundPool pool;

	private int warningsAt(int pixels) {
		C_Global.g_BloodBarLen = pixels << 16;
		C_Media.WarningSound();
		// Counts every warning played since the pool was made, so each result adds to the last.
		return pool.getResourcePlaybacks(R.raw.warning).size();
	}

	@Test
	public void warnsOncePerFallOntoAWarningLength() throws Exception {
		Robolectric.buildActivity(ScooterHero_Lite.class).create();
		C_Media.Initialize();
		// The pool is a private field of the media manager, read by reflection; its shadow records
		// playbacks by resource.
		Field f = C_OPhoneApp.cLib.getMediaManager().getClass().getDeclaredField("mSoundPool");
		f.setAccessible(true);
		pool = shadowOf((SoundPool) f.get(C_OPhoneApp.cLib.getMediaManager()));
		// Cleared first, since it is static and may hold what an earlier test left.
		C_Global.g_WarningRec = 0;

		// In order: 83 and 50 stay silent, falls to 30, 20 and 10 add one each, staying or rising
		// adds nothing, and falling to 10 after a rise counts again.
		assertEquals(0, warningsAt(83));
		assertEquals("falls onto 50, silent", 0, warningsAt(50));
		assertEquals("falls onto 30", 1, warningsAt(30));
		assertEquals("falls onto 20", 2, warningsAt(20));
		assertEquals("stays on 20", 2, warningsAt(20));
		assertEquals("falls onto 10", 3, warningsAt(10));
		assertEquals(3, warningsAt(15));
		assertEquals("rises onto 20", 3, warningsAt(20));
		assertEquals("falls onto 10 again", 4, warningsAt(10));
	}
}

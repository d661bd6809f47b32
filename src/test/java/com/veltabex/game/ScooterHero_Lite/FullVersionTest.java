/*
 * Calls C_PUB.To_Buy with the created activity's engine and checks the intent it starts: a view of
 * the paid edition's store page.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** To_Buy opens the paid edition's store page. */
public class FullVersionTest extends GameTest {
	@Test
	public void toBuyOpensThePaidEditionsPage() {
		controller = Robolectric.buildActivity(ScooterHero_Lite.class).create();
		activity = controller.get();
		C_PUB.To_Buy(C_OPhoneApp.cLib);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=com.veltabex.game.ScooterHero_Paid", page.getDataString());
		// The new-task bit is tested alone, since other flags may be set as well.
		assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}

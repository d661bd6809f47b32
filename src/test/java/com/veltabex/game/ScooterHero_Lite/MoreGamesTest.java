package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.LandeTo.API.MoreGames;

import org.junit.Test;
import org.robolectric.Robolectric;

/** AD on the title takes the banner off, opens more games, and the return puts the banner back. */
public class MoreGamesTest extends GameTest {
	@Test
	public void adButtonOpensTheStoreListAndTheBannerComesBack() {
		startGame();
		waitTitle();
		// 460 is the button's place on the title, and 48 is the title's screen offset given in
		// TitleTest.
		tap(460 + 48, 180);
		Intent[] started = new Intent[1];
		waitFor("more games", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(MoreGames.class.getName(), started[0].getComponent().getClassName());
		assertNull(ScooterHero_Lite.adView.getParent());

		Activity more = Robolectric.buildActivity(MoreGames.class, started[0]).setup().get();
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://"));
		assertTrue(more.isFinishing());

		// Back in the game, and once more, as Android pauses and resumes it.
		controller.pause().resume();
		controller.pause().resume();
		assertSame(activity.activityLayout, ScooterHero_Lite.adView.getParent());
		assertEquals(1, activity.activityLayout.indexOfChild(ScooterHero_Lite.adView));
	}
}

/*
 * Checks the static banner view ScooterHero_Lite puts into activityLayout: its parent and top rule
 * after create, its visibility through setAdVisibility, and its move by SetAdViewLayout. Each
 * change is followed by idling the main looper before the view is read.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The banner: placed at the top, hidden and shown, moved to the bottom, by the activity's methods. */
public class BannerTest extends GameTest {
	@After
	public void bannerBackToTop() {
		// The alignment is static: the next activity would start with it.
		ScooterHero_Lite.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_TOP);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getRules is indexed by verb; a parent alignment reads RelativeLayout.TRUE, and an unset one
	 * reads 0.
	 */
	private static int rule(int verb) {
		return ((RelativeLayout.LayoutParams) ScooterHero_Lite.adView.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void bannerAtTopHidesShowsAndMovesToBottom() {
		controller = Robolectric.buildActivity(ScooterHero_Lite.class).create().visible();
		activity = controller.get();
		View banner = ScooterHero_Lite.adView;
		assertSame(activity.activityLayout, banner.getParent());
		assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));

		activity.setAdVisibility(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		activity.setAdVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		ScooterHero_Lite.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_BOTTOM);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The top rule reads 0 after the move, so the banner is not anchored to both edges.
		assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
	}
}

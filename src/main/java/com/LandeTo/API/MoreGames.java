/*
 * Opens the store search link in a new task and finishes at once.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sends the player to the store's list of the maker's games and closes at once, so the game's
 * onResume puts its banner back.
 */
public class MoreGames extends Activity {

	private static final String MoreGamesUrl = "market://search?q=pub:veltabex";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MoreGamesUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
		// Reached even when no app could open the link.
		finish();
	}
}

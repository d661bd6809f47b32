/*
 * Starts the game against a local HomeAdsServer through the proxy properties and follows it from
 * the logo (mode 2) to the title. It checks the background drawable, the requests made at the
 * logo, the canvas size, the title's button types and the menu music.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import adserver.HomeAdsServer;

/**
 * Job 1: the start, the logo with its stats ping and house-ads check, then the title.
 */
public class StartTest extends GameTest {
	private HomeAdsServer server;

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// The single test always sets server, so no null check is made.
		server.stop();
	}

	@Test
	public void logoPingsAndChecksAdsThenTheTitleShowsItsButtonsWithMusic() throws Exception {
		server = HomeAdsServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		startGame(33);
		waitFor("the logo", () -> C_Global.g_GameMode == 2);
		// The canvas's mTextACT array is read once; the later check on the same reference shows
		// that it now holds the title background.
		int[] background = (int[]) field(C_OPhoneApp.cLib.getGameCanvas(), "mTextACT");
		assertEquals(R.drawable.scr_logo, background[0]);
		waitFor("the stats ping and the ads check", () -> server.requests().toString().contains("inlineflow")
				&& server.requests().toString().contains("/adcheck"));
		C_OPhoneApp.cLib.setFrameReflashTime(FRAME_MS);
		waitTitle();
		assertEquals(R.drawable.scr_sceneopen, background[0]);
		Bitmap frame = (Bitmap) field(C_OPhoneApp.cLib, "mFront");
		assertEquals("the 320x576 canvas, scaled to the screen", "320x576", frame.getWidth() + "x" + frame.getHeight());
		Set<Integer> buttons = new HashSet<Integer>();
		for (C_EVTBTN button : (C_EVTBTN[]) field(scene("c_SceneOpen"), "c_EVTBTN"))
			if (button.EVT.Valid)
				buttons.add(button.m_BTNType);
		// The title must show exactly these six button types, no more and no fewer.
		assertEquals(Set.of(20, 22, 38, 28, 29, 30), buttons);
		assertTrue(C_OPhoneApp.cLib.getMediaManager().CH_MediaIsPlaying(0));
	}
}

/*
 * Calls C_GameInfo.calGameScore on an instance made without an engine, after setting the C_Global
 * values it reads, and checks one call at a time.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The score drain and the fuel bar that runs rest on.
 */
public class C_GameInfoTest {
	private final C_GameInfo info = new C_GameInfo(null);

	private void drain(int pending, int score, int expectedPending, int expectedScore) {
		C_Global.g_PriseSocre = pending;
		C_Global.g_CurScore = score;
		info.calGameScore();
		assertEquals(expectedPending, C_Global.g_PriseSocre);
		assertEquals(expectedScore, C_Global.g_CurScore);
	}

	@Test
	public void pendingScoreDrainsInStepsThatGrowWithItAndNeverBelowZero() {
		C_Global.g_GameMode = 8;
		// In mode 8 each call moves a tenth of the pending score, as 5001 moves 500 and 51 moves
		// 5, and 1 below that; a negative pending score takes 1 back per call, and the score stops
		// at 0.
		drain(5001, 0, 4501, 500);
		drain(1001, 0, 901, 100);
		drain(101, 0, 91, 10);
		drain(51, 0, 46, 5);
		drain(3, 7, 2, 8);
		drain(0, 7, 0, 7);
		drain(-2, 7, -1, 6);
		drain(-1, 0, 0, 0);
	}

	@Test
	public void gasPlantSupplyFillsTheBarUpToFull() {
		C_Global.g_GameMode = 9;
		C_Global.g_PriseSocre = 0;
		C_Global.g_GetSupply = 0;
		// The bar length is kept shifted left by 16, so this is 10; one supply adds 20, making 30,
		// and from 80 it stops at BLOODBARLEN.
		C_Global.g_BloodBarLen = 10 << 16;
		C_GameInfo.GetGameSupply();
		info.calGameScore();
		assertEquals(30 << 16, C_Global.g_BloodBarLen);
		assertEquals(0, C_Global.g_GetSupply);
		C_Global.g_BloodBarLen = 80 << 16;
		C_GameInfo.GetGameSupply();
		info.calGameScore();
		assertEquals(C_GameInfo.BLOODBARLEN, C_Global.g_BloodBarLen);
	}
}

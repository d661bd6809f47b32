/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

public class GameMath {
	/**
	 * Whether the span [a - aL, a + aR] meets the span [b - bL, b + bR].
	 */
	public static boolean CHKTouch(int aL, int a, int aR, int bL, int b, int bR) {
		return a - aL <= b + bR && b - bL <= a + aR;
	}
}

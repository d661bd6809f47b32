/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

/**
 * One queued message: its code, its parameter and a point.
 */
public class C_MSG {
	private final int mMessage;
	private final int mWParam;
	private final int mX;
	private final int mY;

	C_MSG(int message, int wparam, int x, int y) {
		mMessage = message;
		mWParam = wparam;
		mX = x;
		mY = y;
	}

	public int GetMsgMessage() { return mMessage; }

	public int GetwParam() { return mWParam; }

	public int GetCursorX() { return mX; }

	public int GetCursorY() { return mY; }
}

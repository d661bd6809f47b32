/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches and keys, handed in by the activity's thread and taken by the game thread once a frame.
 * Touches are turned from screen pixels into the game's space: the view's scale is undone, then
 * the screen offset, then the orientation.
 */
public class GameInput {
	private static final int DOWN = 0, MOVE = 1, UP = 2;

	private final C_Lib mLib;
	private final List<int[]> mTouches = new ArrayList<int[]>();
	private final List<Integer> mKeysUp = new ArrayList<Integer>();
	private int mOffX, mOffY;
	private int mOrientation = 0;

	private boolean mDown, mMove, mUp;
	private int mDownX, mDownY, mMoveX, mMoveY;
	private final List<Integer> mReadKeysUp = new ArrayList<Integer>();

	GameInput(C_Lib lib) {
		mLib = lib;
	}

	public void SetScreenOffset(int x, int y) {
		mOffX = x;
		mOffY = y;
	}

	public void SetScreenOrientation(int orientation) {
		mOrientation = orientation;
	}

	public void SetTouchDown(int x, int y) { addTouch(DOWN, x, y); }

	public void SetTouchMove(int x, int y) { addTouch(MOVE, x, y); }

	public void SetTouchUp(int x, int y) { addTouch(UP, x, y); }

	private synchronized void addTouch(int kind, int x, int y) {
		mTouches.add(new int[] { kind, x, y });
	}

	/**
	 * Takes the touches since the last call. A release that comes after a press taken in this same
	 * call is left for the next one, so a short tap is still seen as held for a frame.
	 */
	public synchronized void ReadTouch() {
		mDown = mMove = mUp = false;
		while (!mTouches.isEmpty()) {
			int[] t = mTouches.get(0);
			if (t[0] == UP && mDown)
				break;
			mTouches.remove(0);
			int[] p = toGame(t[1], t[2]);
			if (t[0] == DOWN) {
				mDown = true;
				mDownX = p[0];
				mDownY = p[1];
			} else if (t[0] == MOVE) {
				mMove = true;
				mMoveX = p[0];
				mMoveY = p[1];
			} else {
				mUp = true;
			}
		}
	}

	private int[] toGame(int screenX, int screenY) {
		int x = (int) (screenX / mLib.getScaleX()) - mOffX;
		int y = (int) (screenY / mLib.getScaleY()) - mOffY;
		if (mOrientation == 1)
			return new int[] { y, mLib.getGameCanvas().getViewHeight() - x };
		return new int[] { x, y };
	}

	public boolean CHKTouchDown() { return mDown; }

	public boolean CHKTouchMove() { return mMove; }

	public boolean CHKTouchUp() { return mUp; }

	public int GetTouchDownX() { return mDownX; }

	public int GetTouchDownY() { return mDownY; }

	public int GetTouchMoveX() { return mMoveX; }

	public int GetTouchMoveY() { return mMoveY; }

	/**
	 * Presses need no record: the game acts on releases only.
	 */
	public synchronized void onKeyDown(int keyCode) {
	}

	public synchronized void onKeyUp(int keyCode) {
		mKeysUp.add(keyCode);
	}

	/**
	 * Takes the keys released since the last call.
	 */
	public synchronized void ReadKeyBoard() {
		mReadKeysUp.clear();
		mReadKeysUp.addAll(mKeysUp);
		mKeysUp.clear();
	}

	public synchronized boolean CHKUpKey(int keyCode) {
		return mReadKeysUp.contains(keyCode);
	}
}

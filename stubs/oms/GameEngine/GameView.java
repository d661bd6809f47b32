/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;

/**
 * The view that shows the library's frames, scaled to the screen.
 */
public class GameView extends View {
	private C_Lib mLib;

	public GameView(Activity activity) {
		super(activity);
	}

	public void SetDraw(C_Lib lib) {
		mLib = lib;
		lib.setView(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mLib != null)
			mLib.drawFront(canvas);
	}

	public void onPause() {
	}

	public void onResume() {
		invalidate();
	}

	public void onDestory() {
		if (mLib != null)
			mLib.setView(null);
		mLib = null;
	}
}

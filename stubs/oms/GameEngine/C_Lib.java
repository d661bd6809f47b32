/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * The library the game runs on. Each frame is drawn into an off-screen bitmap, the logical
 * canvas, which the GameView shows scaled to the screen. The game thread blocks in WaitBLK,
 * ViewOpen and ViewDark; interrupting it ends the game thread there.
 */
public class C_Lib {
	private final Context mContext;
	private Activity mActivity;
	private final GameCanvas mGameCanvas;
	private final GameInput mInput;
	private final MediaManager mMediaManager;
	private final MessageManager mMessageMgr;

	private int mCanvasW = 320, mCanvasH = 480;
	private float mScaleX = 1.0f, mScaleY = 1.0f;
	private int mFrameTime = 33;
	private int mVBLCount = 0;
	private long mLastFrame = 0;
	/** Black laid over the picture, 0 to 255: the fade. */
	private int mDark = 0;

	private Bitmap mBack;
	private Bitmap mFront;
	private final Object mFrontLock = new Object();
	private GameView mView;

	/**
	 * @param textLayers  background layers
	 * @param maxSprites  sprites a frame can queue
	 * @param maxMessages taken for the callers' sake; the message queue grows as needed
	 */
	public C_Lib(Context context, int textLayers, int maxSprites, int maxMessages) {
		mContext = context;
		mGameCanvas = new GameCanvas(this, context, textLayers, maxSprites);
		mInput = new GameInput(this);
		mMediaManager = new MediaManager(context);
		mMessageMgr = new MessageManager();
	}

	public void SetActivity(Activity activity) { mActivity = activity; }

	public Activity GetActivity() { return mActivity; }

	public Context getMContext() { return mContext; }

	public GameCanvas getGameCanvas() { return mGameCanvas; }

	public GameInput getInput() { return mInput; }

	public MediaManager getMediaManager() { return mMediaManager; }

	public MessageManager getMessageMgr() { return mMessageMgr; }

	/**
	 * The logical canvas' size, shown scaled by SetCanvasScale.
	 */
	public void SetCanvaseSize(int width, int height) {
		mCanvasW = width;
		mCanvasH = height;
	}

	public void SetCanvasScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	/**
	 * A canvas of the screen's own size, shown unscaled.
	 */
	public void SetReflashSize(int width, int height, float density) {
		mCanvasW = width;
		mCanvasH = height;
		mScaleX = 1.0f;
		mScaleY = 1.0f;
	}

	float getScaleX() { return mScaleX; }

	float getScaleY() { return mScaleY; }

	void setView(GameView view) { mView = view; }

	public void setFrameReflashTime(int millis) { mFrameTime = millis; }

	public int getVBLCount() { return mVBLCount; }

	public void ClearACT() { mGameCanvas.ClearACT(); }

	/**
	 * Ends a frame: draws it, shows it and sleeps out the rest of the frame time.
	 */
	public void WaitBLK() {
		drawFrame();
		long now = System.nanoTime() / 1000000L;
		long rest = mFrameTime - (now - mLastFrame);
		sleep(rest < 0 || rest > mFrameTime ? 0 : rest);
		mLastFrame = System.nanoTime() / 1000000L;
		mVBLCount++;
	}

	/**
	 * Fades the current picture in from black over the given frames.
	 */
	public void ViewOpen(int frames) {
		for (int i = frames - 1; i >= 0; i--) {
			mDark = 255 * i / frames;
			WaitBLK();
		}
	}

	/**
	 * Fades the current picture out to black over the given frames; it stays dark until the next
	 * ViewOpen.
	 */
	public void ViewDark(int frames) {
		for (int i = 1; i <= frames; i++) {
			mDark = 255 * i / frames;
			WaitBLK();
		}
	}

	public void onPause() { mMediaManager.onPause(); }

	public void onResume() { mMediaManager.onResume(); }

	private void drawFrame() {
		if (mBack == null || mBack.getWidth() != mCanvasW || mBack.getHeight() != mCanvasH)
			mBack = Bitmap.createBitmap(mCanvasW, mCanvasH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBack);
		canvas.drawColor(Color.BLACK);
		mGameCanvas.draw(canvas);
		if (mDark != 0)
			canvas.drawColor(Color.argb(mDark, 0, 0, 0));
		synchronized (mFrontLock) {
			Bitmap shown = mFront;
			mFront = mBack;
			mBack = shown;
		}
		if (mView != null)
			mView.postInvalidate();
	}

	/**
	 * Draws the last finished frame onto the view's canvas, scaled to the screen.
	 */
	void drawFront(Canvas canvas) {
		synchronized (mFrontLock) {
			if (mFront == null)
				return;
			canvas.save();
			canvas.scale(mScaleX, mScaleY);
			canvas.drawBitmap(mFront, 0, 0, null);
			canvas.restore();
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException("game thread stopped", e);
		}
	}
}

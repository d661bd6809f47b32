/*
 * Decodes the picture file named by CCHomeAds' static fields and, only when that yields a bitmap
 * of positive size, installs PictureView, calls CCHomeAds.adInFlow and arms a main-thread
 * time-out. PictureView works out one scale and offset for both drawing and touches, so the
 * CCHomeAds boxes, given in picture pixels, line up with the screen. onDestroy cancels the
 * time-out and recycles the bitmap, which the view checks before every use.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * Shows the picture CCHomeAds downloaded over the whole screen, scaled to fit. A tap released
 * inside the close box closes it; one inside the free box counts the click, opens the free
 * link and closes it. It closes by itself after CCHomeAds.mAdsShowTime ms.
 */
public class CCHomeAdsActivity extends Activity {

	private Bitmap mBitmap;
	/**
	 * Bound to the main looper, so the time-out runs on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTimeOut = new Runnable() {

		public void run() {
			// Skips finish when a tap has already closed the activity.
			if (!isFinishing())
				finish();
		}
	};

	/**
	 * Uses the folder CCHomeAds chose, or the app's private files folder while none is set;
	 * mFileName is appended as is, so the caller checks it first.
	 */
	private static String getPicturePath(Context context) {
		if (CCHomeAds.mFileFolderPath != null)
			return CCHomeAds.mFileFolderPath + "/" + CCHomeAds.mFileName;
		return context.getFilesDir().getAbsolutePath() + "/" + CCHomeAds.mFileName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A missing file is checked first: some bitmap decoders (Robolectric's legacy graphics)
		// return a placeholder picture for any path.
		if (CCHomeAds.mFileName != null && CCHomeAds.mFileName.length() != 0) {
			File picture = new File(getPicturePath(this));
			// An empty file is treated like a missing one, so decodeFile only sees a file with
			// content.
			if (picture.isFile() && picture.length() != 0L)
				mBitmap = BitmapFactory.decodeFile(picture.getPath());
		}
		// Closing here comes before the view, adInFlow and the timer, so none of them happens for
		// a picture that was never shown.
		if (mBitmap == null || mBitmap.getWidth() <= 0 || mBitmap.getHeight() <= 0) {
			finish();
			return;
		}
		setContentView(new PictureView(this));
		CCHomeAds.adInFlow();
		// onDestroy removes this callback, so it cannot fire for a closed activity.
		mHandler.postDelayed(mTimeOut, CCHomeAds.mAdsShowTime);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mTimeOut);
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Half-open test: the left and top edges are inside, the right and bottom are not, so with
	 * left 0 and right 100, x 99.9 is inside and x 100 is not.
	 */
	private static boolean inRect(CCHomeAds.CRect rect, float x, float y) {
		return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
	}

	/**
	 * Called with a released touch in the picture's own pixels.
	 */
	private void onPictureTouch(float x, float y) {
		if (isFinishing())
			return;
		// The close box is tested first, so where the two boxes overlap a tap closes without
		// calling adOutFlow.
		if (inRect(CCHomeAds.mCloseBtn, x, y)) {
			finish();
		} else if (inRect(CCHomeAds.mFreeAdsBtn, x, y)) {
			CCHomeAds.adOutFlow();
			if (CCHomeAds.mFreeAdsUrl != null) {
				try {
					// When no app can view the URL the exception is ignored, so finish below still
					// runs.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CCHomeAds.mFreeAdsUrl)));
				} catch (ActivityNotFoundException e) {
				}
			}
			finish();
		}
	}

	/**
	 * Draws the picture as large as fits, centred on black, and maps touches back through the
	 * same scale and offset.
	 */
	private class PictureView extends View {

		private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final RectF mDst = new RectF();
		private float mScale;

		public PictureView(Context context) {
			super(context);
			setBackgroundColor(Color.BLACK);
		}

		private void layoutPicture() {
			int bw = mBitmap.getWidth();
			int bh = mBitmap.getHeight();
			// The smaller ratio keeps the whole picture on screen: a 480x800 view and a 240x320
			// picture give min(2.0, 2.5) = 2.0, a 480x640 drawn area and offsets 0 and 80.
			mScale = Math.min((float) getWidth() / bw, (float) getHeight() / bh);
			float offX = (getWidth() - bw * mScale) / 2f;
			float offY = (getHeight() - bh * mScale) / 2f;
			mDst.set(offX, offY, offX + bw * mScale, offY + bh * mScale);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (mBitmap == null || mBitmap.isRecycled())
				return;
			layoutPicture();
			canvas.drawBitmap(mBitmap, null, mDst, mPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (mBitmap == null || mBitmap.isRecycled())
				return false;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				layoutPicture();
				// A view with zero width or height gives scale 0, and this check avoids dividing
				// by it; with the layout above, a release at screen (100, 280) maps to picture
				// (50, 100).
				if (mScale > 0)
					onPictureTouch((event.getX() - mDst.left) / mScale, (event.getY() - mDst.top) / mScale);
			}
			// Consuming ACTION_DOWN as well is what makes the view receive the later ACTION_UP.
			return true;
		}
	}
}

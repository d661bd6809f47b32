// Stand-in for the banner ad SDK, written for this project: there is no ad network here, only
// what ScooterHero_Lite needs to build and show its banner place.
package com.google.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The banner's place on screen: a dark bar reading "AD", as wide as it is given and as high as
 * the banner size scaled by the display density. Loading never finds an ad: the listener is
 * told NO_FILL on the main looper. The publisher id is not used.
 */
public class AdView extends View implements Ad {

	private final AdSize mAdSize;
	private AdListener mAdListener;
	private final Paint mBarPaint = new Paint();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
		mAdSize = adSize;
		mBarPaint.setColor(Color.rgb(32, 32, 32));
		mTextPaint.setColor(Color.rgb(200, 200, 200));
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setFakeBoldText(true);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * The request is ignored and nothing is fetched, whereas the real SDK loads an ad and calls
	 * onReceiveAd when one arrives.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			public void run() {
				AdListener listener = mAdListener;
				if (listener != null)
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	private int dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			width = dpToPx(mAdSize.getWidth());
		int height = dpToPx(mAdSize.getHeight());
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
			height = MeasureSpec.getSize(heightMeasureSpec);
		else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, h, mBarPaint);
		mTextPaint.setTextSize(h * 0.5f);
		float y = h / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
		canvas.drawText("AD", w / 2f, y, mTextPaint);
	}
}

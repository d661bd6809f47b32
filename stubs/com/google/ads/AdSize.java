// Stand-in for the banner ad SDK, written for this project: there is no ad network here, only
// what ScooterHero_Lite needs to build and show its banner place.
package com.google.ads;

/**
 * A banner size in dp.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	private AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}

/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Background ("text") layers and the queue of sprites drawn this frame. Sprites are placed in
 * the game's space and turned onto the canvas by the screen orientation; each drawable is drawn
 * with its hot spot on the given point.
 */
public class GameCanvas {
	private final C_Lib mLib;
	private final Resources mRes;
	private final String mPackage;

	private final int[] mTextACT;
	private final int[] mTextX;
	private final int[] mTextY;

	private final int[] mSprACT;
	private final int[] mSprX;
	private final int[] mSprY;
	private final int[] mSprLayer;
	private final float[] mSprRotate;
	private final float[] mSprScale;
	private int mSprCount = 0;
	private int mMaxLayer = 1;

	private int mOrientation = 0;
	private int mViewH = 0;
	private int mBackOffX, mBackOffY;
	private int mSprOffX, mSprOffY;

	private final Map<Integer, Bitmap> mBitmaps = new HashMap<Integer, Bitmap>();
	private final Map<Integer, int[]> mHotSpots = new HashMap<Integer, int[]>();

	GameCanvas(C_Lib lib, Context context, int textLayers, int maxSprites) {
		mLib = lib;
		mRes = context.getResources();
		mPackage = context.getPackageName();
		mTextACT = new int[textLayers];
		mTextX = new int[textLayers];
		mTextY = new int[textLayers];
		mSprACT = new int[maxSprites];
		mSprX = new int[maxSprites];
		mSprY = new int[maxSprites];
		mSprLayer = new int[maxSprites];
		mSprRotate = new float[maxSprites];
		mSprScale = new float[maxSprites];
	}

	public void SetMaxLogicLayer(int layers) {
		mMaxLayer = layers;
	}

	/**
	 * 1 turns the game's landscape space onto the portrait canvas: (x, y) lands at
	 * (H - y, x), H being the height given to SetViewRect.
	 */
	public void SetScreenOrientation(int orientation) {
		mOrientation = orientation;
	}

	public void SetViewRect(int x, int y, int width, int height) {
		mViewH = height;
	}

	public void SetBackgroundDrawOffset(int x, int y) {
		mBackOffX = x;
		mBackOffY = y;
	}

	public void SetSpriteDrawOffset(int x, int y) {
		mSprOffX = x;
		mSprOffY = y;
	}

	int getViewHeight() { return mViewH; }

	/**
	 * Loads a whole-screen picture into a background layer, drawn unturned at (x, its y).
	 */
	public void LoadText(int drawable, int layer, int x) {
		mTextACT[layer] = drawable;
		mTextX[layer] = x;
		mTextY[layer] = 0;
	}

	public void SetTextYVal(int layer, int y) {
		mTextY[layer] = y;
	}

	/**
	 * Reads the sprite table: a line "name hotX hotY" gives a drawable's hot spot in its own
	 * pixels. Drawables that it does not name keep their centre.
	 */
	public void InitACT(int bank, int rawTable) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(mRes.openRawResource(rawTable)));
			String line;
			while ((line = in.readLine()) != null) {
				String[] part = line.trim().split("\\s+");
				if (part.length < 3)
					continue;
				int id = mRes.getIdentifier(part[0], "drawable", mPackage);
				if (id != 0)
					mHotSpots.put(id, new int[] { Integer.parseInt(part[1]), Integer.parseInt(part[2]) });
			}
			in.close();
		} catch (IOException e) {
		}
	}

	public void FreeAllACT() {
		mBitmaps.clear();
	}

	public void ViewDark(int frames) {
		mLib.ViewDark(frames);
	}

	public void ClearACT() {
		mSprCount = 0;
	}

	public void WriteSprite(int drawable, int x, int y, int layer) {
		WriteSprite(drawable, x, y, layer, 0, 1.0f);
	}

	/**
	 * Queues a drawable for this frame, turned by degrees and scaled about its hot spot. Drawable
	 * 0 draws nothing.
	 */
	public void WriteSprite(int drawable, int x, int y, int layer, float degrees, float scale) {
		if (drawable == 0 || mSprCount >= mSprACT.length)
			return;
		int i = mSprCount++;
		mSprACT[i] = drawable;
		mSprX[i] = x;
		mSprY[i] = y;
		mSprLayer[i] = layer;
		mSprRotate[i] = degrees;
		mSprScale[i] = scale;
	}

	public int GetSpriteXHitL(int drawable) {
		return drawable == 0 ? 0 : getHotSpot(drawable)[0];
	}

	public int GetSpriteXHitR(int drawable) {
		return drawable == 0 ? 0 : getBitmap(drawable).getWidth() - getHotSpot(drawable)[0];
	}

	public int GetSpriteYHitU(int drawable) {
		return drawable == 0 ? 0 : getHotSpot(drawable)[1];
	}

	public int GetSpriteYHitD(int drawable) {
		return drawable == 0 ? 0 : getBitmap(drawable).getHeight() - getHotSpot(drawable)[1];
	}

	private Bitmap getBitmap(int drawable) {
		Bitmap bitmap = mBitmaps.get(drawable);
		if (bitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inScaled = false;
			bitmap = BitmapFactory.decodeResource(mRes, drawable, opts);
			mBitmaps.put(drawable, bitmap);
		}
		return bitmap;
	}

	private int[] getHotSpot(int drawable) {
		int[] hot = mHotSpots.get(drawable);
		if (hot == null) {
			Bitmap bitmap = getBitmap(drawable);
			hot = new int[] { bitmap.getWidth() / 2, bitmap.getHeight() / 2 };
			mHotSpots.put(drawable, hot);
		}
		return hot;
	}

	/**
	 * Draws the background layers, then the queued sprites layer by layer, lowest first.
	 */
	void draw(Canvas canvas) {
		for (int l = 0; l < mTextACT.length; l++) {
			if (mTextACT[l] != 0)
				canvas.drawBitmap(getBitmap(mTextACT[l]), mTextX[l] + mBackOffX, mTextY[l] + mBackOffY, null);
		}
		for (int layer = 0; layer < mMaxLayer; layer++) {
			for (int i = 0; i < mSprCount; i++) {
				if (mSprLayer[i] == layer)
					drawSprite(canvas, i);
			}
		}
	}

	private void drawSprite(Canvas canvas, int i) {
		Bitmap bitmap = getBitmap(mSprACT[i]);
		int[] hot = getHotSpot(mSprACT[i]);
		float px, py;
		if (mOrientation == 1) {
			px = mViewH - mSprY[i] + mSprOffX;
			py = mSprX[i] + mSprOffY;
		} else {
			px = mSprX[i] + mSprOffX;
			py = mSprY[i] + mSprOffY;
		}
		boolean turned = mSprRotate[i] != 0 || mSprScale[i] != 1.0f;
		if (turned) {
			canvas.save();
			canvas.rotate(mSprRotate[i], px, py);
			canvas.scale(mSprScale[i], mSprScale[i], px, py);
		}
		canvas.drawBitmap(bitmap, px - hot[0], py - hot[1], null);
		if (turned)
			canvas.restore();
	}
}

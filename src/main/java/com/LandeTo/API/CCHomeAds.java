/*
 * Fetches a home-screen ad setup from a server on a worker thread, keeps the ad picture in a
 * folder on external storage or in the app's files directory, and starts CCHomeAdsActivity with a
 * random chance. loadHomeAds is the entry point: init resets the show odds, the network is
 * checked, and getAdsInfo parses the server reply into the static fields before calling
 * getHomeAds. getHomeAds compares the cached picture with the name remembered under "picname" in
 * SharedPreferences and then shows it, downloads it again, or deletes a stale file. All state is
 * public static and is written from worker threads, and init must run before any other method
 * because they all go through mActivity.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CCHomeAds {

	/**
	 * Set only by init; every preference, file and package lookup below dereferences it.
	 */
	public static Activity mActivity;

	/**
	 * These defaults mean a 1 in 2 chance of showing and 5000 ms display time, until the server's
	 * "art" field overwrites them.
	 */
	protected static final void init(Activity act) {
		mActivity = act;
		mClienVisible = true;
		mAdsShowValidRange = 1;
		mAdsShowRange = 2;
		mAdsShowTime = 5000;
		mRandom.setSeed(System.nanoTime());
	}

	public static boolean isNetWorkAvailable(Context context) {

		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * getAdsInfo only starts a thread, so this returns at once and the ad may open later.
	 */
	public static final void loadHomeAds(Activity act) {

		init(act);
		if (!isNetWorkAvailable(act)) {
			Log.d("TAG", "net error!");
		} else
			getAdsInfo();
	}

	/**
	 * Runs on getAdsInfo's thread. It does nothing when the server disabled ads or the promoted
	 * package is already installed. Otherwise there are four cases. If no picture decodes, any
	 * differently named remembered file is deleted and a download starts. If one decodes but no
	 * name is remembered, the name is recorded and a download starts. If the remembered name
	 * matches, the ad is shown by chance, or downloaded again when the file is empty. If the name
	 * differs, the old file is deleted before downloading.
	 */
	protected static final void getHomeAds() {

		if (!mIsVisible)
			return;
		// Called for its side effect: it sets mFileFolderPath when external storage is mounted,
		// which picks the cache folder used below.
		isStorageExit(FolderName);
		if (chkApkIsInstalled(mTargetPackageName))
			return;
		SharedPreferences sp = mActivity.getSharedPreferences(PreferencesFileName, Context.MODE_PRIVATE);
		String memPicName = sp.getString("picname", "");
		// A remembered name containing a separator or "."/".." is treated as absent, so deleteFile
		// only joins a plain name to the cache folder.
		if (!isPlainFileName(memPicName))
			memPicName = "";
		Bitmap bitmap = null;
		if (mFileFolderPath != null)
			bitmap = BitmapFactory.decodeFile(mFileFolderPath + "/" + mFileName);
		else
			bitmap = BitmapFactory.decodeFile(mActivity.getFilesDir().getAbsolutePath() + "/" + mFileName);
		if (bitmap == null) {
			if ((memPicName.length() != 0) && (!memPicName.equals(mFileName))) {
				String fileFullName = mActivity.getFilesDir().getAbsolutePath() + "/" + memPicName;
				if (mFileFolderPath != null)
					fileFullName = mFileFolderPath + "/" + memPicName;
				deleteFile(fileFullName);
			}
			savePreferences();
			downloadAds();
		} else {
			// The bitmap is decoded only to prove the file is a readable image, so it is released
			// straight away.
			bitmap.recycle();
			if (memPicName.length() == 0) {
				savePreferences();
				downloadAds();
			} else if (memPicName.equals(mFileName)) {
				String fileFullName = mActivity.getFilesDir().getAbsolutePath() + "/" + mFileName;
				if (mFileFolderPath != null)
					fileFullName = mFileFolderPath + "/" + memPicName;
				if (chkFileIsExist(fileFullName)) {

					// nextInt already returns 0..range-1, so the modulo changes nothing; with
					// range 2 and valid range 1, only 0 passes, about half the time.
					int valid = mRandom.nextInt(mAdsShowRange) % mAdsShowRange;
					if (valid < mAdsShowValidRange && mClienVisible)
						showAds(mFileName);
				} else {
					downloadAds();
				}
			} else {
				String fileFullName = mActivity.getFilesDir().getAbsolutePath() + "/" + memPicName;
				if (mFileFolderPath != null)
					fileFullName = mFileFolderPath + "/" + memPicName;
				deleteFile(fileFullName);
				savePreferences();
				downloadAds();
			}
		}
	}

	public static final void setHomeAdsVisible(boolean visible) {
		mClienVisible = visible;
	}

	protected static final void downloadAds() {

		// openFileOutput takes a name relative to the files directory, so the bare name is passed
		// when there is no external folder.
		if (mFileFolderPath != null)
			downloadAds(mPictureUrl, mFileFolderPath + "/" + mFileName);
		else
			downloadAds(mPictureUrl, mFileName);
	}

	public static final void getAdsInfo() {

		Thread t = new Thread() {

			public void run() {

				Map<String, String> resMap = HttpClient.doRequest2Object(ServerUrl);
				if (resMap != null) {
					try {
						if ("1".equals(resMap.get("flag"))) {
							mIsVisible = true;
							mPictureUrl = resMap.get("adurl");
							mFreeAdsUrl = resMap.get("freeurl");
							mFileName = mPictureUrl.substring(mPictureUrl.lastIndexOf("/") + 1);
							if (!isPlainFileName(mFileName)) {
								mIsVisible = false;
								return;
							}
							mTargetPackageName = mFreeAdsUrl.substring(mFreeAdsUrl.lastIndexOf("id=") + 3);
							String[] showpos = resMap.get("closepos").split(",");
							mCloseBtn.left = Integer.parseInt(showpos[0]);
							mCloseBtn.top = Integer.parseInt(showpos[1]);
							mCloseBtn.right = Integer.parseInt(showpos[2]);
							mCloseBtn.bottom = Integer.parseInt(showpos[3]);
							showpos = resMap.get("freepos").split(",");
							mFreeAdsBtn.left = Integer.parseInt(showpos[0]);
							mFreeAdsBtn.top = Integer.parseInt(showpos[1]);
							mFreeAdsBtn.right = Integer.parseInt(showpos[2]);
							mFreeAdsBtn.bottom = Integer.parseInt(showpos[3]);
							// "art" is range, valid range and show time in that order; "3,1,5000"
							// shows roughly one time in three, for 5000 ms.
							String[] ArtIdx = resMap.get("art").split(",");
							mAdsShowRange = Integer.parseInt(ArtIdx[0]);
							mAdsShowValidRange = Integer.parseInt(ArtIdx[1]);
							mAdsShowTime = Integer.parseInt(ArtIdx[2]);
							getHomeAds();
						} else {
							mIsVisible = false;
						}
					} catch (Exception e) {
					}
				}
			}
		};
		t.start();
	}

	/**
	 * Scans every installed package; the ad is skipped once the promoted package is found.
	 */
	protected static final boolean chkApkIsInstalled(String ApkName) {

		List<PackageInfo> packages_ = mActivity.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages_.size(); i++) {
			PackageInfo packageInfo = packages_.get(i);
			if (packageInfo.packageName.equals(ApkName))
				return true;
		}
		return false;
	}

	/**
	 * mFileName may be "" after a failed download, so the next run treats nothing as remembered
	 * and downloads again.
	 */
	public static final void savePreferences() {
		SharedPreferences sp = mActivity.getSharedPreferences(PreferencesFileName, Context.MODE_PRIVATE);
		sp.edit().putString("picname", mFileName).commit();
	}

	private static boolean isPlainFileName(String name) {
		return name != null && name.length() != 0 && name.indexOf('/') < 0
				&& name.indexOf('\\') < 0 && !name.equals(".") && !name.equals("..");
	}

	/**
	 * A zero-length file counts as missing, so a download that created the file but wrote nothing
	 * is retried.
	 */
	protected static final boolean chkFileIsExist(String FileName) {
		File findFile = new File(FileName);
		if ((!findFile.exists()) || (findFile.length() == 0L))
			return false;
		return true;
	}

	protected static final void deleteFile(String FileName) {
		File delFile = new File(FileName);
		if (delFile.exists())
			delFile.delete();
	}

	/**
	 * Leaves mFileFolderPath at its previous value and returns false when the storage is not
	 * mounted.
	 */
	public static final boolean isStorageExit(String folderName) {

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			mFileFolderPath = sdcardDir.getPath() + "/" + folderName;
			File mFile = new File(mFileFolderPath);
			if (!mFile.exists())
				mFile.mkdirs();
			return true;
		}
		return false;
	}

	/**
	 * Both counters call the server with this game's package as the pd parameter.
	 */
	public static final void adOutFlow() {
		CCWebConn.connectServer(mActivity, "http://www.adserver.example/w/BasCount/adoutflow?pd=" + PackageName);
	}

	public static final void adInFlow() {
		CCWebConn.connectServer(mActivity, "http://www.adserver.example/w/BasCount/adinflow?pd=" + PackageName);
	}

	/**
	 * name is a full path when the external folder is set and a bare file name otherwise, matching
	 * the two output branches. A completed download gets the same random show check as getHomeAds.
	 */
	public static final void downloadAds(String url, String name) {

		Thread t = new Thread() {

			public void run() {

				OutputStream fos = null;
				InputStream in = null;
				try {
					URL m = new URL(url);
					byte[] temp_buff = null;
					int mLen = 0;
					File mFileRecvTmp = new File(name);
					if (mFileFolderPath == null) {
						fos = mActivity.openFileOutput(name, Context.MODE_WORLD_READABLE);
					} else {
						fos = new FileOutputStream(mFileRecvTmp);
					}
					m.openConnection();
					in = m.openStream();
					byte[] buff = new byte[PictureBuffLen];
					while ((mLen = in.read(buff)) != -1) {
						// A short read is copied into an array of exactly mLen bytes so no
						// leftover buffer bytes reach the file.
						if (mLen < PictureBuffLen) {
							temp_buff = new byte[mLen];
							System.arraycopy(buff, 0, temp_buff, 0, mLen);
							fos.write(temp_buff);
						} else {
							fos.write(buff);
						}
					}
					buff = null;
					Log.d("TAG", " c ");
					in.close();
					fos.close();
					int valid = mRandom.nextInt(mAdsShowRange) % mAdsShowRange;
					if (valid < mAdsShowValidRange && mClienVisible)
						showAds(mFileName);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (in != null)
							in.close();
						if (fos != null)
							fos.close();
					} catch (Exception e2) {
					}
					// Clearing and saving the name makes the next getHomeAds download afresh
					// instead of trusting a partial file.
					mFileName = "";
					savePreferences();
				}
			}
		};
		t.setName("loadads");
		t.start();
	}

	public static final void showAds(String filename) {

		Intent mIntent = new Intent(mActivity, CCHomeAdsActivity.class);
		mActivity.startActivity(mIntent);
	}
	public static final String PreferencesFileName = "homePre";
	public static final String ServerUrl = "http://www.adserver.example/w/BasCount/adcheck";
	public static final int PictureBuffLen = 30720;
	public static final String FolderName = "temp";
	public static final String PackageName = "com.veltabex.game.ScooterHero_Lite";
	public static String mPictureUrl;
	public static String mFreeAdsUrl;
	public static String mTargetPackageName;
	public static boolean mIsVisible;
	public static boolean mClienVisible;
	public static String mFileFolderPath;
	public static String mFileName;
	public static int mAdsShowTime;
	public static int mAdsShowValidRange;
	public static int mAdsShowRange;
	public static Random mRandom = new Random();
	public static boolean mIsLandscape = false;
	public static final long ConnectTime = 4500L;

	public static class CRect {

		/**
		 * Arguments are in left, top, right, bottom order, the same order as the server's closepos
		 * and freepos lists.
		 */
		public CRect(int left, int top, int right, int bottom) {
			this.top = top;
			this.left = left;
			this.right = right;
			this.bottom = bottom;
		}
		public int left, top, right, bottom;
	}
	/**
	 * Default rectangles for the close and free-ad buttons; getAdsInfo overwrites their fields in
	 * place.
	 */
	public static CRect mCloseBtn = new CRect(274, 6, 313, 43), mFreeAdsBtn = new CRect(12, 428, 106, 467);
}

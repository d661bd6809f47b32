/*
 * Drives CCHomeAds.getHomeAds against a local HomeAdsServer and then checks whether
 * CCHomeAdsActivity was started, how many picture downloads the server saw and which files remain.
 * choose seeds the pictures and the remembered name, waits for download threads and runs the main
 * looper, so what they posted lands before the asserts. adNamed resets the static CCHomeAds
 * fields, because they outlive each test.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import adserver.HomeAdsServer;

/**
 * What getHomeAds does with the ad the server named: shows the stored picture, fetches a missing
 * one, deletes the one stored for an older ad. Native graphics, so a missing file decodes to null.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CCHomeAdsChoiceTest {
	private static final String AD = "homead.png", OLD = "old.png";
	private HomeAdsServer server;
	private Activity activity;

	@Before
	public void adNamed() throws Exception {
		server = HomeAdsServer.start(0);
		// HttpURLConnection reads these properties, so requests for HomeAdsServer.AD_URL reach the
		// local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		CCHomeAds.init(activity);
		CCHomeAds.mIsVisible = true;
		CCHomeAds.mPictureUrl = HomeAdsServer.AD_URL;
		CCHomeAds.mFileName = AD;
		CCHomeAds.mTargetPackageName = "com.example.advertised";
		CCHomeAds.mAdsShowRange = 1;
		CCHomeAds.mAdsShowValidRange = 1;
		// Null until mountSdCard has isStorageExit choose the external folder.
		CCHomeAds.mFileFolderPath = null;
	}

	@After
	public void stopServer() throws Exception {
		// Waits for downloads still running before the proxy is cleared and the server stopped, so
		// a late request does not reach the next test.
		downloadsEnd();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private static void downloadsEnd() throws InterruptedException {
		// Threads are found by the name loadads, and each join gives up after 20 s.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("loadads"))
				t.join(20000);
	}

	/** Where getHomeAds looks: the SD card's temp folder when mounted, else the app's files. */
	private File stored(String name) {
		String folder = CCHomeAds.mFileFolderPath;
		return new File(folder != null ? folder : activity.getFilesDir().getPath(), name);
	}

	/** Stores the pictures, remembers a name as the last ad, chooses, and waits for a download. */
	private void choose(String remembered, String... pictures) throws Exception {
		for (String name : pictures)
			try (FileOutputStream out = new FileOutputStream(stored(name))) {
				out.write(HomeAdsServer.makePicture());
			}
		// commit writes synchronously, so getHomeAds reads the new name.
		activity.getSharedPreferences(CCHomeAds.PreferencesFileName, Context.MODE_PRIVATE).edit()
				.putString("picname", remembered).commit();
		CCHomeAds.getHomeAds();
		downloadsEnd();
		// Runs what was posted to the main looper, so a start of CCHomeAdsActivity is recorded
		// before shown looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean shown() {
		// getNextStartedActivity consumes the intent, so each call sees only starts made since the
		// last one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent != null && intent.getComponent().getClassName().equals(CCHomeAdsActivity.class.getName());
	}

	private int fetches() {
		// Counts only requests for the picture path among all the server logged.
		return (int) server.requests().stream().filter(HomeAdsServer.PICTURE_PATH::equals).count();
	}

	private void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// isStorageExit is what sets mFileFolderPath; the assert checks that it chose a folder on
		// external storage.
		CCHomeAds.isStorageExit(CCHomeAds.FolderName);
		assertTrue(CCHomeAds.mFileFolderPath.startsWith(Environment.getExternalStorageDirectory().getPath()));
	}

	@Test
	public void storedPictureIsShownUnlessHiddenOrTheAppIsInstalled() throws Exception {
		mountSdCard();
		choose(AD, AD);
		assertTrue(shown());
		// Each case hides the ad another way: by setHomeAdsVisible, by mIsVisible, then by
		// installing the advertised package.
		CCHomeAds.setHomeAdsVisible(false);
		choose(AD, AD);
		assertFalse(shown());
		CCHomeAds.setHomeAdsVisible(true);
		CCHomeAds.mIsVisible = false;
		choose(AD, AD);
		assertFalse(shown());
		CCHomeAds.mIsVisible = true;
		PackageInfo app = new PackageInfo();
		app.packageName = CCHomeAds.mTargetPackageName;
		shadowOf(activity.getPackageManager()).installPackage(app);
		choose(AD, AD);
		assertFalse(shown());
		// No case downloads, since the picture was stored every time.
		assertEquals(0, fetches());
	}

	@Test
	public void missingOrUnrememberedPictureIsFetchedAndAStaleOneDeleted() throws Exception {
		mountSdCard();
		// The remembered name differs from mFileName, so the old file is deleted and the new
		// picture fetched, shown and remembered.
		choose(OLD, OLD);
		assertFalse(stored(OLD).exists());
		assertEquals(1, fetches());
		assertTrue(stored(AD).length() > 0);
		assertTrue(shown());
		assertEquals(AD, activity.getSharedPreferences(CCHomeAds.PreferencesFileName, Context.MODE_PRIVATE).getString("picname", ""));
		// An empty remembered name forces a fetch although the picture is on disk.
		choose("", AD);
		assertEquals(2, fetches());
	}

	/** Without an SD card the pictures live in the app's files, and are looked for there. */
	@Test
	public void withoutSdCardTheStoredPictureIsFoundInTheAppsFiles() throws Exception {
		// External storage starts removed here, so mFileFolderPath is still null from adNamed.
		assertEquals(Environment.MEDIA_REMOVED, Environment.getExternalStorageState());
		choose(AD, AD);
		assertEquals("fetches of a picture already stored", 0, fetches());
		assertTrue(shown());
		choose(OLD, OLD);
		assertFalse("the stale picture is left in " + activity.getFilesDir(), stored(OLD).exists());
	}
}

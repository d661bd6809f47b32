/*
 * Writes and reads the save file through C_Save.UpdataData and LoadData, and compares its bytes
 * with a ByteBuffer laid out as the file should be. The ten public static int fields are set and
 * read by name through reflection in file order, so INTS and the byte offsets in the tests must
 * change together. setUp creates the activity first, since C_Save is built on C_OPhoneApp.cLib and
 * the file lives in the app's files folder.
 */
package com.veltabex.game.ScooterHero_Lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The rules of ScooterHero_Lite.ini: 10 little-endian ints and 2 flag bytes, in SaveBuff's order. */
@RunWith(RobolectricTestRunner.class)
public class C_SaveTest {
	/** The int fields in file order; the two flags come between the fifth and the sixth. */
	private static final String[] INTS = { "g_HS_SuperMedal", "g_HS_GasPlant", "g_HS_SkillSchool",
			"g_HelpCount", "g_PlayCount", "g_HS_SuperMedal_E", "g_HS_GasPlant_E", "g_HS_SkillSchool_E",
			"g_HS_CrazyJump", "g_HS_CrazyJump_E" };
	private Activity activity;
	private C_Save save;
	private File file;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ScooterHero_Lite.class).create().get();
		save = new C_Save(C_OPhoneApp.cLib);
		file = new File(activity.getFilesDir(), "ScooterHero_Lite.ini");
	}

	private static void setInts(int[] values) throws Exception {
		for (int i = 0; i < INTS.length; i++)
			C_Save.class.getField(INTS[i]).setInt(null, values[i]);
	}

	private static int[] ints() throws Exception {
		int[] values = new int[INTS.length];
		for (int i = 0; i < INTS.length; i++)
			values[i] = C_Save.class.getField(INTS[i]).getInt(null);
		return values;
	}

	private void write(byte[] data) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
	}

	@Test
	public void everyFieldSurvivesARoundTripInItsPlace() throws Exception {
		// A negative value and high bits catch a wrong byte order or sign: 0x80808080 sets the top
		// bit of every byte.
		int[] values = { 130, 0x80, 0x12345678, 3, -2, 0xFF00, 7, 0x7FFFFFFF, 0x80808080, 9 };
		setInts(values);
		C_Save.g_SoundStatus = false;
		C_Save.g_MusicStatus = true;
		save.UpdataData();

		// 42 bytes: five ints (20 bytes), the sound and music bytes at 20 and 21, then five more
		// ints.
		ByteBuffer expected = ByteBuffer.allocate(42).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < 5; i++)
			expected.putInt(values[i]);
		// Sound false is stored as 0 and music true as 1.
		expected.put((byte) 0).put((byte) 1);
		for (int i = 5; i < 10; i++)
			expected.putInt(values[i]);
		assertArrayEquals(expected.array(), Files.readAllBytes(file.toPath()));

		// Fields are zeroed and flags flipped first, so a passing load can only come from the
		// file.
		setInts(new int[10]);
		C_Save.g_SoundStatus = true;
		C_Save.g_MusicStatus = false;
		save.LoadData();
		assertArrayEquals(values, ints());
		assertFalse(C_Save.g_SoundStatus);
		assertTrue(C_Save.g_MusicStatus);
		assertFalse("the sound switch follows the file", C_OPhoneApp.cLib.getMediaManager().GetSoundStatus());
	}

	@Test
	public void shortFilesOddFlagsAndNoFileLoadSafely() throws Exception {
		// The same C_Save first fills its buffer, so a short file must not leave old bytes behind.
		setInts(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
		save.UpdataData();
		ByteBuffer head = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
		head.putInt(11).putInt(12).putInt(13).putInt(14).putInt(15);
		// A 20-byte file holds just the first five ints; the other five read back as 0 and both
		// flags as false.
		write(head.array());
		C_Save.g_SoundStatus = true;
		C_Save.g_MusicStatus = true;
		save.LoadData();
		assertArrayEquals(new int[] { 11, 12, 13, 14, 15, 0, 0, 0, 0, 0 }, ints());
		assertFalse(C_Save.g_SoundStatus);
		assertFalse(C_Save.g_MusicStatus);

		byte[] flags = new byte[42];
		// A flag byte of 2 reads as false.
		flags[20] = 2;
		flags[21] = 1;
		write(flags);
		save.LoadData();
		assertFalse("only 1 is true", C_Save.g_SoundStatus);
		assertTrue(C_Save.g_MusicStatus);

		// With no file, LoadData sets every int to 0 and both flags to true, then writes those
		// defaults out.
		assertTrue(file.delete());
		setInts(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });
		C_Save.g_SoundStatus = false;
		save.LoadData();
		assertArrayEquals(new int[10], ints());
		assertTrue(C_Save.g_SoundStatus && C_Save.g_MusicStatus);
		assertEquals("the defaults are written", 42, file.length());
	}
}

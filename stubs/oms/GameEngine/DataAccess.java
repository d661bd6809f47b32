/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes one file among the app's private files.
 */
public class DataAccess {
	/** Length in bytes of the file opened by OpenInputFile. */
	public int inputFileLen = 0;
	private FileInputStream mIn = null;
	private FileOutputStream mOut = null;

	public boolean OpenInputFile(Context context, String name) {
		try {
			mIn = context.openFileInput(name);
			inputFileLen = (int) mIn.getChannel().size();
			return true;
		} catch (IOException e) {
			mIn = null;
			return false;
		}
	}

	/**
	 * Fills as much of buffer as the file holds and returns the count read.
	 */
	public int read(byte[] buffer) {
		int total = 0;
		try {
			int n;
			while (total < buffer.length && (n = mIn.read(buffer, total, buffer.length - total)) > 0) {
				total += n;
			}
		} catch (IOException e) {
		}
		return total;
	}

	public void CloseInputFile() {
		try {
			mIn.close();
		} catch (IOException e) {
		}
		mIn = null;
	}

	public boolean OpenOutFile(Context context, String name) {
		try {
			mOut = context.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			mOut = null;
			return false;
		}
	}

	public boolean write(byte[] buffer) {
		try {
			mOut.write(buffer);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void CloseOutputFile() {
		try {
			mOut.close();
		} catch (IOException e) {
		}
		mOut = null;
	}
}

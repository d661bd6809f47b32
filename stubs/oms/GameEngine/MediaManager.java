/*
 * Stand-in for the game's engine (oms.GameEngine), which cannot be had: a small working
 * replacement written for this project from what the game's own calls need.
 */
package oms.GameEngine;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Effects through a SoundPool on numbered channels, music through one MediaPlayer a media
 * channel, each behind its own on/off switch.
 */
public class MediaManager {
	private final Context mContext;
	private SoundPool mSoundPool;
	private final Map<Integer, Integer> mSoundIds = new HashMap<Integer, Integer>();
	private int[] mStreams = new int[0];
	private MediaPlayer[] mPlayers = new MediaPlayer[0];
	private boolean mSoundStopEn = false;
	private boolean mSoundEnable = true;
	private boolean mMediaEnable = true;

	MediaManager(Context context) {
		mContext = context;
	}

	public void Init(int channels, int mediaChannels) {
		mSoundPool = new SoundPool(channels, AudioManager.STREAM_MUSIC, 0);
		mStreams = new int[channels];
		mPlayers = new MediaPlayer[mediaChannels];
	}

	public void addSound(int raw) {
		mSoundIds.put(raw, mSoundPool.load(mContext, raw, 1));
	}

	/**
	 * When true, a sound started on a channel first stops the one that channel was playing.
	 */
	public void SetSoundStopEn(boolean enable) {
		mSoundStopEn = enable;
	}

	public void CH_SoundPlay(int channel, int raw) {
		Integer id = mSoundIds.get(raw);
		if (!mSoundEnable || id == null)
			return;
		if (mSoundStopEn)
			CH_SoundStop(channel);
		mStreams[channel] = mSoundPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f);
	}

	public void CH_SoundStop(int channel) {
		if (mStreams[channel] != 0)
			mSoundPool.stop(mStreams[channel]);
		mStreams[channel] = 0;
	}

	public void CH_MediaPlay(int channel, int raw, boolean loop) {
		CH_MediaStop(channel);
		if (!mMediaEnable)
			return;
		MediaPlayer player = MediaPlayer.create(mContext, raw);
		if (player == null)
			return;
		player.setLooping(loop);
		player.start();
		mPlayers[channel] = player;
	}

	public void CH_MediaStop(int channel) {
		if (mPlayers[channel] != null) {
			mPlayers[channel].stop();
			mPlayers[channel].release();
			mPlayers[channel] = null;
		}
	}

	public boolean CH_MediaIsPlaying(int channel) {
		return mPlayers[channel] != null && mPlayers[channel].isPlaying();
	}

	public void SetSoundEnable(boolean enable) {
		mSoundEnable = enable;
	}

	public boolean GetSoundStatus() {
		return mSoundEnable;
	}

	public void SetMediaEnable(boolean enable) {
		mMediaEnable = enable;
	}

	public boolean GetMediaStatus() {
		return mMediaEnable;
	}

	/**
	 * 0 turns the music volume up a step, 1 down.
	 */
	public void SetSystemVolume(int direction) {
		AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				direction == 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}

	void onPause() {
		for (MediaPlayer player : mPlayers) {
			if (player != null && player.isPlaying())
				player.pause();
		}
	}

	void onResume() {
		for (MediaPlayer player : mPlayers) {
			if (player != null && !player.isPlaying())
				player.start();
		}
	}

	public void release() {
		for (int i = 0; i < mPlayers.length; i++)
			CH_MediaStop(i);
		if (mSoundPool != null)
			mSoundPool.release();
		mSoundPool = null;
	}
}

/*
 * Keeps a single static AudioTrack, so each play releases the previous sound's track before
 * building a new one; play and stop both lock on the Sound class.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** Plays decoded sounds, one at a time. */
final class Sound
{
	private static final Sound instance = new Sound();
	private static AudioTrack track;

	static Sound getInstance(Context context)
	{
		return instance;
	}

	/** Plays 8-bit samples at freq. */
	void play(byte[] samples, int freq)
	{
		synchronized (Sound.class)
		{
			stop();
			// In MODE_STATIC the buffer size is given in bytes, and with 8-bit mono PCM each
			// sample is one byte, so samples.length is the whole buffer.
			track = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_8BIT, samples.length, AudioTrack.MODE_STATIC);
			track.write(samples, 0, samples.length);
			track.play();
		}
	}

	static synchronized void stop()
	{
		if (track != null)
			track.release();
		track = null;
	}
}

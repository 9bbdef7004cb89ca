/* Stand-in for the maker's sound codec, which is not to be had: it decodes the base's WAV sounds. See README. */
package com.evrivo.sound;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** One decoded sound: its 8-bit samples and freq, its sample rate. */
public final class SoundData
{
	public final byte[] samples;
	public final int freq;

	public SoundData(byte[] encoded)
	{
		ByteBuffer wav = ByteBuffer.wrap(encoded).order(ByteOrder.LITTLE_ENDIAN);
		freq = wav.getInt(24);
		int chunk = 12;
		while (wav.getInt(chunk) != 0x61746164) // "data"
			chunk += 8 + wav.getInt(chunk + 4);
		samples = Arrays.copyOfRange(encoded, chunk + 8, chunk + 8 + wav.getInt(chunk + 4));
	}
}

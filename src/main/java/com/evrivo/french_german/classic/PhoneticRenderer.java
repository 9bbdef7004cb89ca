/*
 * Maps single transcription characters to phonetic symbols, using a table that init fills from a
 * string array resource; render then passes any character that has no entry through unchanged.
 */
package com.evrivo.french_german.classic;

import android.content.Context;

import java.util.HashMap;

/** Turns the engine's transcription letters into the phonetic symbols that articles show. */
public final class PhoneticRenderer
{
	private static final HashMap<Character, String> symbols = new HashMap<Character, String>();

	private PhoneticRenderer()
	{
	}

	public static void init(Context context)
	{
		// Each entry is its key character, one separator character, then the symbol from index 2
		// on; for example "x:yz" maps x to "yz", and a later entry with the same key replaces an
		// earlier one.
		for (String pair : context.getResources().getStringArray(R.array.phonetic_symbols))
			symbols.put(pair.charAt(0), pair.substring(2));
	}

	static String render(String transcription)
	{
		StringBuilder text = new StringBuilder();
		for (char c : transcription.toCharArray())
			text.append(symbols.containsKey(c) ? symbols.get(c) : String.valueOf(c));
		return text.toString();
	}
}

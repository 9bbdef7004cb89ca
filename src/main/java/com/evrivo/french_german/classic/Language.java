package com.evrivo.french_german.classic;

import com.evrivo.engine.sldDictionary;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A language, known by its code ("fr") and by the engine's id for it. */
public final class Language
{
	private static final List<String> INTERFACE = Arrays.asList("en", "fr", "de");

	private final String code;

	private Language(String code)
	{
		this.code = code;
	}

	public static Language fromCode(String code)
	{
		// Lower-cased with Locale.ROOT, so "FR" and "fr" are one language on any device.
		return new Language(code.toLowerCase(Locale.ROOT));
	}

	/** The language that texts for an interface in code are given in: code itself, or else English. */
	public static Language forInterface(String code)
	{
		// "fr" stays "fr", "es" becomes "en"; the check comes before lower-casing, so "FR" gives
		// English.
		return fromCode(INTERFACE.contains(code) ? code : "en");
	}

	public int getId()
	{
		return sldDictionary.getLanguageId(code);
	}
}

package com.evrivo.french_german.classic;

import com.evrivo.engine.sldDictionary;

/** A translation direction, from one language id to another. */
public final class Direction
{
	final int from;
	final int to;

	/**
	 * No equals is defined, so two equal directions are different objects; Bundle compares
	 * getCode().
	 */
	public Direction(int from, int to)
	{
		this.from = from;
		this.to = to;
	}

	/** The codes of both languages, as "fr-de". */
	public String getCode()
	{
		return sldDictionary.getLanguageCode(from) + "-" + sldDictionary.getLanguageCode(to);
	}
}

/*
 * Holds a base's dictionaries, links each to the one for the opposite direction, and makes the
 * main one (lowest id) active at the start.
 */
package com.evrivo.french_german.classic;

import java.util.ArrayList;

/** The dictionaries of the loaded base; the main one has the lowest id. */
public final class Bundle
{
	private final ArrayList<Dictionary> dictionaries;
	public final int count;
	/** The dictionary in use: the main one until another is chosen. */
	Dictionary active;

	/**
	 * Needs at least one dictionary, since getMainDictionary reads the first.
	 */
	Bundle(ArrayList<Dictionary> dictionaries)
	{
		this.dictionaries = dictionaries;
		count = dictionaries.size();
		active = getMainDictionary();
		// Every pair is compared, so a dictionary whose languages are swapped becomes the reverse;
		// with several matches, the last in list order wins.
		for (Dictionary a : dictionaries)
			for (Dictionary b : dictionaries)
				if (a.getDirection().from == b.getDirection().to && a.getDirection().to == b.getDirection().from)
					a.reverse = b;
	}

	public Dictionary getDictionary(int id)
	{
		for (Dictionary dictionary : dictionaries)
			if (dictionary.id == id)
				return dictionary;
		return null;
	}

	public Dictionary getDictionary(Direction direction)
	{
		// Directions match by their code, such as "fr-de". The first match in list order is
		// returned, or null if there is none.
		for (Dictionary dictionary : dictionaries)
			if (dictionary.getDirection().getCode().equals(direction.getCode()))
				return dictionary;
		return null;
	}

	public boolean hasActive()
	{
		return active != null;
	}

	public Dictionary getActive()
	{
		return active;
	}

	public Dictionary getMainDictionary()
	{
		Dictionary main = dictionaries.get(0);
		for (Dictionary dictionary : dictionaries)
			if (dictionary.id < main.id)
				main = dictionary;
		return main;
	}
}

package com.evrivo.french_german.classic;

/**
 * A word of a dictionary: an entry (index), a cross reference to a headword (index -1 and a
 * reference), or, with index -1 and no reference, a word that is not there.
 */
public final class WordItem
{
	final Dictionary dictionary;
	private int index;
	private final String text;
	private final String query;
	private final String reference;
	private final boolean info;
	/** How common the word is, from the base. */
	final int freq;
	/** The place in the article that it was last shown at. */
	private String label;

	WordItem(Dictionary dictionary, int index, String text, String query, String reference, boolean info)
	{
		this.dictionary = dictionary;
		this.index = index;
		this.text = text;
		this.query = query;
		this.reference = reference;
		this.info = info;
		// Words without an entry and info pages get frequency 0 and never ask the engine.
		this.freq = index < 0 || info ? 0 : dictionary.engine.getFrequency(index);
	}

	/** Resolves a cross reference to the entry of its headword. */
	public void prepare()
	{
		// Only an unresolved cross reference is looked up; index then holds whatever the engine's
		// find returns.
		if (index == -1 && reference != null)
			index = dictionary.engine.find(reference);
	}

	public int getIndex()
	{
		return index;
	}

	public int getDictId()
	{
		return dictionary.id;
	}

	public String getReference()
	{
		return reference;
	}

	/** The headword, or the word asked for where there is none. */
	public String getText()
	{
		return text;
	}

	/** The word asked for; null for an entry asked for by index. */
	public String getQuery()
	{
		return query;
	}

	/** An info page of the dictionary rather than an entry. */
	public boolean isInfo()
	{
		return info;
	}

	/** A word that the dictionary lacks: its page is text, from ClientState.contentProvider. */
	public boolean isText()
	{
		// A cross reference is never text, even before prepare() resolves it.
		return !info && index == -1 && reference == null;
	}

	/** The entry's sound, or -1. */
	public int getSoundId()
	{
		// Also -1 for info pages and for words without an entry; only real entries ask the engine.
		return index < 0 || info ? -1 : dictionary.engine.getSoundId(index);
	}

	/** The id of the entry's article, the card's second id beside its sound. */
	public int getSecondaryId()
	{
		// Same as getIndex(), so it is -1 for a cross reference before prepare().
		return index;
	}

	public boolean hasLabel()
	{
		return label != null;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/** An item whose page the engine does not give by article id. */
	public boolean isCustom()
	{
		// Same as isInfo(): info pages are the only custom items.
		return isInfo();
	}
}

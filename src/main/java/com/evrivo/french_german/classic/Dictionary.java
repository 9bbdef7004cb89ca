package com.evrivo.french_german.classic;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/** One direction of the loaded base. */
public final class Dictionary
{
	public final int id;
	final sldDictionary engine;
	Dictionary reverse;
	/** The entries read so far. */
	final Preloader preloader = new Preloader();

	Dictionary(sldDictionary engine)
	{
		this.engine = engine;
		this.id = engine.getDictID();
	}

	/** As findWord(word, index, false). */
	public WordItem findWord(String word, int index)
	{
		return findWord(word, index, false);
	}

	/**
	 * The entry at index, or, where index is -1, the headword or cross reference that word names;
	 * with thisOnly false a word that this direction lacks is looked for in the reverse one too.
	 */
	public WordItem findWord(String word, int index, boolean thisOnly)
	{
		// A lookup by index has no query, so getArticleIds later returns just that index.
		String query = index == -1 ? word : null;
		if (index == -1)
			index = engine.find(word);
		String text = query;
		// A failed read counts as not found: index becomes -1 and text stays the query.
		try
		{
			if (index != -1)
				text = engine.getWord(index);
		}
		catch (sldExceptionResource e)
		{
			index = -1;
		}
		WordItem item = new WordItem(this, index, text, query, engine.getReference(query), false);
		// Only a word found in neither form goes to the reverse, which is called with thisOnly
		// true so it never turns back.
		if (!thisOnly && index == -1 && item.getReference() == null && reverse != null)
		{
			WordItem other = reverse.findWord(query, -1, true);
			// The reverse result wins only where it found an entry or a reference; otherwise this
			// direction's item is returned.
			if (other.getIndex() != -1 || other.getReference() != null)
				return other;
		}
		return item;
	}

	/** The articles of an item: all entries under its headword, or the one asked for by index. */
	public ArrayList<Integer> getArticleIds(WordItem item)
	{
		if (item.getQuery() == null)
		{
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ids.add(item.getIndex());
			return ids;
		}
		// A cross reference is looked up in place of the text typed.
		return engine.findAll(item.getReference() != null ? item.getReference() : item.getText());
	}

	/** The entry at index. */
	public WordItem getItem(int index)
	{
		// Two threads may read the same index at once; the entry is then only read twice.
		WordItem item = preloader.get(index);
		if (item == null)
			preloader.put(index, item = findWord(null, index, true));
		return item;
	}

	/** The entries read so far; reading ahead is worth it while some are not. */
	final class Preloader extends ConcurrentHashMap<Integer, WordItem>
	{
		boolean isEnabled()
		{
			// False once every index has been cached.
			return size() < getWordCount();
		}
	}

	/** The index of word, or where the list of headwords would show it. */
	public int findWordIndex(String word) throws IOException
	{
		return engine.findNearest(word);
	}

	/** Writes sound id to file; false where the base has no such sound. */
	public boolean saveSound(int id, File file)
	{
		try
		{
			// Files.write replaces the file's contents where it exists.
			Files.write(file.toPath(), engine.getSound(id));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
		catch (sldExceptionResource e)
		{
			return false;
		}
	}

	/** word as the headwords are written: in lower case. */
	public String normalize(String word)
	{
		// Locale.ROOT keeps the result the same on every device locale.
		return word.toLowerCase(Locale.ROOT);
	}

	public int countVariants(WordItem item)
	{
		return getArticleIds(item).size();
	}

	public int getWordCount()
	{
		return engine.getNumberOfWords();
	}

	public String getWord(int index) throws sldExceptionResource, sldExceptionInternal
	{
		return engine.getWord(index);
	}

	/** A dictionary over the headwords closest in spelling to word, at most max of them. */
	public Dictionary getSimilar(String word, int max) throws sldExceptionResource, sldExceptionInternal
	{
		// The new dictionary has no reverse and an empty preloader.
		return new Dictionary(engine.getSimilar(word, max));
	}

	/** Walks article index through the listeners that the base was loaded with. */
	public void translate(int index) throws sldExceptionResource, sldExceptionInternal
	{
		engine.translate(index);
	}

	public IDictionaryInfo getInfo()
	{
		return engine;
	}

	public Direction getDirection()
	{
		// A new object each call: compare directions by their codes, not by reference.
		return new Direction(engine.getLanguageFrom(), engine.getLanguageTo());
	}

	public String getVersion()
	{
		return engine.getVersion();
	}

	public boolean hasReverse()
	{
		return reverse != null;
	}

	public Dictionary getReverse()
	{
		return reverse;
	}
}

/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One direction of a base, read from its plain-text file. Header lines: "@id n", "@from fr",
 * "@to de", "@version v" and "@en.2 text" (the info text of field 2 in English). Entries:
 * "headword|sound id|frequency|article", sound id -1 for none, sound n being the WAV file beside
 * the base ("fr-de-1.wav"); cross references: "=form|headword"; info pages: "!n|article";
 * '#' starts a comment. An article is text with runs "[kind:target]" or "[kind:target|text]".
 */
public final class sldDictionary implements IDictionaryInfo, IBrandDictionary
{
	private static final Pattern RUN = Pattern.compile("\\[(\\w+):([^|\\]]*)(?:\\|([^\\]]*))?\\]");
	private static final List<String> STYLES = Arrays.asList("tr", "gr", "ex", "b");

	private final HashMap<String, String> header;
	private final ArrayList<String[]> entries;
	private final HashMap<String, String> references;
	private final HashMap<String, String> pages;
	private final sldTranslatorListener[] listeners;
	private final File file;

	public sldDictionary(File file, sldTranslatorListener[] listeners) throws IOException
	{
		this(new HashMap<String, String>(), new ArrayList<String[]>(), new HashMap<String, String>(),
				new HashMap<String, String>(), listeners, file);
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		try
		{
			for (String line; (line = in.readLine()) != null; )
			{
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				char kind = line.charAt(0);
				String[] parts = kind == '@' ? line.substring(1).split(" ", 2) : line.split("\\|", "=!".indexOf(kind) >= 0 ? 2 : 4);
				if (parts.length < ("@=!".indexOf(kind) >= 0 ? 2 : 4))
					throw new IOException(file + ": cannot read line " + line);
				if (kind == '@')
					header.put(parts[0], parts[1]);
				else if (kind == '=')
					references.put(parts[0].substring(1).toLowerCase(Locale.ROOT), parts[1]);
				else if (kind == '!')
					pages.put(parts[0].substring(1), parts[1]);
				else
					entries.add(parts);
			}
		}
		finally
		{
			in.close();
		}
		Collections.sort(entries, new Comparator<String[]>()
		{
			@Override
			public int compare(String[] a, String[] b)
			{
				return sortKey(a[0]).compareTo(sortKey(b[0]));
			}
		});
	}

	private sldDictionary(HashMap<String, String> header, ArrayList<String[]> entries, HashMap<String, String> references,
			HashMap<String, String> pages, sldTranslatorListener[] listeners, File file)
	{
		this.file = file;
		this.header = header;
		this.entries = entries;
		this.references = references;
		this.pages = pages;
		this.listeners = listeners;
	}

	private static String sortKey(String word)
	{
		return Normalizer.normalize(word.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** A language's id: the letters of its code ("fr") packed into an int. */
	public static int getLanguageId(String code)
	{
		int id = 0;
		for (char c : code.toCharArray())
			id = id << 8 | c;
		return id;
	}

	public static String getLanguageCode(int id)
	{
		String code = "";
		for (; id != 0; id >>>= 8)
			code = (char) (id & 0xff) + code;
		return code;
	}

	@Override
	public String getText(int languageId, int field)
	{
		String code = getLanguageCode(languageId);
		String text = header.get(code + "." + field);
		return text != null ? text : header.containsKey("en." + field) ? header.get("en." + field) : "";
	}

	@Override
	public int getDictID()
	{
		return Integer.parseInt(header.get("id"));
	}

	@Override
	public int getNumberOfWords()
	{
		return entries.size();
	}

	public int getLanguageFrom()
	{
		return getLanguageId(header.get("from"));
	}

	public int getLanguageTo()
	{
		return getLanguageId(header.get("to"));
	}

	public String getVersion()
	{
		return header.get("version");
	}

	public String getWord(int index) throws sldExceptionResource
	{
		if (index < 0 || index >= entries.size())
			throw new sldExceptionResource("no word " + index);
		return entries.get(index)[0];
	}

	/** The indexes of the entries under this headword, whatever its case. */
	public ArrayList<Integer> findAll(String word)
	{
		ArrayList<Integer> found = new ArrayList<Integer>();
		for (int i = 0; word != null && i < entries.size(); ++i)
			if (entries.get(i)[0].equalsIgnoreCase(word))
				found.add(i);
		return found;
	}

	public int find(String word)
	{
		ArrayList<Integer> found = findAll(word);
		return found.isEmpty() ? -1 : found.get(0);
	}

	/** The headword that a cross reference such as an inflected form points to, or null. */
	public String getReference(String word)
	{
		return word == null ? null : references.get(word.toLowerCase(Locale.ROOT));
	}

	public void translate(int index) throws sldExceptionResource, sldExceptionInternal
	{
		walk(index, getWord(index), entries.get(index)[3]);
	}

	public int getSoundId(int index)
	{
		return Integer.parseInt(entries.get(index)[1]);
	}

	public int getFrequency(int index)
	{
		return Integer.parseInt(entries.get(index)[2]);
	}

	/** The index of the first headword that sorts at or after word: where a list of them shows it. */
	public int findNearest(String word)
	{
		int index = 0;
		while (index < entries.size() - 1 && sortKey(entries.get(index)[0]).compareTo(sortKey(word)) < 0)
			++index;
		return index;
	}

	/** The encoded sound with this id. */
	public byte[] getSound(int id) throws sldExceptionResource
	{
		try
		{
			return Files.readAllBytes(new File(file.getPath().replaceAll("\\.dic$", "-" + id + ".wav")).toPath());
		}
		catch (IOException e)
		{
			throw new sldExceptionResource("no sound " + id);
		}
	}

	@Override
	public void getInfoText(int index) throws sldExceptionResource, sldExceptionInternal
	{
		String page = pages.get(String.valueOf(index));
		if (page == null)
			throw new sldExceptionResource("no info page " + index);
		walk(index, null, page);
	}

	private void walk(int index, String headword, String article) throws sldExceptionInternal
	{
		ArrayList<String[]> runs = new ArrayList<String[]>();
		Matcher m = RUN.matcher(article);
		for (int end = 0; ; end = m.end())
		{
			boolean found = m.find();
			String text = article.substring(end, found ? m.start() : article.length());
			if (text.contains("[") || text.contains("]"))
				throw new sldExceptionInternal("cannot read article " + index + ": " + text);
			if (!text.isEmpty())
				runs.add(new String[] {null, null, text});
			if (!found)
				break;
			runs.add(new String[] {m.group(1), m.group(2), m.group(3) != null ? m.group(3) : m.group(2)});
		}
		for (sldTranslatorListener listener : listeners)
		{
			listener.onArticleStart(getDictID(), index);
			if (headword != null)
			{
				listener.onText(headword, "hw");
				listener.onText(" ", null);
			}
			for (String[] run : runs)
				if (run[0] == null)
					listener.onText(run[2], null);
				else if (STYLES.contains(run[0]))
					listener.onText(run[1], run[0]);
				else
					listener.onLink(run[0], run[1], run[2]);
			listener.onArticleEnd();
		}
	}

	/** A dictionary over the headwords closest in spelling to word, the closest first, max at most. */
	public sldDictionary getSimilar(String word, int max)
	{
		final String key = sortKey(word);
		ArrayList<String[]> close = new ArrayList<String[]>();
		for (String[] entry : entries)
			if (distance(key, sortKey(entry[0])) <= Math.max(2, key.length() / 3)
					&& (close.isEmpty() || !close.get(close.size() - 1)[0].equals(entry[0])))
				close.add(entry);
		Collections.sort(close, new Comparator<String[]>()
		{
			@Override
			public int compare(String[] a, String[] b)
			{
				return distance(key, sortKey(a[0])) - distance(key, sortKey(b[0]));
			}
		});
		return new sldDictionary(header, new ArrayList<String[]>(close.subList(0, Math.min(max, close.size()))),
				references, pages, listeners, file);
	}

	private static int distance(String a, String b)
	{
		int[] row = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); ++j)
			row[j] = j;
		for (int i = 1; i <= a.length(); ++i)
		{
			int diagonal = row[0];
			row[0] = i;
			for (int j = 1; j <= b.length(); ++j)
			{
				int above = row[j];
				row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				diagonal = above;
			}
		}
		return row[b.length()];
	}
}

package com.evrivo.french_german.classic;

/** Reads the entries from a word list's position on into its dictionary's preloader. */
final class WordPreloadTask implements Runnable
{
	private final Dictionary dictionary;
	private final int position;

	WordPreloadTask(Dictionary dictionary, int position)
	{
		this.dictionary = dictionary;
		this.position = position;
	}

	@Override
	public void run()
	{
		// Reads at most 20 entries and stops at the list's end: position 95 of 100 reads 95 to 99.
		for (int index = position; index < Math.min(position + 20, dictionary.getWordCount()); ++index)
			dictionary.getItem(index);
	}
}

package com.evrivo.french_german.classic;

import java.util.ArrayList;

/** The words shown, the newest first, with their translations. */
final class History
{
	/** Told when a word is added. */
	interface ChangeListener
	{
		void onChanged();
	}

	/**
	 * One history for the process, shared by every screen.
	 */
	static final History instance = new History();
	final ArrayList<WordItem> words = new ArrayList<WordItem>();
	final ArrayList<String> translations = new ArrayList<String>();
	/** The places in the history that links were followed from. */
	private final ArrayList<Integer> positions = new ArrayList<Integer>();
	ChangeListener listener;

	void pushPosition(int position)
	{
		positions.add(position);
	}

	/** Adds item with the article built last. */
	void pushWord(WordItem item)
	{
		// Words and translations are added together at 0, so one position in both belongs to one
		// word.
		words.add(0, item);
		// ClientState.article must be set: pushWord follows a translation.
		translations.add(0, ClientState.article.getPrimaryText().toString());
		// The listener may be unset.
		if (listener != null)
			listener.onChanged();
	}
}

/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

/** What the engine calls, in order, while it walks one article or info page. */
public interface sldTranslatorListener
{
	void onArticleStart(int dictId, int index);

	/** A run of text; style is null for plain text, else hw, tr, gr, ex or b. */
	void onText(String text, String style);

	/** A link of the given kind: dict, link, sound, info, image, table or mailto. */
	void onLink(String kind, String target, String text);

	void onArticleEnd();
}

/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

public interface IDictionaryInfo
{
	/** field: 2 name, 3 short name, 9 author, 10 web address. */
	String getText(int languageId, int field);

	int getDictID();

	int getNumberOfWords();
}

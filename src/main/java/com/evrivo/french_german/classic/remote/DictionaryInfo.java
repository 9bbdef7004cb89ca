package com.evrivo.french_german.classic.remote;

/** What another app is told of one dictionary. */
final class DictionaryInfo
{
	/**
	 * No defaults: an unset string is null and an unset count is 0.
	 */
	String action;
	String author;
	int dictId;
	String dictName;
	String dir;
	int countArticles;
	String shortName;
	String version;
	String webUrl;
}

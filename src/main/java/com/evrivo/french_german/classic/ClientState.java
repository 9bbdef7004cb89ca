package com.evrivo.french_german.classic;

import android.content.SharedPreferences;

/** The state that the app's screens and services share. */
public final class ClientState
{
	/** The article built last. */
	public static Translation article;
	/** The article built last for a flash card. */
	static Translation translation;

	/**
	 * All fields start at the Java defaults: null, 0 and false, so searchMode starts at 0.
	 */
	private static SharedPreferences settings;
	private static int screenWidth;
	private static boolean remoteMode;
	private static WordItem currentWord;
	private static boolean ready;
	/** Gives the pages of text items. */
	static Translation contentProvider;
	private static String query;
	private static String pendingInput;
	private static boolean busy;
	private static Launcher.TranslationProgress progress;
	/** 0: the word list follows the input. */
	private static int searchMode;
	/** Set where the input was filled by the app rather than typed. */
	private static boolean autoFilled;

	/**
	 * No instances: the state is static and lives as long as the process.
	 */
	private ClientState()
	{
	}

	public static boolean isInitialized()
	{
		// True only once setSettings has been given a non-null value.
		return settings != null;
	}

	/** Whether a base is loaded. */
	static boolean isReady()
	{
		return ready;
	}

	static void setReady(boolean ready)
	{
		ClientState.ready = ready;
	}

	/** The word that a translation screen hands back to its caller. */
	static void setQuery(String query)
	{
		ClientState.query = query;
	}

	static String getQuery()
	{
		return query;
	}

	/** A letter typed on a translation screen, for its caller's input. */
	static void setPendingInput(String input)
	{
		pendingInput = input;
	}

	static String getPendingInput()
	{
		return pendingInput;
	}

	static int getSearchMode()
	{
		return searchMode;
	}

	static boolean isAutoFilled()
	{
		return autoFilled;
	}

	static void setAutoFilled(boolean filled)
	{
		autoFilled = filled;
	}

	/** Set while a translation runs. */
	static void setBusy(boolean busy)
	{
		ClientState.busy = busy;
	}

	static void setProgress(Launcher.TranslationProgress progress)
	{
		ClientState.progress = progress;
	}

	public static void setSettings(SharedPreferences settings)
	{
		ClientState.settings = settings;
	}

	public static void setScreenWidth(int width)
	{
		screenWidth = width;
	}

	/** Set while articles are built for another app. */
	public static void setRemoteMode(boolean remote)
	{
		remoteMode = remote;
	}

	public static void setCurrentWord(WordItem word)
	{
		currentWord = word;
	}

	public static WordItem getCurrentWord()
	{
		return currentWord;
	}
}

package com.evrivo.french_german.classic;

import android.content.SharedPreferences;

/** The state that the app's screens and services share. */
public final class ClientState
{
	/** The article built last. */
	public static Translation article;
	/** The article built last for a flash card. */
	static Translation translation;

	private static SharedPreferences settings;
	private static int screenWidth;
	private static boolean remoteMode;
	private static WordItem currentWord;
	private static boolean ready;

	private ClientState()
	{
	}

	public static boolean isInitialized()
	{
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

package com.evrivo.french_german.classic;

import android.content.SharedPreferences;

/** The state that the app's screens and services share. */
public final class ClientState
{
	/** The article built last. */
	public static Translation article;

	private static SharedPreferences settings;
	private static int screenWidth;
	private static boolean remoteMode;
	private static WordItem currentWord;

	private ClientState()
	{
	}

	public static boolean isInitialized()
	{
		return settings != null;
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

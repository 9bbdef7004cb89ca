package com.evrivo.french_german.classic;

import android.app.Activity;

/** The installed base, against the version that this app needs. */
final class UpdateBase
{
	private final Bundle installed;
	private final String required;

	UpdateBase(Activity activity)
	{
		installed = StartThread.read(activity);
		required = activity.getString(R.string.base_version);
	}

	boolean isPresent()
	{
		// isOutdated needs this to be true.
		return installed != null;
	}

	boolean isOutdated()
	{
		// Versions compare as strings, character by character, so "1.10" sorts before "1.9".
		return installed.getMainDictionary().getVersion().compareTo(required) < 0;
	}
}

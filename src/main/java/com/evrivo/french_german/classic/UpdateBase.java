package com.evrivo.french_german.classic;

import android.app.Activity;

import com.evrivo.engine.sldTranslatorListener;

/** The installed base, against the version that this app needs. */
final class UpdateBase
{
	private final Bundle installed;
	private final String required;

	UpdateBase(Activity activity)
	{
		StartThread bases = new StartThread(activity, new sldTranslatorListener[0]);
		bases.load();
		installed = bases.getBundle();
		required = activity.getString(R.string.base_version);
	}

	boolean isPresent()
	{
		return installed != null;
	}

	boolean isOutdated()
	{
		return installed.getMainDictionary().getVersion().compareTo(required) < 0;
	}
}

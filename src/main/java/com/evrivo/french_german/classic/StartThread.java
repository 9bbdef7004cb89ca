package com.evrivo.french_german.classic;

import android.content.Context;
import android.util.Log;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldTranslatorListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Opens the bases installed in the app's folder on external storage. */
public final class StartThread
{
	private final Context context;
	private final sldTranslatorListener[] listeners;
	private Bundle bundle;

	public StartThread(Context context, sldTranslatorListener[] listeners)
	{
		this.context = context;
		this.listeners = listeners;
	}

	public void load()
	{
		// Null where external storage is not available, and then no base is found.
		File folder = context.getExternalFilesDir(null);
		// listFiles gives null on error and has no set order, so the dictionaries come in the
		// folder's order.
		File[] files = folder == null ? null : folder.listFiles();
		ArrayList<Dictionary> dictionaries = new ArrayList<Dictionary>();
		for (int i = 0; files != null && i < files.length; ++i)
			if (files[i].getName().endsWith(".dic"))
				try
				{
					dictionaries.add(new Dictionary(new sldDictionary(files[i], listeners)));
				}
				catch (IOException e)
				{
					// A base that cannot be opened is logged and skipped, and the others still
					// load.
					Log.e("StartThread", "cannot open " + files[i], e);
				}
		// Null rather than an empty bundle, so a null check tells whether any base opened.
		bundle = dictionaries.isEmpty() ? null : new Bundle(dictionaries);
	}

	/** The bases installed, read without listeners, or null. */
	static Bundle read(Context context)
	{
		// With no listeners, the engine's article calls go nowhere. This is only fit for reading
		// words and versions.
		StartThread bases = new StartThread(context, new sldTranslatorListener[0]);
		bases.load();
		return bases.getBundle();
	}

	/** Forgets the loaded dictionaries. */
	void clear()
	{
		bundle = null;
	}

	public Dictionary getDictionary(int id)
	{
		// Needs a bundle that load has found bases for.
		return bundle.getDictionary(id);
	}

	/** The loaded dictionaries, or null where no base is installed. */
	public Bundle getBundle()
	{
		return bundle;
	}
}

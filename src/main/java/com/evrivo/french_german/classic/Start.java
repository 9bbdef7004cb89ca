package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;

/** The app's main screen. */
public class Start extends Activity
{
	/** What the app keeps for itself: the serial ("sn") and when it was activated. */
	public static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("evrivo", Context.MODE_PRIVATE);
	}

	/** What the user sets. */
	public static SharedPreferences getSettings(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** A card's Uri, as RemoteEvriVoService reads it back: content://package/card/id/dictionary id#word. */
	static Uri buildCardUri(int dictId, int id, String text)
	{
		return Uri.parse("content://com.evrivo.french_german.classic/card/" + id + "/" + dictId + "#" + Uri.encode(text));
	}

	/** The Uri of item's translation: content://package/translation/index/dictionary id#word. */
	static Uri buildTranslationUri(WordItem item)
	{
		return Uri.parse("content://com.evrivo.french_german.classic/translation/" + item.getIndex() + "/"
				+ item.getDictId() + "#" + Uri.encode(item.getText()));
	}

	public static boolean isMarketEdition(Context context)
	{
		return Utils.isFlagSet(context, R.string.market_edition);
	}

	public static boolean isStoreEdition(Context context)
	{
		return Utils.isFlagSet(context, R.string.store_edition);
	}

	/** The shops' editions ask the licence server; the others are activated by serial. */
	public static boolean isLicenseCheckRequired(Context context)
	{
		return isMarketEdition(context) || isStoreEdition(context);
	}

	/** Whether the licence server has licensed this copy, where its edition asks it. */
	static boolean isLicensed(Context context)
	{
		return isLicenseCheckRequired(context) && new LVLChecker(context).isLicensed();
	}

	/**
	 * The listeners that the engine calls while it walks an article: the translation that builds
	 * it, and, unlicensed while no activated serial is stored, one that ends it with the
	 * registration link.
	 */
	public static sldTranslatorListener[] createListeners(final Context context, final Translation translation,
			boolean licensed, boolean interactive)
	{
		if (licensed)
			return new sldTranslatorListener[] {translation};
		return new sldTranslatorListener[] {translation, new sldTranslatorListener()
		{
			@Override
			public void onArticleStart(int dictId, int index)
			{
			}

			@Override
			public void onText(String text, String style)
			{
			}

			@Override
			public void onLink(String kind, String target, String text)
			{
			}

			@Override
			public void onArticleEnd()
			{
				if (getPreferences(context).getString("sn", null) == null)
				{
					translation.onText(" ", null);
					translation.onLink("http", "//Registration/", context.getString(R.string.registration_link));
				}
			}
		}};
	}
}

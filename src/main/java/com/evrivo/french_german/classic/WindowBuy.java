package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** The page where the full version is bought. */
final class WindowBuy
{
	private WindowBuy()
	{
	}

	static void open(Activity activity, String url)
	{
		// Any app that views this kind of address opens it, on top of this activity.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

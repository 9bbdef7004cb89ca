package com.evrivo.french_german.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

/** The warning before a download over a mobile connection; once its box is ticked ("load.accepted") it is not shown again. */
final class Mobile
{
	/**
	 * Kept statically so close can run it after the dialog. Each warning shown replaces it.
	 */
	private static Runnable download;

	private Mobile()
	{
	}

	/** Runs download, after the warning where the connection is mobile and the warning is not accepted yet. */
	static void check(Activity activity, Runnable download)
	{
		SharedPreferences preferences = Start.getPreferences(activity);
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network, the connection counts as not mobile and the download starts at
		// once.
		if (preferences.getBoolean("load.accepted", false) || network == null || network.getType() != ConnectivityManager.TYPE_MOBILE)
		{
			download.run();
			return;
		}
		// Stored before the dialog shows, so close finds the download this warning is for.
		Mobile.download = download;
		CheckBox box = new CheckBox(activity);
		box.setText(R.string.mobile_accept);
		new AlertDialog.Builder(activity).setMessage(R.string.mobile_warning).setView(box)
				.setPositiveButton(android.R.string.ok, new SaveAcceptedListener(box, preferences, activity))
				.setOnCancelListener(new DialogCancelListener(activity)).show();
	}

	/** The warning is closed: the download goes on. */
	static void close(DialogInterface dialog)
	{
		dialog.dismiss();
		// Runs the download that the last warning shown was for.
		download.run();
	}
}

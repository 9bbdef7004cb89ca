/* Stand-in for the activation server's client, which is not to be had: it always refuses. See README. */
package com.evrivo.guard;

import android.app.Activity;
import android.os.Handler;

import com.evrivo.french_german.classic.Start;

public final class Helper
{
	private Helper()
	{
	}

	/**
	 * Asks the activation server to activate serial: it refuses, so no serial stays in force (the
	 * stored "sn" is removed and nothing is stored), and tells handler it is done.
	 */
	public static void activate(Activity activity, String serial, Handler handler)
	{
		Start.getPreferences(activity).edit().remove("sn").commit();
		handler.sendEmptyMessage(0);
	}
}

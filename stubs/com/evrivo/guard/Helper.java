/* Stand-in for the activation server's client, which is not to be had: it always refuses. See README. */
package com.evrivo.guard;

import android.app.Activity;
import android.os.Handler;

public final class Helper
{
	private Helper()
	{
	}

	/** Asks the activation server to activate serial: it refuses, stores nothing and tells handler it is done. */
	public static void activate(Activity activity, String serial, Handler handler)
	{
		handler.sendEmptyMessage(0);
	}
}

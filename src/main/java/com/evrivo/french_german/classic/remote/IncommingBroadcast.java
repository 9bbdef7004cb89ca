/*
 * Answers a discovery broadcast by announcing this package as the manager, and aborts the
 * broadcast so later receivers in the ordered chain do not reply too.
 */
package com.evrivo.french_german.classic.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
	{
		if (!getAbortBroadcast())
		{
		    abortBroadcast();
			context.sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER")
					.putExtra("manager", "com.evrivo.french_german.classic"));
		}
	}
}

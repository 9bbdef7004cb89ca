/*
 * Collects RECEIVE_ALL_INFO replies for ManagerService by merging each reply's named bundles into
 * the shared map and counting replies. Once the count reaches the number of requests sent, it
 * clears the query flag and rebroadcasts the merged map as RECEIVE_SERVICES.
 */
package com.evrivo.french_german.classic.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AllInfoReceiver extends BroadcastReceiver
{
	final ManagerService manager;

	AllInfoReceiver(ManagerService manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO"))
		{
			if (intent.getStringExtra("error") == null)
				for (String name : intent.getStringArrayExtra("names"))
					manager.infoByPackage.put(name, intent.getBundleExtra(name));
			// A reply with an "error" extra adds no bundles but still counts toward the total, so
			// one failing package cannot hold back the merged broadcast.
			++manager.receivedCount;
			if (manager.receivedCount >= manager.expectedCount)
			{
				manager.queryStarted = false;
				Intent msgIntent = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
				msgIntent.putExtra("names", manager.infoByPackage.keySet().toArray(
						new String[manager.infoByPackage.keySet().size()]));
				for (String key : manager.infoByPackage.keySet())
					msgIntent.putExtra(key, manager.infoByPackage.get(key));
				manager.sendBroadcast(msgIntent);
			}
		}
	}
}

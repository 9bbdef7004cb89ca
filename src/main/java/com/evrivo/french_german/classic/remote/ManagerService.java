/*
 * Gathers dictionary info from every package with an activity for the all_evrivo MAIN action. Each
 * start sends one GET_ALL_INFO service request per resolved activity, unless a query is already
 * running. AllInfoReceiver then fills infoByPackage, advances the counters and broadcasts the
 * merged result. The receiver stays registered for the service's lifetime and is filtered by this
 * package's category.
 */
package com.evrivo.french_german.classic.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerService extends Service
{
	final static String ALL_ = "com.paragon.all_evrivo.action.";

	private BroadcastReceiver allInfoReceiver;
	int receivedCount;
	int expectedCount;
	/**
	 * Set while replies are outstanding. AllInfoReceiver clears it when the last expected reply
	 * arrives, so onStart ignores repeat starts until then.
	 */
	boolean queryStarted = false;
	/**
	 * Reply bundles keyed by the names each package reports. A new map is created for every query.
	 */
	HashMap<String, Bundle> infoByPackage;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		allInfoReceiver = new AllInfoReceiver(this);		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
		filter.addCategory("com.evrivo.french_german.classic");
		registerReceiver(allInfoReceiver, filter);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (allInfoReceiver != null)
			unregisterReceiver(allInfoReceiver);
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		if (!queryStarted)
		{
			queryStarted = true;
			List<ResolveInfo> activities = getPackageManager().queryIntentActivities(
					new Intent(ALL_ + "MAIN"), 0);
			ArrayList<String> services = new ArrayList<String>();
			for (ResolveInfo activity : activities)
				services.add(activity.activityInfo.packageName);
			// Counted per resolved activity, so a package listed twice is asked twice and two
			// replies are expected from it.
			expectedCount = services.size();
			receivedCount = 0;
			infoByPackage = new HashMap<String, Bundle>();
			for (String service : services)
				startService(new Intent(service + ".GET_ALL_INFO").setPackage(service));			
		}
	}
}

package com.evrivo.french_german.classic;

import android.app.ListActivity;

/** The words shown so far, with their translations. */
public class HistoryActivity extends ListActivity
{
	HistoryAdp adapter;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		setListAdapter(adapter = new HistoryAdp(this));
		// Each new screen replaces the listener; only the latest is told of changes.
		History.instance.listener = new HistoryChangeListener(this);
	}
}

package com.evrivo.french_german.classic;

import android.widget.BaseAdapter;

/** A list of words whose rows are filled as their entries are loaded. */
abstract class ViewHolderList extends BaseAdapter
{
	/**
	 * Redraws every visible row, so rows whose entries have loaded since show them.
	 */
	void refresh()
	{
		notifyDataSetChanged();
	}
}

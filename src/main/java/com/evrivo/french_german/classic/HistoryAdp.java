/*
 * Shows History.instance as two-line rows, headword over translation, newest first. pushWord
 * inserts into words and translations at index 0 together, so one position indexes both lists.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** History's rows: headword and translation. */
final class HistoryAdp extends BaseAdapter
{
	private final Context context;

	HistoryAdp(Context context)
	{
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return History.instance.words.size();
	}

	@Override
	public Object getItem(int position)
	{
		return History.instance.words.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// A holder is made only for a new view and kept in its tag, so recycled views skip the
		// view lookups.
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
			HistoryViewHolder holder = new HistoryViewHolder(this);
			holder.headwordView = view.findViewById(android.R.id.text1);
			holder.translationView = view.findViewById(android.R.id.text2);
			view.setTag(holder);
		}
		HistoryViewHolder holder = (HistoryViewHolder) view.getTag();
		// The shared history is read on every bind, so redrawn rows show its current content.
		holder.headwordView.setText(History.instance.words.get(position).getText());
		holder.translationView.setText(History.instance.translations.get(position));
		return view;
	}
}

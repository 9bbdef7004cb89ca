/*
 * Binds a dictionary's entries to list rows. An entry the preloader lacks shows a blank row while
 * the activity's handler is asked to read it. Otherwise the row shows the word and a sound button.
 * Subclasses supply the dictionary, the input and the sound player.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** A dictionary's words, each row with a sound button where the word has a sound; the word typed is bold. */
abstract class Adp extends ViewHolderList
{
	private final Context context;

	Adp(Context context)
	{
		this.context = context;
	}

	protected abstract IPlaySound getSoundPlayer();

	protected abstract Dictionary getDictionary();

	protected abstract EditText getInputField();

	@Override
	public int getCount()
	{
		// With no dictionary the count is 0, so the list asks for no rows and getItem is not
		// reached.
		return getDictionary() == null ? 0 : getDictionary().getWordCount();
	}

	@Override
	public Object getItem(int position)
	{
		return getDictionary().getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
		TextView word = view.findViewById(R.id.word);
		// Under any context other than a BaseActivity, and for entries already read, getItem below
		// reads the entry on this thread and caches it in the preloader.
		if (context instanceof BaseActivity && !getDictionary().preloader.containsKey(position))
		{
			// the activity's launcher reads the entry, then refreshes the list
			BaseActivity activity = (BaseActivity) context;
			Message message = activity.listHandler.obtainMessage(0);
			message.getData().putInt("dictId", getDictionary().id);
			message.getData().putInt("position", position);
			// The list is stored under its message before the message is sent, so the entry is
			// there whenever the handler takes it.
			activity.pendingLists.put(message, this);
			message.sendToTarget();
			// Views are recycled, so the previous row's word and sound button are cleared until
			// the entry arrives.
			word.setText("");
			view.findViewById(R.id.sound).setVisibility(View.INVISIBLE);
			return view;
		}
		WordItem item = (WordItem) getItem(position);
		word.setText(item.getText());
		// Example: the input " Chat " trims to "Chat", which matches "chat" ignoring case, so that
		// row is bold; other rows are reset to normal.
		word.setTypeface(null, item.getText().equalsIgnoreCase(getInputField().getText().toString().trim()) ? Typeface.BOLD : Typeface.NORMAL);
		View sound = view.findViewById(R.id.sound);
		sound.setVisibility(item.getSoundId() == -1 ? View.INVISIBLE : View.VISIBLE);
		// A new listener on each bind carries this position, so a recycled row plays its current
		// entry.
		sound.setOnClickListener(new PlaySoundClickListener(this, getSoundPlayer(), position));
		return view;
	}
}

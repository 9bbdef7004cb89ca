package com.evrivo.french_german.classic;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.sound.SoundData;

import java.io.IOException;

/** A dictionary's word list (extra dictId) that follows the word typed, with the words' sounds. */
public class LookupCard extends Activity implements IPlaySound
{
	Dictionary dictionary;
	EditText input;
	private ListView list;
	private LookupCardAdp adapter;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.lookup_card);
		// The bases are read again here, without listeners. With no dictId extra, dictionary 1 is
		// used.
		dictionary = StartThread.read(this).getDictionary(getIntent().getIntExtra("dictId", 1));
		input = findViewById(R.id.input);
		list = findViewById(R.id.list);
		list.setAdapter(adapter = new LookupCardAdp(this, this));
		input.addTextChangedListener(new LookupCardTextWatcher(this));
		// The watcher is added first, so setting the handed-in word reaches it like typing does.
		input.setText(getIntent().getStringExtra("word"));
	}

	/** Moves the list to word, or to where it would stand. */
	void lookup(String word)
	{
		setProgressBarVisibility(true);
		try
		{
			// Trimmed, so spaces around the word do not move the list.
			list.setSelection(dictionary.findWordIndex(word.trim()));
		}
		catch (IOException e)
		{
			Log.w("LookupCard", e);
		}
		// Posted to the list, so the refresh runs on the UI thread after this call returns.
		list.post(new LookupCardRefreshRunnable(this, true, adapter));
	}

	/** The rows show the word typed in bold. */
	void onQueryChanged(String query)
	{
		adapter.refresh();
	}

	@Override
	public void playSound(ViewHolderList list, int position)
	{
		try
		{
			// A sound the engine cannot give is logged, and nothing plays.
			SoundData data = new SoundData(dictionary.engine.getSound(((WordItem) list.getItem(position)).getSoundId()));
			// Playback runs on its own thread, off the UI thread.
			new Thread(new LookupSoundRunnable(new Player(this, data.samples), data)).start();
		}
		catch (sldExceptionResource e)
		{
			Log.w("LookupCard", e);
		}
	}

	/** A sound being played. */
	static final class Player
	{
		final Activity context;
		final byte[] buffer;

		Player(Activity context, byte[] buffer)
		{
			this.context = context;
			this.buffer = buffer;
		}
	}
}

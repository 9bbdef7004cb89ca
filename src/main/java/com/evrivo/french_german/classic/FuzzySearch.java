package com.evrivo.french_german.classic;

import android.app.ListActivity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

import java.util.ArrayList;

/** The headwords closest in spelling to a word (extras word, dictId), searched in the background; picking one shows it. */
public class FuzzySearch extends ListActivity implements Handler.Callback
{
	/** The close headwords, or null where there are none. */
	static ArrayList<String> results;
	/**
	 * Takes message 14 when the background search is done.
	 */
	Handler uiHandler;
	Handler searchHandler;
	ArrayAdapter<String> adapter;
	private Dictionary dictionary;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		uiHandler = new Handler(this);
		searchHandler = new FuzzySearchHandler(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
		{
			@Override
			public int getCount()
			{
				return results.size();
			}

			@Override
			public String getItem(int position)
			{
				return results.get(position);
			}
		};
		// results is static, so it is reset here to keep an earlier screen's list out of this one.
		results = null;
		// Without a dictId extra the search uses dictionary 1.
		new Thread(new FuzzySearchTask(this, getIntent().getStringExtra("word"), getIntent().getIntExtra("dictId", 1))).start();
	}

	/** Finds the headwords of dictionary dictId closest to query. */
	void search(String query, int dictId)
	{
		// Runs on the search thread; dictionary is kept for opening a picked word.
		dictionary = StartThread.read(this).getDictionary(dictId);
		ArrayList<String> close = new ArrayList<String>();
		try
		{
			// At most 20 close headwords.
			Dictionary similar = dictionary.getSimilar(query, 20);
			for (int i = 0; i < similar.getWordCount(); ++i)
				close.add(similar.getWord(i));
		}
		catch (sldExceptionResource e)
		{
			// A failed engine call gives no results rather than a partial list.
			close.clear();
		}
		catch (sldExceptionInternal e)
		{
			close.clear();
		}
		// An empty list is stored as null, meaning none.
		results = close.isEmpty() ? null : close;
	}

	/** Message 14: the search is done. */
	@Override
	public boolean handleMessage(Message message)
	{
		setProgressBarIndeterminateVisibility(false);
		// True: the message is consumed here.
		return true;
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		// Index -1 opens the word by looking it up as a headword.
		Utils.openTranslation(this, results.get(position), dictionary.id, -1);
	}

	/** A word with several entries (result 2) goes back to the main screen, which lists them. */
	@Override
	protected void onActivityResult(int request, int result, android.content.Intent data)
	{
		// Any other result leaves this screen open.
		if (result == 2)
		{
			setResult(2);
			finish();
		}
	}
}

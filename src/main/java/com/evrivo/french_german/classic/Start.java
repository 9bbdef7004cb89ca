package com.evrivo.french_german.classic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;

import java.io.IOException;
import java.util.ArrayList;

/** The app's main screen: the current direction's word list, filtered as the user types. */
public class Start extends BaseActivity implements IPlaySound
{
	/**
	 * Set at each card button press, just before dialog 3 shows.
	 */
	boolean flashCardsInstalled;
	/** The directions, as the direction dialog (2) lists them. */
	final ArrayList<String> dictionaryNames = new ArrayList<String>();
	boolean backPressed;
	private final Handler messages = new StartMessageHandler(this);
	private EditText input;
	private ListView list;
	private StartInputAdapter adapter;
	private Button direction;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.start);
		input = findViewById(R.id.input);
		list = findViewById(R.id.list);
		direction = findViewById(R.id.direction);
		new WindowInput(this, input);
		new ButtonBackSpace(findViewById(R.id.backspace), input, input);
		new ButtonSpeak(this, findViewById(R.id.speak));
		list.setOnKeyListener(new StartKeyListener(this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// List clicks send no word, only the position.
				send(9, null, position);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				send(10, null, position);
				return true;
			}
		});
		messages.sendEmptyMessage(8);
		checkBases(messages);
	}

	/**
	 * Every message sent here carries both keys, "word" and "position", even when word is null.
	 */
	private void send(int what, String word, int position)
	{
		Message message = messages.obtainMessage(what);
		message.getData().putString("word", word);
		message.getData().putInt("position", position);
		message.sendToTarget();
	}

	/** The buttons of the screen. */
	public void onButton(View view)
	{
		int id = view.getId();
		if (id == R.id.direction)
			showDialog(2);
		else if (id == R.id.sound)
			messages.sendEmptyMessage(18);
		else if (id == R.id.card)
		{
			// Dialog 3 needs to know whether any app takes the INSERT action. It is checked at
			// each press, so an app installed meanwhile is found.
			flashCardsInstalled = !getPackageManager().queryIntentActivities(new Intent("com.paragon.all_flash.action.INSERT"), 0).isEmpty();
			showDialog(3);
		}
		else if (id == R.id.history)
			startActivity(new Intent(this, HistoryActivity.class));
		else if (id == R.id.message)
			startActivityForResult(new Intent(this, IncomingMessageDialog.class), 4);
		else
			startActivityForResult(new Intent(this, id == R.id.fuzzy ? FuzzySearch.class : LookupCard.class)
					.putExtra("word", input.getText().toString()).putExtra("dictId", getDictionary().id), 2);
	}

	/** The dictionary of the current direction. */
	Dictionary getDictionary()
	{
		return launcher.getCurrentDictionary();
	}

	StartInputAdapter getWordAdapter()
	{
		return adapter;
	}

	/** The picture shown until the bases are applied. */
	void showImage()
	{
		findViewById(R.id.logo).setVisibility(View.VISIBLE);
	}

	void selectDictionary(String name)
	{
		Dictionary main = launcher.dictionaries.getMainDictionary();
		// Only the main direction's own code selects it. Any other name selects the reverse.
		launcher.dictionaries.active = name.equals(main.getDirection().getCode()) ? main : main.getReverse();
		messages.sendEmptyMessage(1);
	}

	void updateDirection()
	{
		Dictionary main = launcher.dictionaries.getMainDictionary();
		// Cleared first, so repeated calls do not add the names twice.
		dictionaryNames.clear();
		dictionaryNames.add(main.getDirection().getCode());
		if (main.hasReverse())
			dictionaryNames.add(main.getReverse().getDirection().getCode());
		direction.setText(getDictionary().getDirection().getCode());
	}

	void updateWordList()
	{
		findViewById(R.id.logo).setVisibility(View.GONE);
		// A new adapter is made for each word list, so it follows the current dictionary.
		list.setAdapter(adapter = new StartInputAdapter(this, this));
		refreshSearch();
	}

	/** Filters the list again by the input. */
	void refreshSearch()
	{
		filterList(input.getText().toString());
	}

	/** Moves the list to text's word, or to where it would stand. */
	void filterList(String text)
	{
		try
		{
			// The dictionary normalizes the text before the search. The index is that of the word,
			// or of where it would stand.
			int position = getDictionary().findWordIndex(getDictionary().normalize(text));
			// That entry becomes the current word even when it is not an exact match.
			ClientState.setCurrentWord(getDictionary().getItem(position));
			messages.sendEmptyMessage(3);
		}
		catch (IOException e)
		{
			Log.w("Start", e);
		}
	}

	void updateSelection()
	{
		// The current word must have been set, by filterList or otherwise, before this runs.
		int position = ClientState.getCurrentWord().getIndex();
		list.setSelection(position);
		// the launcher reads the entry (4), then the ones after it (5)
		for (int what = 4; what <= 5; ++what)
		{
			Message message = launcher.getHandler().obtainMessage(what);
			message.getData().putInt("dictId", getDictionary().id);
			message.getData().putInt("position", position);
			message.sendToTarget();
		}
	}

	void highlightInput(String text)
	{
		send(5, text, 0);
	}

	/** The rows show the word typed in bold; the list stays at the current word. */
	void highlightWord(String word)
	{
		adapter.refresh();
		list.setSelection(ClientState.getCurrentWord().getIndex());
	}

	/** Fills the input with a word given by speech or typed in IncomingMessageDialog. */
	void openTranscript(String word)
	{
		input.setText(word);
	}

	/** Back from a translation: the input gets the letter typed there, or the word handed back. */
	void afterTranslate(boolean highlight)
	{
		// The pending input is taken only once: it is cleared here, whatever happens next.
		String pending = ClientState.getPendingInput();
		ClientState.setPendingInput(null);
		// Auto-filled only where no input was waiting, and then the input shows the stored query.
		ClientState.setAutoFilled(pending == null);
		input.setText(pending != null ? pending : ClientState.getQuery());
		// The cursor goes to the end, so typing continues the word.
		input.setSelection(input.length());
		if (highlight)
			highlightWord(input.getText().toString());
	}

	/** Opens the entry at position (LauncherHandler code 3). */
	void openDefinition(int position)
	{
		Message open = launcher.getHandler().obtainMessage(3);
		open.getData().putInt("dictId", getDictionary().id);
		open.getData().putInt("position", position);
		open.sendToTarget();
	}

	void playCurrentSound()
	{
		WordItem word = ClientState.getCurrentWord();
		launcher.playSound(word.getDictId(), word.getSoundId(), adapter);
	}

	@Override
	public void playSound(ViewHolderList list, int position)
	{
		WordItem word = (WordItem) list.getItem(position);
		launcher.playSound(word.getDictId(), word.getSoundId(), list);
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data)
	{
		super.onActivityResult(request, result, data);
		// Request 2 covers translations and search screens alike: result 2, or a letter left
		// pending, resends the input (6).
		if (request == 2 && (result == 2 || ClientState.getPendingInput() != null))
			messages.sendEmptyMessage(6);
		else if (request == 3 && result == RESULT_OK)
			send(4, data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0), 0);
		else if (request == 4 && result == RESULT_OK)
			send(4, data.getStringExtra("word"), 0);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Dialog 2 lists the directions; 3 asks to add a card. Any other id asks to get the
		// flash-card app (4).
		if (id == 2)
			return builder.setItems(dictionaryNames.toArray(new String[0]), new StartDictionaryClickListener(this))
					.setOnCancelListener(new StartCancelListener(this)).create();
		if (id == 3)
			return builder.setMessage(R.string.card_add).setPositiveButton(android.R.string.ok, new FlashCardInsertListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this, 3)).create();
		return builder.setMessage(R.string.card_get).setPositiveButton(android.R.string.ok, new MarketLinkListener(this, 4))
				.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this, 4)).create();
	}

	/** What the app keeps for itself: the serial ("sn") and when it was activated. */
	public static SharedPreferences getPreferences(Context context)
	{
		// A private file named "evrivo", apart from the default settings file.
		return context.getSharedPreferences("evrivo", Context.MODE_PRIVATE);
	}

	/** What the user sets. */
	public static SharedPreferences getSettings(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** A card's Uri, as RemoteEvriVoService reads it back: content://package/card/id/dictionary id#word. */
	static Uri buildCardUri(int dictId, int id, String text)
	{
		return Uri.parse("content://com.evrivo.french_german.classic/card/" + id + "/" + dictId + "#" + Uri.encode(text));
	}

	/** The Uri of item's translation: content://package/translation/index/dictionary id#word. */
	static Uri buildTranslationUri(WordItem item)
	{
		// For example, entry 15 of dictionary 1, "chat", gives .../translation/15/1#chat, which
		// translateUri reads back.
		return Uri.parse("content://com.evrivo.french_german.classic/translation/" + item.getIndex() + "/"
				+ item.getDictId() + "#" + Uri.encode(item.getText()));
	}

	public static boolean isMarketEdition(Context context)
	{
		// Build flags are string resources, read through Utils.isFlagSet.
		return Utils.isFlagSet(context, R.string.market_edition);
	}

	public static boolean isStoreEdition(Context context)
	{
		return Utils.isFlagSet(context, R.string.store_edition);
	}

	/** The shops' editions ask the licence server; the others are activated by serial. */
	public static boolean isLicenseCheckRequired(Context context)
	{
		return isMarketEdition(context) || isStoreEdition(context);
	}

	/** Whether the licence server has licensed this copy, where its edition asks it. */
	static boolean isLicensed(Context context)
	{
		// An edition that does not ask the licence server is never licensed here, so its articles
		// get the registration listener. The checker is only built when it is asked.
		return isLicenseCheckRequired(context) && new LVLChecker(context).isLicensed();
	}

	/**
	 * The listeners that the engine calls while it walks an article: the translation that builds
	 * it, and, unlicensed while no activated serial is stored, one that ends it with the
	 * registration link.
	 */
	public static sldTranslatorListener[] createListeners(final Context context, final Translation translation,
			boolean licensed, boolean interactive)
	{
		// Licensed copies build articles with the translation alone.
		if (licensed)
			return new sldTranslatorListener[] {translation};
		return new sldTranslatorListener[] {translation, new sldTranslatorListener()
		{
			@Override
			public void onArticleStart(int dictId, int index)
			{
			}

			@Override
			public void onText(String text, String style)
			{
			}

			@Override
			public void onLink(String kind, String target, String text)
			{
			}

			@Override
			public void onArticleEnd()
			{
				// The serial is read at each article end, so storing it stops the link without
				// rebuilding the listeners.
				if (getPreferences(context).getString("sn", null) == null)
				{
					// The link is added to the translation's own text, after the article's last
					// call.
					translation.onText(" ", null);
					translation.onLink("http", "//Registration/", context.getString(R.string.registration_link));
				}
			}
		}};
	}
}

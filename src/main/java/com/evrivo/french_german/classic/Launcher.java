package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.sound.SoundData;

/** Runs an activity built on BaseActivity: its bases, word lists, translations and sounds. */
final class Launcher
{
	final BaseActivity activity;
	final StartThread bases;
	Bundle dictionaries;
	TranslationProgress translationProgress;
	/** The window that translations are shown in. */
	WindowTranslate textTarget;
	private final Translation translation;
	private final LauncherHandler handler = new LauncherHandler(this);
	/**
	 * One worker thread runs posted jobs in the order they were posted.
	 */
	private final HandlerThread worker = new HandlerThread("Launcher");
	/** Runs translations and sounds on the worker thread, one after another. */
	private final Handler background;

	Launcher(BaseActivity activity)
	{
		this.activity = activity;
		PhoneticRenderer.init(activity);
		translation = new Translation(activity)
		{
			@Override
			protected Dictionary getDictionary()
			{
				// The dictionary of the word that showTranslation set last.
				return ClientState.getCurrentWord().dictionary;
			}
		};
		ClientState.contentProvider = translation;
		bases = new StartThread(activity, Start.createListeners(activity, translation, Start.isLicensed(activity), true));
		// Started before getLooper, which waits until the thread's looper exists.
		worker.start();
		background = new Handler(worker.getLooper());
	}

	void quit()
	{
		// Jobs not yet run are dropped.
		worker.quit();
	}

	Handler getHandler()
	{
		return handler;
	}

	void applyBases(Bundle bundle)
	{
		// dictionaries is null until this is called; the lookups below need it.
		dictionaries = bundle;
	}

	Dictionary getCurrentDictionary()
	{
		return dictionaries.getActive();
	}

	Dictionary getDictionary(WordItem item)
	{
		return item.dictionary;
	}

	WindowTranslate getTextTarget()
	{
		return textTarget;
	}

	/** Reads the entry at position, then refreshes list. */
	void loadItem(int dictId, int position, ViewHolderList list)
	{
		// Reads and caches the entry, so the refreshed row finds it in the preloader.
		dictionaries.getDictionary(dictId).getItem(position);
		if (list != null)
			handler.post(new ListUpdateRunnable(this, true, list));
	}

	/** Opens the translation screen on item. */
	void openWord(WordItem item)
	{
		Utils.openTranslation(activity, item.getText(), item.getDictId(), item.getIndex());
	}

	/** Resolves a cross reference, translates item in the background, then shows it in the text target. */
	void showTranslation(WordItem item)
	{
		// The reference is resolved and the current word set before anything is posted, as the
		// background jobs read it.
		item.prepare();
		ClientState.setCurrentWord(item);
		background.post(new TranslateRunnable(this, item));
		// Posted after TranslateRunnable on the same queue, so it runs once the translation is
		// done; the field is read when it runs.
		background.post(() -> translationProgress.run());
	}

	/** Shows word from dictionary dictId, or from its reverse (LauncherHandler code 2). */
	void translateWord(String word, int dictId, boolean reverse)
	{
		Message message = handler.obtainMessage(2);
		message.getData().putString("word", word);
		// With reverse set the word goes to the reverse direction of dictId.
		message.getData().putInt("dictId", reverse ? dictionaries.getDictionary(dictId).getReverse().id : dictId);
		message.sendToTarget();
	}

	/** Shows info page page of dictionary dictId. */
	void showInfo(int dictId, String page)
	{
		// page must be a decimal number; anything else throws NumberFormatException.
		showTranslation(new WordItem(dictionaries.getDictionary(dictId), Integer.parseInt(page), null, null, null, true));
	}

	void playSound(int dictId, int soundId, ViewHolderList list)
	{
		try
		{
			SoundData data = new SoundData(dictionaries.getDictionary(dictId).engine.getSound(soundId));
			// The sound is read on the calling thread and played on the worker after any earlier
			// jobs.
			background.post(new SoundPlayRunnable(new Player(this, data.samples), data));
		}
		catch (sldExceptionResource e)
		{
			// A missing sound is only logged; nothing plays.
			Log.w("Launcher", e);
		}
	}

	/** A sound being played. */
	static final class Player
	{
		final Launcher launcher;
		final byte[] buffer;

		Player(Launcher launcher, byte[] buffer)
		{
			this.launcher = launcher;
			this.buffer = buffer;
		}
	}

	/** A translation under way: once it has run, it shows the article. */
	static final class TranslationProgress implements Runnable
	{
		final Launcher launcher;

		TranslationProgress(Launcher launcher)
		{
			this.launcher = launcher;
		}

		@Override
		public void run()
		{
			// Busy is cleared before the article is shown; text items are not rendered here.
			ClientState.setBusy(false);
			if (!ClientState.getCurrentWord().isText())
				launcher.textTarget.setContent(launcher.translation.getHtml());
		}
	}
}

package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

/** One word's article, as Utils.openTranslation asks for it: extras word, dictId and wordId. */
public class TranslateActivity extends BaseActivity implements Handler.Callback
{
	boolean pageLoaded;
	WindowTranslate window;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		window = new WindowTranslate(this);
		window.pageListener = new TranslateStateCallback(this);
		// The handler runs on this activity's thread. handleMessage is called once the bases are
		// applied.
		checkBases(new Handler(this));
	}

	/** The bases are applied: the launcher finds the word (LauncherHandler code 2). */
	@Override
	public boolean handleMessage(Message message)
	{
		Message request = launcher.getHandler().obtainMessage(2);
		// All extras go along: word, dictId and wordId, which is -1 where no entry was given.
		request.getData().putAll(getIntent().getExtras());
		request.sendToTarget();
		return true;
	}
}

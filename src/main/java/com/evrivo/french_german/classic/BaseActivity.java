package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/** A screen run by a Launcher, which checks the bases at its start. */
abstract class BaseActivity extends Activity
{
	Launcher launcher;
	/** The lists waiting for the entries that listHandler's messages load. */
	final HashMap<Message, ViewHolderList> pendingLists = new HashMap<Message, ViewHolderList>();
	/**
	 * Messages here carry dictId and position; pendingLists tells which list each one refreshes.
	 */
	final Handler listHandler = new BaseActivityHandler(this);
	private Handler basesHandler;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		launcher = new Launcher(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the launcher's worker thread once the screen is gone.
		launcher.quit();
	}

	/** Checks and applies the bases, opening LoadBase where they are missing; then handler gets message 1. */
	void checkBases(Handler handler)
	{
		// Kept so a check repeated after LoadBase returns reports to the same handler.
		basesHandler = handler;
		new ActivationTask(launcher, true).execute((Object[]) new Handler[] {handler});
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data)
	{
		// Request 1 is LoadBase: success checks the bases again, any other result closes this
		// screen; other requests are ignored.
		if (request == 1 && result == RESULT_OK)
			checkBases(basesHandler);
		else if (request == 1)
			finish();
	}
}

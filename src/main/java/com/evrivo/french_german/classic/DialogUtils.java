package com.evrivo.french_german.classic;

import android.app.Activity;

/** Shows the app's dialogs over the activity that it is attached to. */
final class DialogUtils
{
	/**
	 * One instance for the process; attach must come before showRegisterDialog.
	 */
	private static final DialogUtils instance = new DialogUtils();
	private Activity activity;

	static DialogUtils getInstance()
	{
		return instance;
	}

	void attach(Activity activity)
	{
		this.activity = activity;
	}

	void showRegisterDialog()
	{
		// Uses the activity attached last.
		new WindowRegister(activity).show();
	}
}

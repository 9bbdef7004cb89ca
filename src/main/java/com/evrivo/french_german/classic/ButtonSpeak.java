package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/** Asks for a word by speech; the answer comes back to the activity as request 3. */
final class ButtonSpeak
{
	private final Activity activity;

	ButtonSpeak(Activity activity, View button)
	{
		this.activity = activity;
		button.setOnClickListener(new SpeakClickListener(this));
	}

	void startSpeaking()
	{
		// The recognizer's answer reaches the activity's onActivityResult with request code 3,
		// which must be handled there.
		activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 3);
	}
}

package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

/** Asks for a word: through the keyboard for French and German, to install, or typed here; the result carries it. */
public class IncomingMessageDialog extends Activity
{
	/**
	 * False until accepted, so closing another way cancels.
	 */
	boolean accepted;
	CheckBox installCheckBox;
	View choiceView;
	EditText inputView;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.incoming_message);
		installCheckBox = findViewById(R.id.install);
		choiceView = findViewById(R.id.choice);
		inputView = findViewById(R.id.input);
		findViewById(R.id.choose).setOnClickListener(new IncomingMessageClickListener(this));
		findViewById(R.id.accept).setOnClickListener(new AcceptClickListener(this));
		findViewById(R.id.decline).setOnClickListener(new DeclineClickListener(this));
	}

	void showKeyboard()
	{
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputView, 0);
	}

	/** Hands the word typed back where it is accepted. */
	void close()
	{
		// The word goes back with either result; accepted alone decides which.
		setResult(accepted ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("word", inputView.getText().toString()));
		finish();
	}
}

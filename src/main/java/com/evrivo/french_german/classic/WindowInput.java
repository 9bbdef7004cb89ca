package com.evrivo.french_german.classic;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The main screen's input: it filters the word list as the user types, and Enter opens the word. */
final class WindowInput
{
	final Start owner;
	final EditText inputField;
	boolean backPressed;

	WindowInput(Start owner, EditText inputField)
	{
		this.owner = owner;
		this.inputField = inputField;
		inputField.setOnKeyListener(new InputKeyListener(this));
		inputField.addTextChangedListener(new InputTextWatcher(this));
		inputField.setOnFocusChangeListener(new InputFocusListener(this));
		// Stored in ResourseApp.inputHolder; each new WindowInput replaces the one stored before
		// it.
		ResourseApp.inputHolder = this;
	}

	EditText getEditText()
	{
		return inputField;
	}

	/** Hides the keyboard. */
	void onFocusLost()
	{
		((InputMethodManager) owner.getSystemService(Start.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(), 0);
	}
}

/*
 * Makes a button act as a backspace for an input: taps and long presses go to listeners that call
 * back into this object.
 */
package com.evrivo.french_german.classic;

import android.view.View;
import android.widget.EditText;

/** Deletes the input's last character; a long press clears it. */
final class ButtonBackSpace
{
	final EditText targetView;
	final View focusView;

	ButtonBackSpace(View button, EditText targetView, View focusView)
	{
		this.targetView = targetView;
		this.focusView = focusView;
		button.setOnClickListener(new BackSpaceClickListener(this));
		button.setOnLongClickListener(new BackSpaceLongClickListener(this));
	}

	void prepareDelete()
	{
		// Puts the cursor at the end, so a deletion removes the last character.
		targetView.setSelection(targetView.length());
	}

	boolean onLongPress()
	{
		targetView.setText("");
		// Returning true reports the long press as handled.
		return true;
	}
}

/*
 * Builds a dialog of three fields, each limited to five characters. On OK it joins them with
 * hyphens and passes the serial to Helper.activate, along with a Handler that calls back into this
 * object. When that message arrives, a toast reports refusal if no "sn" is stored. codeFields is
 * static and replaced on each show, so it holds the fields of the latest dialog.
 */
package com.evrivo.french_german.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrivo.guard.Helper;

/** The registration dialog: the serial in three fields of five characters, sent to the activation server. */
final class WindowRegister implements DialogInterface.OnClickListener, Handler.Callback
{
	static EditText[] codeFields;
	private final Activity activity;

	WindowRegister(Activity activity)
	{
		this.activity = activity;
	}

	void show()
	{
		LinearLayout view = new LinearLayout(activity);
		codeFields = new EditText[3];
		for (int i = 0; i < codeFields.length; ++i)
		{
			view.addView(codeFields[i] = new EditText(activity));
			codeFields[i].setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
		}
		codeFields[0].addTextChangedListener(new RegisterCodeWatcherOne());
		codeFields[1].addTextChangedListener(new RegisterCodeWatcherTwo());
		new AlertDialog.Builder(activity).setTitle(R.string.registration_link).setView(view)
				.setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// For example, fields "ABCDE", "FGHIJ" and "KLMNO" give "ABCDE-FGHIJ-KLMNO"; shorter
		// fields are sent as they are.
		Helper.activate(activity, codeFields[0].getText() + "-" + codeFields[1].getText() + "-" + codeFields[2].getText(),
				new Handler(this));
	}

	/** The activation server has answered; it stores the serial where it accepts it. */
	@Override
	public boolean handleMessage(Message message)
	{
		// The message's contents are not read; success is judged only by whether "sn" is now
		// stored in the preferences.
		if (Start.getPreferences(activity).getString("sn", null) == null)
			Toast.makeText(activity, R.string.registration_refused, Toast.LENGTH_LONG).show();
		return true;
	}
}

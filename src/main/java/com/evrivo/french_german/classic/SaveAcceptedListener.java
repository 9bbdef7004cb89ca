/*
 * Closes the dialog after a button press. If the checkbox is ticked, it first stores load.accepted
 * as true in the preferences.
 */
package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class SaveAcceptedListener implements DialogInterface.OnClickListener {
   final CheckBox checkBox;
   final SharedPreferences preferences;
   final Activity activity;

   SaveAcceptedListener(CheckBox checkBox, SharedPreferences preferences, Activity activity) {
      this.checkBox = checkBox;
      this.preferences = preferences;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if(this.checkBox.isChecked()) {
         // commit writes before the dialog closes; an unticked box leaves any earlier value as it
         // was.
         this.preferences.edit().putBoolean("load.accepted", true).commit();
      }

      Mobile.close(dialog);
   }
}

/*
 * When a dialog is cancelled, such as by the back key, this passes it to Mobile.close.
 */
package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
   final Activity activity;

   DialogCancelListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      Mobile.close(dialog);
   }
}

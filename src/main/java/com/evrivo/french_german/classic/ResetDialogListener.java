/*
 * Cancels the running download and only then removes managed dialog 0, so the dialog stays until
 * cancelDownload has been requested.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class ResetDialogListener implements DialogInterface.OnClickListener {
   final LoadBase loadBase;

   ResetDialogListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.loadBase.cancelDownload();
      this.loadBase.removeDialog(0);
   }
}

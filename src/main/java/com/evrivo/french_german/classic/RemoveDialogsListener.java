/*
 * Removes LoadBase's managed dialogs 2 and 0, in that order, when a dialog button is pressed.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class RemoveDialogsListener implements DialogInterface.OnClickListener {
   final LoadBase loadBase;

   RemoveDialogsListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.loadBase.removeDialog(2);
      this.loadBase.removeDialog(0);
   }
}

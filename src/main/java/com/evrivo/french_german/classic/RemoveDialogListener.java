/*
 * A dialog button handler that removes LoadBase's managed dialog 0, so the next showDialog(0)
 * builds it anew.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class RemoveDialogListener implements DialogInterface.OnClickListener {
   final LoadBase loadBase;

   RemoveDialogListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.loadBase.removeDialog(0);
   }
}

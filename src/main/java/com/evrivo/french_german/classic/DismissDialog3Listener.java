/*
 * A dialog button handler that removes LoadBase's managed dialog 3, so it is built anew the next
 * time it is shown.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class DismissDialog3Listener implements DialogInterface.OnClickListener {
   final LoadBase loadBase;

   DismissDialog3Listener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.loadBase.removeDialog(3);
   }
}

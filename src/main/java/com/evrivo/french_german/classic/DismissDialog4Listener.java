/*
 * Removes LoadBase's managed dialog 4 and restarts the wizard at step 1 on the start page, so the
 * user can choose again.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class DismissDialog4Listener implements DialogInterface.OnClickListener {
   final LoadBase loadBase;

   DismissDialog4Listener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.loadBase.removeDialog(4);
      this.loadBase.step = 1;
      this.loadBase.showStartPage();
   }
}

/*
 * Marks the incoming-message dialog as declined before closing it, so close() sees accepted as
 * false.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class DeclineClickListener implements View.OnClickListener {
   final IncomingMessageDialog dialog;

   DeclineClickListener(IncomingMessageDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.accepted = false;
      this.dialog.close();
   }
}

/*
 * Marks the incoming-message dialog as accepted, then closes it, setting the flag first so close()
 * can read the choice.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
   final IncomingMessageDialog dialog;

   AcceptClickListener(IncomingMessageDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.accepted = true;
      this.dialog.close();
   }
}

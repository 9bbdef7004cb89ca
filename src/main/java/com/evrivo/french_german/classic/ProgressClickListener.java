/*
 * Calls LoadBase.showProgress whenever the view it is attached to is clicked.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class ProgressClickListener implements View.OnClickListener {
   final LoadBase loadBase;

   ProgressClickListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(View view) {
      this.loadBase.showProgress();
   }
}

/*
 * Hides LoadBase's details panel, shows the main panel and resets the step to 1, taking the wizard
 * back to its list.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class ShowListClickListener implements View.OnClickListener {
   final LoadBase loadBase;

   ShowListClickListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(View view) {
      this.loadBase.detailsPanel.setVisibility(View.GONE);
      this.loadBase.mainPanel.setVisibility(View.VISIBLE);
      this.loadBase.step = 1;
   }
}

/*
 * Steps the LoadBase wizard back one page by its step field. Step 2 returns to the start page,
 * step 3 redisplays the details with the start message, and step 4 reruns the download on the
 * details page without changing step.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final LoadBase loadBase;

   BackClickListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(View view) {
      switch(this.loadBase.step) {
      case 2:
         this.loadBase.showStartPage();
         this.loadBase.step = 1;
         return;
      case 3:
         this.loadBase.showDetails();
         this.loadBase.messageView.setText(this.loadBase.startMessage);
         this.loadBase.step = 2;
         return;
      case 4:
         this.loadBase.showDetails();
         this.loadBase.startDownload();
      default:
      }
   }
}

/*
 * Moves the LoadBase wizard forward by its step field. Step 2 starts the download, and step 3
 * moves to step 4 with that step's message. Step 4 goes on only when external storage is mounted
 * and checkCard passes.
 */
package com.evrivo.french_german.classic;

import android.os.Environment;
import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
   final LoadBase loadBase;

   ForwardClickListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onClick(View view) {
      switch(this.loadBase.step) {
      case 2:
         this.loadBase.showDetails();
         this.loadBase.startDownload();
         return;
      case 3:
         this.loadBase.showDetails();
         this.loadBase.messageView.setText(this.loadBase.getString(R.string.load_step_4));
         this.loadBase.step = 4;
         return;
      case 4:
         // An unmounted card shows dialog 3; a mounted card that fails checkCard shows dialog 4.
         if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if(this.loadBase.checkCard()) {
               this.loadBase.startStep(4);
               return;
            }

            this.loadBase.showDialog(4);
            return;
         }

         this.loadBase.showDialog(3);
      default:
      }
   }
}

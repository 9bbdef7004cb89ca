/*
 * Routes download messages to LoadBase.instance, which must be set before any message arrives.
 * Code 0 closes the download, and 1 moves to step 3. Code 2 closes it and shows dialog 2 with the
 * Error string, and 3 finishes loading.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class LoadBaseHandler extends Handler {
   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         LoadBase.instance.closeDownload();
         break;
      case 1:
         LoadBase.instance.startStep(3);
         break;
      case 2:
         LoadBase.instance.closeDownload();
         LoadBase.instance.errorMessage = message.getData().getString("Error");
         LoadBase.instance.showDialog(2);
         break;
      case 3:
         LoadBase.instance.finishLoading();
      }

      super.handleMessage(message);
   }
}

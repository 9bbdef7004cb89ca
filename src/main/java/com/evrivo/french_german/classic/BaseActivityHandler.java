/*
 * Turns message 0 into an item load on the launcher, using the dictionary id and position from the
 * message data and the pending list removed under this message; other codes are ignored.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class BaseActivityHandler extends Handler {
   final BaseActivity activity;

   BaseActivityHandler(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      super.handleMessage(message);
      int position = message.getData().getInt("position");
      switch(message.what) {
      case 0:
         ViewHolderList list = this.activity.pendingLists.remove(message);
         this.activity.launcher.loadItem(message.getData().getInt("dictId"), position, list);
         return;
      default:
      }
   }
}

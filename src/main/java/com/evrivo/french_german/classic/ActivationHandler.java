/*
 * Runs the task's startActivation on this handler's thread whenever any message arrives, whatever
 * its what code is.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class ActivationHandler extends Handler {
   final ActivationTask task;

   ActivationHandler(ActivationTask task) {
      this.task = task;
   }

   @Override
   public final void handleMessage(Message message) {
      this.task.startActivation();
   }
}

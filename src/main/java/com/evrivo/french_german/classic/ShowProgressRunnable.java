/*
 * Shows the task's progress dialog after the posted delay, and skips it once the activity is
 * finishing.
 */
package com.evrivo.french_german.classic;

final class ShowProgressRunnable implements Runnable {
   final ActivationTask task;

   ShowProgressRunnable(ActivationTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      if(!this.task.launcher.activity.isFinishing()) {
         this.task.progressDialog.show();
      }
   }
}

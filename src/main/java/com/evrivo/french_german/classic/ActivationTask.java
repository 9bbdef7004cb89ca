/*
 * Checks the dictionary bases before the launcher uses them, showing a progress dialog only if the
 * check takes long enough. onPreExecute builds the dialog and posts a delayed show. doInBackground
 * takes a result handler from its parameters and picks one path: it opens LoadBase when the
 * installed base update is outdated, reactivates a stored serial through Helper, or goes straight
 * to startActivation. startActivation loads and applies the bases, or opens LoadBase if none
 * loaded.
 */
package com.evrivo.french_german.classic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;

final class ActivationTask extends AsyncTask {
   private Runnable delayedShow;
   private boolean delayed;
   ProgressDialog progressDialog;
   private Handler resultHandler;
   /**
    * Receives the callback that Helper.activate is given, so startActivation runs after a
    * reactivation attempt.
    */
   private Handler activationHandler = new ActivationHandler(this);
   final Launcher launcher;

   public ActivationTask(Launcher launcher, boolean delayed) {
      this.launcher = launcher;
      this.delayed = delayed;
   }

   /**
    * Ends every path that isn't outdated. With a bundle it applies the bundle and sends code 1 to
    * the handler passed into execute; without one it asks the user to load a base. Both branches
    * then drop the progress dialog.
    */
   final void startActivation() {
      this.launcher.bases.load();
      if(this.launcher.bases.getBundle() != null) {
         this.launcher.applyBases(this.launcher.bases.getBundle());
         Message.obtain(this.resultHandler, 1).sendToTarget();
      } else {
         this.openLoadBase();
      }

      this.dismissProgress();
   }

   /**
    * Request code 1 comes back with LoadBase's result in the launcher activity.
    */
   private void openLoadBase() {
      Intent intent = new Intent(this.launcher.activity, LoadBase.class);
      this.launcher.activity.startActivityForResult(intent, 1);
   }

   /**
    * Removing the posted runnable first stops a delayed show from reopening the dialog after it
    * has been dismissed.
    */
   private void dismissProgress() {
      this.launcher.getHandler().removeCallbacks(this.delayedShow);
      this.progressDialog.dismiss();
   }

   @Override
   protected final Object doInBackground(Object ... params) {
      // The caller must pass a Handler array as the params; its first element receives the result
      // message.
      this.resultHandler = ((Handler[])params)[0];
      UpdateBase updateBase = new UpdateBase(this.launcher.activity);
      // An outdated installed base is cleared and reloaded instead of being activated.
      if(updateBase.isPresent() && updateBase.isOutdated()) {
         this.launcher.bases.clear();
         this.openLoadBase();
         this.dismissProgress();
         return null;
      } else {
         Activity activity = this.launcher.activity;
         boolean checkActivation;
         // Activation is checked only when neither of the two flags is set.
         if(!Utils.isFlagSet(activity, 2131034255) && !Utils.isFlagSet(activity, 2131034254)) {
            checkActivation = true;
         } else {
            checkActivation = false;
         }

         boolean reactivate = false;
         if(checkActivation) {
            reactivate = false;
            Activity prefsActivity = this.launcher.activity;
            if(Start.getPreferences(prefsActivity).getString("sn", null) != null) {
               // A missing timestamp reads as 0, so a stored serial with no recorded activation
               // always counts as older than the limit.
               long lastActivation = Start.getPreferences(prefsActivity).getLong("lastActivation", 0L);
               reactivate = false;
               // re-activate once the last activation is older than 90 days
               if(System.currentTimeMillis() - lastActivation > 7776000000L) {
                  // 7776000000 ms is 90 × 86,400,000 ms; a gap of 91 days, 7,862,400,000 ms, sets
                  // reactivate.
                  reactivate = true;
               }
            }
         }

         if(reactivate) {
            String serial = Start.getPreferences(this.launcher.activity).getString("sn", null);
            // This path returns without calling startActivation; activationHandler runs it on any
            // message it receives.
            Helper.activate(this.launcher.activity, serial, this.activationHandler);
            return null;
         } else {
            this.startActivation();
            return null;
         }
      }
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      ProgressDialog dialog = new ProgressDialog(this.launcher.activity);
      dialog.setTitle(null);
      dialog.setMessage(this.launcher.activity.getString(R.string.checking_bases));
      dialog.setIndeterminate(true);
      this.progressDialog = dialog;
      // The dialog is not shown here; ShowProgressRunnable shows it later unless the activity is
      // finishing.
      this.delayedShow = new ShowProgressRunnable(this);
      long delay;
      // Delayed runs wait 1000 ms, so a quick check never shows the dialog at all; otherwise it is
      // posted with no delay.
      if(this.delayed) {
         delay = 1000L;
      } else {
         delay = 0L;
      }

      this.launcher.getHandler().postDelayed(this.delayedShow, delay);
   }
}

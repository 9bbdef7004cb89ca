/*
 * Starts a WordPreloadTask on another thread for the current dictionary at the given position.
 * This happens only when the position is not -1 and the dictionary has an enabled preloader.
 * Exceptions are printed.
 */
package com.evrivo.french_german.classic;

final class PreloadRunnable implements Runnable {
   final int position;
   final LauncherHandler handler;

   PreloadRunnable(LauncherHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public final void run() {
      try {
         Dictionary dictionary = this.handler.launcher.getCurrentDictionary();
         if(-1 != this.position && dictionary.preloader != null && dictionary.preloader.isEnabled()) {
            (new Thread(new WordPreloadTask(dictionary, this.position))).start();
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

   }
}

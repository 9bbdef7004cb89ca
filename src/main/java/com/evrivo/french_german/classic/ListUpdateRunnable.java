/*
 * Refreshes the given view holder list when run, but only if the runnable was created with refresh
 * set to true.
 */
package com.evrivo.french_german.classic;

final class ListUpdateRunnable implements Runnable {
   final Launcher launcher;
   final boolean refresh;
   final ViewHolderList list;

   ListUpdateRunnable(Launcher launcher, boolean refresh, ViewHolderList list) {
      this.launcher = launcher;
      this.refresh = refresh;
      this.list = list;
   }

   @Override
   public final void run() {
      if(this.refresh) {
         this.list.refresh();
      }
   }
}

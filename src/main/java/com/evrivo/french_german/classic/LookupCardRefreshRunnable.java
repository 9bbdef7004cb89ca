/*
 * When created with refresh true, hides the card's progress bar and then refreshes the list; with
 * refresh false, running it does nothing.
 */
package com.evrivo.french_german.classic;

final class LookupCardRefreshRunnable implements Runnable {
   final LookupCard card;
   final boolean refresh;
   final ViewHolderList list;

   LookupCardRefreshRunnable(LookupCard card, boolean refresh, ViewHolderList list) {
      this.card = card;
      this.refresh = refresh;
      this.list = list;
   }

   @Override
   public final void run() {
      if(this.refresh) {
         this.card.setProgressBarVisibility(false);
         this.list.refresh();
      }
   }
}

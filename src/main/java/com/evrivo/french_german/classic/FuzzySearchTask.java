package com.evrivo.french_german.classic;

import android.os.Message;

/**
 * Background job that runs one search for a query and position, then reports back through the
 * search handler.
 */
final class FuzzySearchTask implements Runnable {
   final FuzzySearch search;
   final String query;
   final int position;

   FuzzySearchTask(FuzzySearch search, String query, int position) {
      this.search = search;
      this.query = query;
      this.position = position;
   }

   @Override
   public final void run() {
      // Priority 10 is below normal, so the search yields to the UI thread.
      android.os.Process.setThreadPriority(10);
      this.search.search(this.query, this.position);
      // Message 1 is the completion signal that FuzzySearchHandler reacts to.
      Message message = Message.obtain(this.search.searchHandler, 1);
      this.search.searchHandler.sendMessage(message);
   }
}

package com.evrivo.french_german.classic;

import android.os.Message;
import android.os.Process;

/**
 * Background job that runs one search for a query in a dictionary, then reports back through the
 * search handler.
 */
final class FuzzySearchTask implements Runnable {
   final FuzzySearch search;
   final String query;
   final int dictId;

   FuzzySearchTask(FuzzySearch search, String query, int dictId) {
      this.search = search;
      this.query = query;
      this.dictId = dictId;
   }

   @Override
   public final void run() {
      // A background priority is below normal, so the search yields to the UI thread.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      this.search.search(this.query, this.dictId);
      // Message 1 is the completion signal that FuzzySearchHandler reacts to.
      Message message = Message.obtain(this.search.searchHandler, 1);
      this.search.searchHandler.sendMessage(message);
   }
}

/*
 * Handles message 1, sent when a background search finishes. It signals the UI handler with code
 * 14, attaches the adapter when the first results arrive, then refreshes the list and scrolls to
 * the top.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class FuzzySearchHandler extends Handler {
   final FuzzySearch search;

   FuzzySearchHandler(FuzzySearch search) {
      this.search = search;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.search.uiHandler.sendMessage(this.search.uiHandler.obtainMessage(14));
         // Results are held in a static field; while it is null, no adapter is attached and
         // nothing is refreshed.
         if(this.search.getListAdapter() == null && FuzzySearch.results != null) {
            this.search.setListAdapter(this.search.adapter);
         }

         if(FuzzySearch.results != null) {
            this.search.adapter.notifyDataSetChanged();
            this.search.getListView().setSelection(0);
         }
         break;
      default:
         super.handleMessage(message);
      }

   }
}

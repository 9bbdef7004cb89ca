/*
 * Holds one history row's headword and translation views for reuse by the adapter.
 */
package com.evrivo.french_german.classic;

import android.widget.TextView;

final class HistoryViewHolder {
   final HistoryAdp adapter;
   TextView headwordView;
   TextView translationView;

   HistoryViewHolder(HistoryAdp adapter) {
      this.adapter = adapter;
   }
}

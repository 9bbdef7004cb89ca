/*
 * Refreshes the history screen's list whenever History reports a change, by notifying the
 * activity's adapter.
 */
package com.evrivo.french_german.classic;

final class HistoryChangeListener implements History.ChangeListener {
   final HistoryActivity activity;

   HistoryChangeListener(HistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged() {
      this.activity.adapter.notifyDataSetChanged();
   }
}

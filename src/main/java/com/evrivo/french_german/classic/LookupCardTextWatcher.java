/*
 * Reacts to each edit of the lookup card's input. Text that is not blank starts a lookup, and
 * every change, blank or not, is reported through onQueryChanged.
 */
package com.evrivo.french_german.classic;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher {
   final LookupCard card;

   LookupCardTextWatcher(LookupCard card) {
      this.card = card;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Whitespace-only text such as "  " trims to empty and skips the lookup.
      if(!editable.toString().trim().equals("")) {
         this.card.lookup(editable.toString());
      }

      this.card.onQueryChanged(editable.toString());
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {}
}

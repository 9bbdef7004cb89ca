/*
 * Adapts the shared Adp list logic to a LookupCard, which supplies the sound player, dictionary
 * and input field that the base class asks for.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.widget.EditText;

final class LookupCardAdp extends Adp {
   final LookupCard lookupCard;

   LookupCardAdp(LookupCard card, Context context) {
      super(context);
      this.lookupCard = card;
   }

   @Override
   protected final IPlaySound getSoundPlayer() {
      return this.lookupCard;
   }

   @Override
   protected final Dictionary getDictionary() {
      return this.lookupCard.dictionary;
   }

   @Override
   protected final EditText getInputField() {
      return this.lookupCard.input;
   }
}

/*
 * When the first option becomes checked, enables the next button and selects option 1 in LoadBase;
 * unchecking does nothing.
 */
package com.evrivo.french_german.classic;

import android.widget.CompoundButton;

final class Option1CheckedListener implements CompoundButton.OnCheckedChangeListener {
   final LoadBase loadBase;

   Option1CheckedListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if(checked) {
         this.loadBase.nextButton.setEnabled(true);
         this.loadBase.selectOption(1);
      }

   }
}

/*
 * When the second option becomes checked, enables the next button and selects option 2 in
 * LoadBase; unchecking does nothing.
 */
package com.evrivo.french_german.classic;

import android.widget.CompoundButton;

final class Option2CheckedListener implements CompoundButton.OnCheckedChangeListener {
   final LoadBase loadBase;

   Option2CheckedListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if(checked) {
         this.loadBase.nextButton.setEnabled(true);
         this.loadBase.selectOption(2);
      }

   }
}

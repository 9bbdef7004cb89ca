/*
 * Keeps LoadBase's total download size in step with the right checkbox, then redisplays the total
 * and reapplies the current option. Changes made while updating is set are ignored.
 */
package com.evrivo.french_german.classic;

import android.widget.CompoundButton;

final class RightToggleListener implements CompoundButton.OnCheckedChangeListener {
   final LoadBase loadBase;

   RightToggleListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if(!this.loadBase.updating) {
         this.loadBase.rightChecked = checked;
         int sign;
         if(checked) {
            sign = 1;
         } else {
            sign = -1;
         }

         // With totalSize 42 and rightSizes[0] 8, checking gives 50 and unchecking returns it to
         // 42.
         this.loadBase.totalSize = this.loadBase.totalSize + sign * this.loadBase.rightSizes[0];
         this.loadBase.updateTotal();
         this.loadBase.selectOption(this.loadBase.selectedOption);
      }

   }
}

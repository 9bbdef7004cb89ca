/*
 * Keeps LoadBase's total download size in step with the left checkbox, then redisplays the total
 * and reapplies the current option. Changes made while updating is set are ignored.
 */
package com.evrivo.french_german.classic;

import android.widget.CompoundButton;

final class LeftToggleListener implements CompoundButton.OnCheckedChangeListener {
   final LoadBase loadBase;

   LeftToggleListener(LoadBase loadBase) {
      this.loadBase = loadBase;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      if(!this.loadBase.updating) {
         this.loadBase.leftChecked = checked;
         int sign;
         if(checked) {
            sign = 1;
         } else {
            sign = -1;
         }

         // With totalSize 30 and leftSizes[0] 12, checking gives 42 and unchecking returns it to
         // 30.
         this.loadBase.totalSize = this.loadBase.totalSize + sign * this.loadBase.leftSizes[0];
         this.loadBase.updateTotal();
         this.loadBase.selectOption(this.loadBase.selectedOption);
      }

   }
}

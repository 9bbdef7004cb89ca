/*
 * Acts on the incoming-message dialog's button. With the install box checked it opens a download
 * page and closes; otherwise it switches the dialog to text input.
 */
package com.evrivo.french_german.classic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class IncomingMessageClickListener implements View.OnClickListener {
   final IncomingMessageDialog dialog;

   IncomingMessageClickListener(IncomingMessageDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if(this.dialog.installCheckBox.isChecked()) {
         // Market and store editions open a store search for a package; other editions open a
         // redirect page.
         if(Start.isMarketEdition(this.dialog) || Start.isStoreEdition(this.dialog)) {
            this.dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
         } else {
            this.dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://redirect.example/fcgid/go.fcg?prod=4688")));
         }

         this.dialog.close();
      } else {
         // The choice view is replaced by the input view.
         this.dialog.choiceView.setVisibility(View.GONE);
         this.dialog.inputView.setVisibility(View.VISIBLE);
         this.dialog.inputView.requestFocus();
         // Focus goes to the input view before the keyboard is shown, so typing lands in that
         // view.
         this.dialog.showKeyboard();
      }
   }
}

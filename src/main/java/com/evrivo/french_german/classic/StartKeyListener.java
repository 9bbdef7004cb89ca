/*
 * Routes keys on the Start screen. A printing key becomes the pending input; the dictionary
 * normalizes it, it is put in the shared input field, and the search is refreshed and focused.
 */
package com.evrivo.french_german.classic;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class StartKeyListener implements View.OnKeyListener {
    final Start start;

    StartKeyListener(Start start) { this.start = start;}

    @Override
    public final boolean	onKey(View v, int keyCode, KeyEvent event) {
        if (event.isPrintingKey()){
            // Only this key's single character is kept; earlier pending input is replaced, not
            // added to.
            ClientState.setPendingInput(String.valueOf((char)event.getUnicodeChar()));
            EditText input = ResourseApp.getInputHolder().getEditText();
            input.setText(start.getDictionary().normalize(ClientState.getPendingInput()));
            start.refreshSearch();
            input.requestFocus();
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                start.backPressed = true;
            } else if (KeyEvent.ACTION_UP == event.getAction()) {
                if (start.backPressed) {
                    start.backPressed = false;
                }
            }
        }
        return false;
    }
}

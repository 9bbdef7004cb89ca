/*
 * Turns a tap on the backspace button into a delete key press on the button's target view, then
 * gives focus back to its focus view.
 */
package com.evrivo.french_german.classic;

import android.view.KeyEvent;
import android.view.View;

final class BackSpaceClickListener implements View.OnClickListener {
    final ButtonBackSpace space;

    BackSpaceClickListener(ButtonBackSpace space) { this.space = space;}

    @Override
    public final void onClick(View v) {
        space.prepareDelete();
        // Only a key-down event is sent, with no key-up after it.
        space.targetView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        space.focusView.requestFocus();
    }
}

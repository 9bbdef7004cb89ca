/*
 * Passes a long press on the backspace button to its onLongPress, whose result tells the framework
 * whether the press was consumed.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class BackSpaceLongClickListener implements View.OnLongClickListener {
    final ButtonBackSpace space;

    BackSpaceLongClickListener(ButtonBackSpace space) { this.space = space;}

    @Override
    public final boolean onLongClick(View v) {
        return space.onLongPress();
    }
}

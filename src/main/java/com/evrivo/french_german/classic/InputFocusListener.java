/*
 * Tells the input window when its field loses focus; gaining focus is ignored.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final WindowInput input;

    InputFocusListener(WindowInput input) { this.input = input;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus)
            input.onFocusLost();
    }
}

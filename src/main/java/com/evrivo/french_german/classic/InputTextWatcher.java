/*
 * After each edit, filters the owner's word list unless the text was auto-filled. In search mode 0
 * it highlights the text while the field has focus. Once the field is emptied, it clears the
 * auto-filled flag.
 */
package com.evrivo.french_german.classic;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
    final WindowInput input;

    InputTextWatcher(WindowInput input) { this.input = input;}

    @Override
    public final void afterTextChanged(Editable s) {
        if (!ClientState.isAutoFilled())
        	input.owner.filterList(s.toString());
        if (ClientState.getSearchMode() == 0 && input.inputField.hasFocus())
            input.owner.highlightInput(s.toString());
        // The flag is cleared only after filtering, so the edit that empties an auto-filled field
        // is still not filtered.
        if (s.toString().equals("") && ClientState.isAutoFilled())
            ClientState.setAutoFilled(false);
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}


}

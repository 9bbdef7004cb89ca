/*
 * Moves focus to the third registration code field once the second holds exactly five characters;
 * any other length leaves focus where it is.
 */
package com.evrivo.french_german.classic;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterCodeWatcherTwo implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 5)
            WindowRegister.codeFields[2].requestFocus();
    }
}

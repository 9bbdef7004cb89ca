/*
 * When the translation window is not locked, a printing key stores its character as pending input
 * and finishes the activity. The key is never consumed.
 */
package com.evrivo.french_german.classic;

import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener implements View.OnKeyListener {
    final WindowTranslate translate;

    TranslateKeyListener(WindowTranslate translate) { this.translate = translate;}

    @Override
    public final boolean	onKey(View v, int keyCode, KeyEvent event) {
        if (event.isPrintingKey() && !translate.locked){
            ClientState.setPendingInput(String.valueOf((char)event.getUnicodeChar()));
            translate.activity.finish();
        }
        return false;
    }
}

/*
 * Handles keys in the input window's field. Search, centre and enter look up the typed word and
 * open its translation, and a full back press finishes the owner.
 */
package com.evrivo.french_german.classic;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener implements View.OnKeyListener {
    final WindowInput input;

    InputKeyListener(WindowInput input) { this.input = input;}

    @Override
    public final boolean	onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only the key-down opens a translation, so one press is not handled twice.
                if (event.getAction() != KeyEvent.ACTION_DOWN) break;
                Dictionary dictionary;
                WordItem wordItem;
                dictionary = input.owner.getDictionary();
                wordItem = dictionary.findWord(((TextView)v).getText().toString(), -1, true);
                // The translation opens only when the word was found by index or by reference and
                // has at most one variant; otherwise the key does nothing.
                if ((wordItem.getIndex() != -1 || wordItem.getReference() != null) && dictionary.countVariants(wordItem) <= 1)
                    Utils.openTranslation(input.owner,((TextView) v).getText().toString(), dictionary.id);
            break;
            // A back press needs both halves: the down sets backPressed, and only an up that
            // follows it finishes the owner. An up that arrives alone is ignored.
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    input.backPressed = true;
                    return false;
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    if (input.backPressed) {
                        input.backPressed = false;
                    } else return false;
                }
                input.owner.finish();
            break;
        }
        // False is returned for every key, so the field still handles keys normally.
        return false;
    }
}

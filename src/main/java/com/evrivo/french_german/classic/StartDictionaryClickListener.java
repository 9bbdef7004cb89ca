/*
 * Removes dialog 2 and selects the dictionary named at the tapped position, so the list order must
 * match dictionaryNames.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;

final class StartDictionaryClickListener implements DialogInterface.OnClickListener {
    final Start start;

    StartDictionaryClickListener(Start start) { this.start = start;}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        start.removeDialog(2);
        start.selectDictionary(start.dictionaryNames.get(which));
    }
}

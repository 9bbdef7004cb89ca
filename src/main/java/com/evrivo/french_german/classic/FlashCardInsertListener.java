/*
 * Handles the dialog button for adding the current word to flash cards. It removes dialog 3, then
 * either starts the insert intent or, when flashCardsInstalled is false, shows dialog 4.
 */
package com.evrivo.french_german.classic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FlashCardInsertListener implements DialogInterface.OnClickListener {
    final Start start;

    FlashCardInsertListener(Start start) { this.start = start;}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        start.removeDialog(3);
        if (start.flashCardsInstalled) {
            Intent addNewIntent = new Intent("com.paragon.all_flash.action.INSERT");
            WordItem item = ClientState.getCurrentWord();
            // A sound id of -1 marks a word without sound, and that is sent as the sound extra.
            boolean playable = item.getSoundId()!=-1;
            Uri soundCardUri = Start.buildCardUri(item.getDictId(), item.getSoundId(), item.getText());
            Uri translationUri = Start.buildTranslationUri(item);
            Uri articleCardUri = Start.buildCardUri(item.getDictId(), item.getSecondaryId(), item.getText());
            // The card extra is a four-element array in fixed order: the word text, then the
            // sound, translation and article uris.
            addNewIntent.putExtra("card", new String[]{item.getText(),soundCardUri.toString(),translationUri.toString(),articleCardUri.toString() } );
            addNewIntent.putExtra("sound", playable);
            start.startActivity(addNewIntent);
        } else {
            start.showDialog(4);
        }
    }
}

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
            WordItem vitem = ClientState.getCurrentWord();
            boolean playable = vitem.getSoundId()!=-1;
            Uri allImage = Start.buildCardUri(vitem.getDictId(), vitem.getSoundId(), vitem.getText());
            Uri allSound = Start.buildTranslationUri(vitem);
            Uri allSound1 = Start.buildCardUri(vitem.getDictId(), vitem.getSecondaryId(), vitem.getText());
            addNewIntent.putExtra("card", new String[]{vitem.getText(),allImage.toString(),allSound.toString(),allSound1.toString() } );
            addNewIntent.putExtra("sound", playable);
            start.startActivity(addNewIntent);
        } else {
            start.showDialog(4);
        }
    }
}

/*
 * Carries out work on the Start activity from numbered messages whose data may hold a word and a
 * position. Codes 4, 5 and 9 act only in search mode 0. Code 6 passes whether that mode is active.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler {
    final Start start;

    StartMessageHandler(Start start) { this.start = start;}

    @Override
    public final void handleMessage(Message msg) {
        // Missing keys give null and 0, so codes that ignore them need no data.
        String word = msg.getData().getString("word");
        int position = msg.getData().getInt("position");
        switch (msg.what) {
            case 1:
                start.updateDirection();
                start.updateWordList();
            break;
            case 3:
                start.updateSelection();
            break;
            case 8:
                start.showImage();
            break;
            case 4:
                if (ClientState.getSearchMode() == 0)
                    start.openTranscript(word);
            break;
            case 5:
                if (ClientState.getSearchMode() == 0)
                    start.highlightWord(word);
            break;
            case 6:
                start.afterTranslate(ClientState.getSearchMode() == 0);
            break;
            case 9:
                if (ClientState.getSearchMode() == 0)
                    start.openDefinition(position);
            break;
            case 10:
                // position indexes the word adapter, and the item there is opened as a complex
                // word.
                WordItem item = (WordItem) start.getWordAdapter().getItem(position);
                Utils.openComplexWord(start, item);
            break;
            case 18:
                // After playing, code 18 also runs the default branch, as do all unlisted codes.
                start.playCurrentSound();
                // falls through to the default handling
            default:
                super.handleMessage(msg);
        }
    }
}

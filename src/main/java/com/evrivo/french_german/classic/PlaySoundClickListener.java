/*
 * Plays the sound for the list row at the position fixed when the listener was built. Any
 * exception from playback is printed and swallowed, so it does not leave the click handler.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener {
    final ViewHolderList list;
    final IPlaySound sound;
    final int position;

    PlaySoundClickListener(ViewHolderList list, IPlaySound sound, int position) {
        this.list = list;
        this.sound = sound;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            sound.playSound(list, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

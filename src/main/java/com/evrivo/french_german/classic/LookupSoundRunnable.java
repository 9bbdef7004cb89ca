/*
 * Plays the player's buffer at the sound data's frequency while holding the buffer's lock, so no
 * other block synchronized on it runs meanwhile. Failures are printed, not thrown.
 */
package com.evrivo.french_german.classic;

import com.evrivo.sound.SoundData;

final class LookupSoundRunnable implements Runnable {
   final LookupCard.Player player;
   final SoundData data;

   LookupSoundRunnable(LookupCard.Player player, SoundData data) {
      this.player = player;
      this.data = data;
   }

   @Override
   public final void run() {
      synchronized(this.player.buffer) {
         try {
            Sound.getInstance(this.player.context).play(this.player.buffer, this.data.freq);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}

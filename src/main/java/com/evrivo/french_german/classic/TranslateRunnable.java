/*
 * Translates one WordItem after registering a fresh TranslationProgress and marking ClientState
 * busy. Text items have their content set on the text target. Info items ask an IBrandDictionary
 * engine for info text, and all others go to the dictionary's translate. Engine resource and
 * internal errors and null pointers are printed, not thrown.
 */
package com.evrivo.french_german.classic;

import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

final class TranslateRunnable implements Runnable {
   final WordItem item;
   final Launcher launcher;

   TranslateRunnable(Launcher launcher, WordItem item) {
      this.launcher = launcher;
      this.item = item;
   }

   @Override
   public final void run() {
      // The same progress object is stored on the launcher and in ClientState, so both refer to
      // one instance.
      ClientState.setProgress(this.launcher.translationProgress = new Launcher.TranslationProgress(this.launcher));
      ClientState.setBusy(true);

      try {
         if(this.item.isText()) {
            this.launcher.getTextTarget().setContent(ClientState.contentProvider.getContent(this.item));
         } else if(this.item.isInfo()) {
            Dictionary dictionary = this.launcher.getDictionary(this.item);
            int index = this.item.getIndex();
            if(dictionary.engine instanceof IBrandDictionary) {
               ((IBrandDictionary)dictionary.engine).getInfoText(index);
            }
         } else {
            this.launcher.getDictionary(this.item).translate(this.item.getIndex());
         }
      } catch (sldExceptionResource e) {
         e.printStackTrace();
      } catch (sldExceptionInternal e) {
         e.printStackTrace();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}

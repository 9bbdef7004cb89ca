/*
 * Dispatches launcher requests by message code on this handler's thread. Code 1 opens the WordItem
 * in obj, and 2 looks a word up by its text and id. Code 3 opens the item at a position in a
 * dictionary, 4 loads an item with no list, and 5 starts preloading on a new thread. The word,
 * position and dictId values come from the message's data bundle.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;

final class LauncherHandler extends Handler {
   final Launcher launcher;

   LauncherHandler(Launcher launcher) {
      this.launcher = launcher;
   }

   @Override
   public final void handleMessage(Message message) {
      String word = message.getData().getString("word");
      int position = message.getData().getInt("position");
      switch(message.what) {
      case 1:
         WordItem item = (WordItem)message.obj;
         this.launcher.openWord(item);
         return;
      case 2:
         Dictionary dictionary = this.launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
         // A missing wordId reads as -1.
         int wordId = message.getData().getInt("wordId", -1);
         if(dictionary == null) {
            return;
         }

         WordItem found = dictionary.findWord(word, wordId, true);
         // A found word that has an index or a reference and at most one variant is shown
         // directly. Otherwise the query and word are stored in ClientState and the activity
         // finishes with result 2.
         if((found.getIndex() != -1 || found.getReference() != null) && dictionary.countVariants(found) <= 1) {
            this.launcher.showTranslation(found);
            return;
         }

         ClientState.setQuery(found.getQuery());
         ClientState.setCurrentWord(found);
         this.launcher.activity.setResult(2);
         this.launcher.activity.finish();
         return;
      case 3:
         Dictionary selected = this.launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
         if(selected != null) {
            this.launcher.openWord(selected.getItem(position));
            return;
         }
         break;
      case 4:
         this.launcher.loadItem(message.getData().getInt("dictId"), position, null);
         return;
      case 5:
         (new Thread(new PreloadRunnable(this, position))).start();
         return;
      default:
         super.handleMessage(message);
         return;
      }

   }
}

package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class Utils
{
	private Utils()
	{
	}

	/** Opens the translation of word, or of its entry wordId, in dictionary dictId; result 2 hands a query back. */
	static void openTranslation(Activity owner, String word, int dictId, int wordId)
	{
		// Request code 2 is shared with Start's search screens. Result 2 hands a query back.
		owner.startActivityForResult(new Intent(owner, TranslateActivity.class).putExtra("word", word)
				.putExtra("dictId", dictId).putExtra("wordId", wordId), 2);
	}

	static void openTranslation(Activity owner, String word, int dictId)
	{
		// -1 means no entry is given, only the word.
		openTranslation(owner, word, dictId, -1);
	}

	/** Opens the translation of item, that entry itself (LauncherHandler code 1). */
	static void openComplexWord(Start start, WordItem item)
	{
		// The item travels as the message's obj.
		Message.obtain(start.launcher.getHandler(), 1, item).sendToTarget();
	}

	/** Whether the string resource id, a build flag, holds "true". */
	static boolean isFlagSet(Context context, int id)
	{
		// Only "true", in any case, gives true. Anything else gives false.
		return Boolean.parseBoolean(context.getString(id));
	}
}

package com.evrivo.french_german.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

final class Utils
{
	private Utils()
	{
	}

	/** Opens the translation of word, or of its entry wordId, in dictionary dictId; result 2 hands a query back. */
	static void openTranslation(Activity owner, String word, int dictId, int wordId)
	{
		owner.startActivityForResult(new Intent(owner, TranslateActivity.class).putExtra("word", word)
				.putExtra("dictId", dictId).putExtra("wordId", wordId), 2);
	}

	/** Whether the string resource id, a build flag, holds "true". */
	static boolean isFlagSet(Context context, int id)
	{
		return Boolean.parseBoolean(context.getString(id));
	}
}

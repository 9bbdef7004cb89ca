package com.evrivo.french_german.classic;

import android.content.Context;

final class Utils
{
	private Utils()
	{
	}

	/** Whether the string resource id, a build flag, holds "true". */
	static boolean isFlagSet(Context context, int id)
	{
		return Boolean.parseBoolean(context.getString(id));
	}
}

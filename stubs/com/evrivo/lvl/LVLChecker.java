/* Stand-in for the licence server's client, which is not to be had: it always refuses. See README. */
package com.evrivo.lvl;

import android.content.Context;

public class LVLChecker
{
	public LVLChecker(Context context)
	{
	}

	public boolean isLicensed()
	{
		return false;
	}
}

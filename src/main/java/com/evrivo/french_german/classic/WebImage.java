package com.evrivo.french_german.classic;

import android.app.Activity;
import android.webkit.WebView;

/** An article's picture (extra "tag" img, "url" its address) or table (tag table, url the table itself). */
public class WebImage extends Activity
{
	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		WebView view = new WebView(this);
		setContentView(view);
		String url = getIntent().getStringExtra("url");
		// An "img" tag loads url as an address; any other tag shows url as HTML markup, with no
		// base URL.
		if ("img".equals(getIntent().getStringExtra("tag")))
			view.loadUrl(url);
		else
			view.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
	}
}

package com.evrivo.french_german.classic;

import android.app.Activity;
import android.webkit.WebView;

/** A word's article in a web view, whose links TranslateWebViewClient follows through the Launcher. */
final class WindowTranslate implements Runnable
{
	final Activity activity;
	final WebView webView;
	final Launcher translator;
	final History history = History.instance;
	/** How far back in the history the window is: 0 at the newest word. */
	int position;
	/** Set while an article loads: keys do not leave the window. */
	boolean locked;
	boolean forceReload;
	String pendingLabel;
	TranslateStateListener pageListener;
	private String content;

	WindowTranslate(BaseActivity activity)
	{
		this.activity = activity;
		translator = activity.launcher;
		// Makes this window the launcher's textTarget, replacing any earlier one.
		translator.textTarget = this;
		webView = new WebView(activity);
		webView.setWebViewClient(new TranslateWebViewClient(this));
		webView.setOnKeyListener(new TranslateKeyListener(this));
		webView.setOnLongClickListener(new TranslateLongClickListener(this));
		activity.setContentView(webView);
	}

	void prepareNavigation()
	{
		// Back at the newest word of the history.
		position = 0;
	}

	void beginLoading()
	{
		locked = true;
	}

	void updateLabelView()
	{
		activity.setTitle(pendingLabel);
	}

	static void stopPlayback()
	{
		Sound.stop();
	}

	/** Shows content, an article's HTML; from any thread. */
	void setContent(CharSequence content)
	{
		// Kept for run(); a second call before run() replaces it, so the latest content is the one
		// shown.
		this.content = content.toString();
		// A WebView may only be used on the UI thread, so loading is posted there through run().
		activity.runOnUiThread(this);
	}

	@Override
	public void run()
	{
		// Keys work again once the article arrives.
		locked = false;
		webView.loadDataWithBaseURL("fake:/translation", content, "text/html", "utf-8", null);
	}
}

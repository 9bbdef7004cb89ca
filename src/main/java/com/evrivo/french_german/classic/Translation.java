/*
 * Collects the engine's callbacks for one article into three buffers: plain text, HTML and the
 * headword. onArticleStart clears all three and sets ClientState.article to this instance, then
 * onText and onLink append to them. The getters read the buffers after the walk. The same instance
 * is reused, so each article replaces the previous one.
 */
package com.evrivo.french_german.classic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;

/** Builds an article, as plain text and as HTML, from the calls that the engine makes while it walks one. */
public abstract class Translation implements sldTranslatorListener
{
	private final Context context;
	private final StringBuilder plain = new StringBuilder();
	private final StringBuilder html = new StringBuilder();
	private final StringBuilder headword = new StringBuilder();

	public Translation(Context context)
	{
		this.context = context;
	}

	/** The dictionary whose articles this builds; its id goes into the links. */
	protected abstract Dictionary getDictionary();

	/** Builds the article of item and gives it as HTML, or null where the engine cannot. */
	public String translate(WordItem item)
	{
		try
		{
			if (item.isInfo())
				getDictionary().engine.getInfoText(item.getIndex());
			else
				getDictionary().translate(item.getIndex());
		}
		catch (sldExceptionResource e)
		{
			return null;
		}
		catch (sldExceptionInternal e)
		{
			return null;
		}
		// getHtml builds a new String from the buffer, so the returned page does not change when
		// the next article refills the buffers.
		return getHtml().toString();
	}

	public CharSequence getPlainText()
	{
		// Returns the builder itself, so a caller that keeps this value sees it change with the
		// next article.
		return plain;
	}

	/** The page of a text item: its word. */
	CharSequence getContent(WordItem item)
	{
		return "<html><body>" + TextUtils.htmlEncode(item.getText()) + "</body></html>";
	}

	/** The article without its headword. */
	public CharSequence getPrimaryText()
	{
		// Skips the headword and one separator character after it; for example, plain "maison
		// house" with headword "maison" (6 characters) gives substring(7), which is "house".
		return headword.length() == 0 ? plain : plain.substring(headword.length() + 1);
	}

	public CharSequence getSecondaryText()
	{
		return headword;
	}

	public CharSequence getHtml()
	{
		return "<html><body>" + html + "</body></html>";
	}

	@Override
	public void onArticleStart(int dictId, int index)
	{
		plain.setLength(0);
		html.setLength(0);
		headword.setLength(0);
		ClientState.article = this;
	}

	@Override
	public void onText(String text, String style)
	{
		// Transcriptions are rendered and bracketed before anything is stored, so the plain text
		// and the HTML both carry the brackets.
		if ("tr".equals(style))
			text = "[" + PhoneticRenderer.render(text) + "]";
		if ("hw".equals(style))
			headword.append(text);
		plain.append(text);
		// Unstyled text is only escaped; styled text is wrapped in a span whose class is the style
		// name.
		html.append(style == null ? TextUtils.htmlEncode(text)
				: "<span class=\"" + style + "\">" + TextUtils.htmlEncode(text) + "</span>");
	}

	@Override
	public void onLink(String kind, String target, String text)
	{
		plain.append(text);
		// A "label" link becomes an anchor name, because href returns its target unchanged; every
		// other kind becomes an href.
		html.append(kind.equals("label") ? "<a name=\"" : "<a href=\"").append(TextUtils.htmlEncode(href(kind, target)))
				.append("\">").append(TextUtils.htmlEncode(text)).append("</a>");
	}

	private String href(String kind, String target)
	{
		// For dictionary id 5, kind "dict" with target "~mot" gives "dict:/5?lang=1#mot", and kind
		// "link" with target "page#lbl" gives "link:/5?label=lbl#page".
		String dict = "/" + getDictionary().id;
		int hash = target.indexOf('#');
		if (kind.equals("dict"))
			return "dict:" + dict + (target.startsWith("~") ? "?lang=1#" + Uri.encode(target.substring(1)) : "?lang=0#" + Uri.encode(target));
		if (kind.equals("link"))
			return "link:" + dict + "?label=" + Uri.encode(target.substring(hash + 1)) + "#" + Uri.encode(target.substring(0, hash));
		if (kind.equals("sound"))
			return "sound:" + dict + "?id=" + target;
		if (kind.equals("info"))
			return "info:" + dict + "#" + target;
		if (kind.equals("table"))
			return "table:/" + target;
		if (kind.equals("image"))
			return "image://" + Uri.parse(Start.getSettings(context).getString("base_server",
					context.getString(R.string.base_server))).getEncodedAuthority() + "/" + target;
		// Any kind not matched above becomes "kind:target".
		return kind.equals("label") ? target : kind + ":" + target;
	}

	@Override
	public void onArticleEnd()
	{
	}
}

/*
 * Handles remote requests on the service's worker thread and replies with a broadcast whose action
 * comes from the request action. Info requests describe the main dictionary and its reverse.
 * Article, name and search requests pick a dictionary by id, then by a two-part direction code,
 * and otherwise use the main one, recording the fallback in usedFallback. The selected dictionary
 * is stored in service.dictionary, where ServiceTranslation reads it. Errors travel as a queued
 * SEND_ERROR message and are broadcast with the numeric code as a string extra.
 */
package com.evrivo.french_german.classic.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.french_german.classic.ClientState;
import com.evrivo.french_german.classic.Dictionary;
import com.evrivo.french_german.classic.Direction;
import com.evrivo.french_german.classic.Language;
import com.evrivo.french_german.classic.WordItem;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceHandler extends Handler
{
	static final int GET_INFO = 1,
			GET_ARTICLE = 2,
			SEND_ERROR = 3,
			GET_ARTICLE_NAME = 4,
			FIND_ARTICLES = 5;

	// error codes sent back in the "error" extra
	static final int CANNOT_PROCESS = 1,
			ARTICLE_NOT_FOUND = 2,
			UNKNOWN_ERROR = 3,
			ARTICLE_NOT_LOADED = 4;


	/**
	 * Cleared for every message and set when findDictionary had to use the main dictionary. It
	 * selects which findWord overload runs and makes the handler switch to the dictionary the word
	 * came from.
	 */
	boolean usedFallback;
	final EvrivoService service;
	/**
	 * Error flag for the engine calls in the current request. Each case resets it before its try
	 * blocks.
	 */
	boolean failed;

	public ServiceHandler(EvrivoService service, Looper looper)
	{
		super(looper);
		this.service = service;
	}

	/**
	 * A dictId other than -1 takes priority. Otherwise a direction such as "xx-yy" is split into
	 * source and target languages. Any other input, or a lookup that returns null, falls back to
	 * the main dictionary.
	 */
	private Dictionary findDictionary(int dictId, String dir)
	{
		Dictionary dict = null;
		if (dictId != -1)
			dict = service.state.getDictionary(dictId);
		else if (dir != null)
		{
			String[] languages = dir.split("-");
			if (languages.length == 2)
				dict = service.state.getDictionary(new Direction(
						Language.fromCode(languages[0]).getId(),
						Language.fromCode(languages[1]).getId()));
		}
		if (dict == null)
		{
			dict = service.state.getMainDictionary();
			usedFallback = true;			
		}		
		return dict;
	}

	/**
	 * Depends on usedFallback from the preceding findDictionary call, so within a message it must
	 * be called after that call.
	 */
	private WordItem findWord(String word, int wordId)
	{
		return usedFallback ? service.dictionary.findWord(word, wordId)
				: service.dictionary.findWord(word, wordId, true);
	}

	/**
	 * Copies engine metadata into a DictionaryInfo. The text fields are read in the requested
	 * interface language.
	 */
	private static DictionaryInfo buildInfo(Dictionary dictionary, int interfaceLanguageId)
	{
		DictionaryInfo info = new DictionaryInfo();
		IDictionaryInfo engineInfo = dictionary.getInfo();
		info.action = "com.evrivo.french_german.classic";
		info.author = engineInfo.getText(interfaceLanguageId, 9);
		info.dictId = engineInfo.getDictID();
		info.dictName = engineInfo.getText(interfaceLanguageId, 2);
		info.dir = dictionary.getDirection().getCode();
		info.countArticles = engineInfo.getNumberOfWords();
		info.shortName = engineInfo.getText(interfaceLanguageId, 3);
		info.version = dictionary.getVersion();
		info.webUrl = engineInfo.getText(interfaceLanguageId, 10);
		return info;
	}

	private void sendError(String action, int error)
	{
		// Queues the error rather than broadcasting it at once, so it is sent after the current
		// message finishes.
		sendMessage(Message.obtain(this, SEND_ERROR, error, 0, action));
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);		
		// Missing keys read as 0 or null. GET_INFO messages carry none of these keys, and messages
		// built by EvrivoService already hold -1 for absent ids.
		int dictId = msg.getData().getInt("dictId");
		String dir = msg.getData().getString("dir");
		int wordId = msg.getData().getInt("wordId");
		String word = msg.getData().getString("word");
		// The request action is turned into its reply action here, so every broadcast below uses
		// the RECEIVE_ form.
		String action = EvrivoService.responseActionFor(msg.getData().getString("action"));

		usedFallback = false;
		switch (msg.what)
		{
		case GET_INFO:
			String lang = (String) msg.obj;
			// A null language falls back to "en" for the descriptive texts.
			int interfaceLanguageId = Language.forInterface(lang == null ? "en" : lang).getId();
			service.dictionary = service.state.getMainDictionary();

			HashMap<String, DictionaryInfo> infos = new HashMap<String, DictionaryInfo>(2);
			// Keys ".1" and ".2" name the forward and reverse dictionaries. The reply lists them
			// under "names" and stores each one as a bundle under its own key, the layout
			// AllInfoReceiver reads back.
			infos.put("com.evrivo.french_german.classic.1", buildInfo(service.dictionary, interfaceLanguageId));
			if (service.dictionary.hasReverse())
				infos.put("com.evrivo.french_german.classic.2", buildInfo(service.dictionary.getReverse(), interfaceLanguageId));

			Intent intent = new Intent(action);
			intent.putExtra("names", infos.keySet().toArray(new String[infos.keySet().size()]) );
			for (String key : infos.keySet())
			{
				DictionaryInfo inf = infos.get(key);
				Bundle bundle = new Bundle();
				bundle.putString("action", inf.action);
				bundle.putInt("dictId", inf.dictId);
				bundle.putString("dictName", inf.dictName);
				bundle.putString("shortName", inf.shortName);
				bundle.putString("author", inf.author);
				bundle.putString("webUrl", inf.webUrl);
				bundle.putString("version", inf.version);
				bundle.putInt("countArticles", inf.countArticles);
				bundle.putString("dir", inf.dir);
				intent.putExtra(key, bundle);
			}
			service.sendBroadcast(intent);
			break;

		case GET_ARTICLE:
			String type = msg.getData().getString("type");
			// Only plain text or HTML output is accepted, and the request must give either a word
			// or a word id.
			boolean valid = type != null && (type.equals("text/plain") || type.equals("text/html"));
			if (valid)
				valid = word != null || wordId != -1;
			if (!valid)
			{
				sendError(action, CANNOT_PROCESS);
				break;
			}

			service.dictionary = findDictionary(dictId, dir);

			// An out-of-range id is rejected unless it is -1, which means look the word up by
			// text. For example, with 500 words, id 500 fails and id -1 goes on.
			if (wordId >= service.dictionary.getWordCount() || wordId < 0)
			{
				if (wordId != -1)
				{
					sendError(action, CANNOT_PROCESS);
					break;
				}
			}



			if (word != null)
				word = word.trim();

			WordItem wordItem = findWord(word, wordId);
			if (wordItem == null)
			{
				sendError(action, ARTICLE_NOT_FOUND);
				break;
			}

			// After a fallback the word may belong to another dictionary, so the dictionary is
			// chosen again from the word's own dictId.
			if (usedFallback)
				service.dictionary = service.state.getDictionary(wordItem.getDictId());

			failed = false;
			// A word with no index and no reference has no article here. The reply then carries
			// error ARTICLE_NOT_LOADED and, in "data", the words getSimilar returns.
			if (wordItem.getIndex() == -1 && wordItem.getReference() == null)
			{
				try
				{
					Dictionary closeDict = service.dictionary.getSimilar(wordItem.getText(), 10);
					int count = closeDict.getWordCount();
					ArrayList<String> closest = new ArrayList<String>(count);
					for (int i = 0; i < count; ++i)
						closest.add(closeDict.getWord(i));
					intent = new Intent(action);
					intent.putExtra("error", Integer.toString(ARTICLE_NOT_LOADED));
					intent.putStringArrayListExtra("data", closest);
					service.sendBroadcast(intent);
				}
				catch (sldExceptionResource e)
				{
					failed = true;
				}
				catch (sldExceptionInternal e)
				{
					failed = true;
				}
				if (failed)
					sendError(action, ARTICLE_NOT_FOUND);
				break;
			}

			wordItem.prepare();
			// ClientState is global, and each page's output is read back from ClientState.article
			// after translate, so the current word is set there first.
			ClientState.setRemoteMode(true);
			ClientState.setCurrentWord(wordItem);

			ArrayList<Integer> pageIds = service.dictionary.getArticleIds(wordItem);
			ArrayList<String> article = new ArrayList<String>(pageIds.size());
			// The reply holds one entry per article page. A custom word is translated in one step
			// through service.translation, which reads service.dictionary.
			if (!wordItem.isCustom())
			{
				for (Integer pageId : pageIds)
				{
					try
					{
						service.dictionary.translate(pageId);
					}
					catch (sldExceptionResource e)
					{
						failed = true;
					}
					catch (sldExceptionInternal e)
					{
						failed = true;
					}
					if (failed)
					{
						sendError(action, ARTICLE_NOT_FOUND);
						// return rather than break, because break would only leave the page loop
						// and the partial article would still be sent.
						return;
					}
					article.add(type.equals("text/plain") ? ClientState.article.getPlainText().toString() :
							ClientState.article.getHtml().toString());
				}
			}
			else
			{
				article.add(service.translation.translate(wordItem));
			}
			intent = new Intent(action);
			intent.putStringArrayListExtra("data", article);
			service.sendBroadcast(intent);
			break;

		case SEND_ERROR:
			// obj holds the reply action and arg1 holds the code, both set by sendError or by
			// EvrivoService.
			Intent err = new Intent((String) msg.obj);
			int error = msg.arg1;
			err.putExtra("error", Integer.toString(error));
			service.sendBroadcast(err);
			break;

		case GET_ARTICLE_NAME:
			failed = false;
			service.dictionary = findDictionary(dictId, dir);
			String articleName = null;
			// Unlike GET_ARTICLE, -1 is rejected here because a name can only be found by id.
			if (wordId >= service.dictionary.getWordCount() || wordId < 0)
			{
				sendError(action, CANNOT_PROCESS);
				break;
			}
			try
			{
				articleName = service.dictionary.getWord(wordId);
			}
			catch (sldExceptionResource e)
			{
				failed = true;
			}
			catch (sldExceptionInternal e)
			{
				failed = true;
			}
			if (failed)
			{
				sendError(action, ARTICLE_NOT_FOUND);
				break;
			}
			intent = new Intent(action);
			intent.putExtra("data", articleName);
			service.sendBroadcast(intent);
			break;

		case FIND_ARTICLES:
			service.dictionary = findDictionary(dictId, dir);
			if (word == null)
			{
				sendError(action, CANNOT_PROCESS);
				break;
			}
			word = word.trim();
			// Search ignores any id and looks up the trimmed word. "data" carries the article ids
			// as integers.
			wordItem = findWord(word, -1);
			if (wordItem == null)
			{
				sendError(action, ARTICLE_NOT_FOUND);
				break;
			}
			if (usedFallback)
				service.dictionary = service.state.getDictionary(wordItem.getDictId());
			ArrayList<Integer> articles = service.dictionary.getArticleIds(wordItem);
			intent = new Intent(action);
			intent.putIntegerArrayListExtra("data", articles);
			service.sendBroadcast(intent);
			break;
		}
	}
}

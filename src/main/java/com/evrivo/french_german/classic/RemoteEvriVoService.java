package com.evrivo.french_german.classic;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;

/** The service that a flash-card app binds to (IEvrivoService, IRemoteService) to read its cards back. */
public class RemoteEvriVoService extends Service
{
	/** The loaded base, or null where none is installed. */
	static StartThread dictionaryManager;
	/** The front and back of each translation Uri asked for. */
	static final HashMap<Uri, CharSequence[]> translationCache = new HashMap<Uri, CharSequence[]>();

	final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<IRemoteServiceCallback>();
	ServiceHandler handler;
	Uri pendingUri;
	private Translation translation;

	@Override
	public void onCreate()
	{
		super.onCreate();
		PhoneticRenderer.init(this);
		translation = new DictionaryTranslation(this, this);
		// The bases are loaded at once, on the thread that creates the service.
		StartThread loader = new StartThread(this, Start.createListeners(this, translation, Start.isLicensed(this), false));
		loader.load();
		// Null where no base opened. getDictionaryFor and translateUri need it non-null.
		dictionaryManager = loader.getBundle() == null ? null : loader;
		ClientState.setReady(dictionaryManager != null);
		// Requests are handled on this thread's looper, not on the main thread.
		HandlerThread thread = new HandlerThread("RemoteEvriVoService");
		thread.start();
		handler = new ServiceHandler(this, thread.getLooper());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Quitting the looper ends the thread started in onCreate.
		handler.getLooper().quit();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding with IRemoteService's class name as the action gets the callback registrar. Any
		// other intent gets the EvrivoService stub.
		if (IRemoteService.class.getName().equals(intent.getAction()))
			return new CallbackRegistrar(this);
		return new EvrivoServiceStub(this);
	}

	static Dictionary getDictionaryFor(WordItem item)
	{
		return dictionaryManager.getDictionary(item.getDictId());
	}

	/** Translates the entry that uri names (Start.buildTranslationUri) and keeps its front and back. */
	void translateUri(Uri uri)
	{
		// The path is translation/index/dictId, so the last segment is the dictionary and segment
		// 1 is the entry. For example, .../translation/42/3#word gives entry 42 of dictionary 3.
		WordItem item = dictionaryManager.getDictionary(Integer.parseInt(uri.getLastPathSegment()))
				.getItem(Integer.parseInt(uri.getPathSegments().get(1)));
		ClientState.setCurrentWord(item);
		translation.translate(item);
		ClientState.translation = translation;
		// toString fixes the texts as they are now. The builders behind them are cleared when the
		// next article starts.
		translationCache.put(uri, new CharSequence[] {translation.getPrimaryText().toString(),
				translation.getSecondaryText().toString()});
	}
}

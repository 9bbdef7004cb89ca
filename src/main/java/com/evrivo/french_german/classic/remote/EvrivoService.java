/*
 * Runs the dictionary engine as a started service that answers intents from other apps. onCreate
 * starts a background HandlerThread and loads the engine. Each onStart turns the request action
 * into a ServiceHandler message, so lookups run one after another off the main thread and reply by
 * broadcast. If the engine is not loaded and cannot be loaded now, a known request is answered
 * with an error broadcast instead. The state bundle, current dictionary and translation fields are
 * shared with ServiceHandler and ServiceTranslation.
 */
package com.evrivo.french_german.classic.remote;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.french_german.classic.Bundle;
import com.evrivo.french_german.classic.ClientState;
import com.evrivo.french_german.classic.Dictionary;
import com.evrivo.french_german.classic.PhoneticRenderer;
import com.evrivo.french_german.classic.Start;
import com.evrivo.french_german.classic.StartThread;
import com.evrivo.french_german.classic.Translation;
import com.evrivo.lvl.LVLChecker;

public class EvrivoService extends Service
{
    /**
     * Loaded engine state. While it stays null, onStart tries to load the engine again.
     */
    Bundle state;
    /**
     * Dictionary for the request being handled. ServiceHandler replaces it on each request, and
     * ServiceTranslation reads it back.
     */
    public Dictionary dictionary;
    Translation translation;
    private ServiceHandler handler;

    private sldTranslatorListener[] listeners;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not offered, so clients reach the service only through started intents and
        // get answers as broadcasts.
        return null;
    }

    /**
     * Copies request extras into the message data under the keys ServiceHandler reads:
     * "contentType" becomes "type" and "articleId" becomes "wordId". Absent ids become -1 and
     * absent strings stay null. For example, an intent with only "word" yields wordId -1 and
     * dictId -1.
     */
    private static Message buildMessage(Intent intent, int type, String act)
    {
        String word = intent.getStringExtra("word");
        String contentType = intent.getStringExtra("contentType");
        int wordId = intent.getIntExtra("articleId", -1);
        int dictId = intent.getIntExtra("dictId", -1);
        String dir = intent.getStringExtra("dir");

        Message message = new Message();
        message.what = type;
        android.os.Bundle bundle = message.getData();
        bundle.putString("word", word);
        bundle.putString("type", contentType);
        bundle.putInt("wordId", wordId);
        bundle.putInt("dictId", dictId);
        bundle.putString("dir", dir);
        bundle.putString("action", act);

        return message;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        HandlerThread thread = new HandlerThread("evrivo thread");
        thread.start();
        handler = new ServiceHandler(this, thread.getLooper());
        // The result is ignored here. A failed load leaves state null, and the next onStart
        // retries it.
        startEngine();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Quitting the looper ends the worker thread and drops any requests still queued.
        handler.getLooper().quit();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        // startEngine runs again only while state is null. If it fails, a recognised action gets
        // an UNKNOWN_ERROR reply and an unrecognised one gets none.
        if (state == null && !startEngine())
        {
            String response = responseActionFor(intent.getAction());
            if (response != null)
                Message.obtain(handler, ServiceHandler.SEND_ERROR, ServiceHandler.UNKNOWN_ERROR, 0, response).sendToTarget();
        }
        else
        {
            String action = intent.getAction();
            // Both info requests share GET_INFO handling. The original action is kept so the reply
            // goes out as RECEIVE_INFO or RECEIVE_ALL_INFO to match.
            if (action.equals("com.evrivo.french_german.classic." + RequestType.GET_INFO) ||
                    action.equals("com.evrivo.french_german.classic." + RequestType.GET_ALL_INFO))
            {
                String language = intent.getStringExtra("language");
                Message message = new Message();
                message.what = ServiceHandler.GET_INFO;
                message.obj = language;
                message.getData().putString("action", action);
                handler.sendMessage(message);
            }
            else if (action.equals("com.evrivo.french_german.classic." + RequestType.GET_ARTICLE))
                handler.sendMessage(buildMessage(intent, ServiceHandler.GET_ARTICLE, action));
            else if (action.equals("com.evrivo.french_german.classic." + RequestType.GET_ARTICLE_NAME))
                handler.sendMessage(buildMessage(intent, ServiceHandler.GET_ARTICLE_NAME, action));
            else if (action.equals("com.evrivo.french_german.classic." + RequestType.FIND_ARTICLES))
                handler.sendMessage(buildMessage(intent, ServiceHandler.FIND_ARTICLES, action));
        }
    }

    /**
     * Creates the translation and listeners, runs the license check only when Start says one is
     * required, and sets the global client settings if they are not set yet. It then loads the
     * engine through StartThread and reports whether a state bundle came back.
     */
    private boolean startEngine()
    {
        boolean has_lvl = false;

        translation = new ServiceTranslation(this, this);

        boolean bVerifyLVL = Start.isLicenseCheckRequired(EvrivoService.this);
        if (bVerifyLVL)
        {
            LVLChecker lvlChecker = new LVLChecker(EvrivoService.this);
            has_lvl = lvlChecker.isLicensed();
        }

        // The licensed flag passed on is true only when a check was required and it succeeded.
        listeners = Start.createListeners(this, translation, bVerifyLVL && has_lvl, false);

        // ClientState is static, so this setup is skipped once it reports being initialised, even
        // across service restarts.
        if (!ClientState.isInitialized())
        {
            ClientState.setSettings(Start.getSettings(this));
            ClientState.setScreenWidth(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth());
            PhoneticRenderer.init(this);
        }

        StartThread thread = new StartThread(this, listeners);
        thread.load();
        state = thread.getBundle();
        return state != null;
    }

    /**
     * Maps a request action to its reply action by suffix and returns null for a null or unmatched
     * action. For example, "...classic.FIND_ARTICLES" maps to RECEIVE_FIND_ARTICLES.
     */
    static String responseActionFor(String request)
    {
        return request == null ? null : request.endsWith("GET_INFO") ? "com.paragon.evrivo.action.RECEIVE_INFO"
                : request.endsWith("GET_ALL_INFO") ? "com.paragon.evrivo.action.RECEIVE_ALL_INFO"
                : request.endsWith("GET_ARTICLE") ? "com.paragon.evrivo.action.RECEIVE_ARTICLE"
                : request.endsWith("GET_ARTICLE_NAME") ? "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME"
                : request.endsWith("FIND_ARTICLES") ? "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES"
                : null;
    }
}

/*
 * Runs the service's queued work on the given looper. LOAD_URI translates the service's pendingUri
 * and then queues SEND_NOTIFY. SEND_NOTIFY calls onChanged on every registered callback.
 * SAVE_SOUND writes a dictionary sound to a file.
 */
package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

final class ServiceHandler extends Handler {
    final RemoteEvriVoService service;

    public ServiceHandler(RemoteEvriVoService service, Looper looper) {
        super(looper);
        this.service = service;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case LOAD_URI:
                service.translateUri(service.pendingUri);
                sendMessage(obtainMessage(SEND_NOTIFY));
                break;
            case SEND_NOTIFY:
                // beginBroadcast must be paired with finishBroadcast after the loop. A
                // RemoteException from one client is skipped, so the remaining clients are still
                // told.
                final int N = service.callbacks.beginBroadcast();
                for (int i=0; i<N; i++) {
                    try {
                        service.callbacks.getBroadcastItem(i).onChanged("dd", false);
                    } catch (RemoteException e) {}
                }
                service.callbacks.finishBroadcast();
                break;
            case SAVE_SOUND:
                // The message data must carry dictId, soundId and fileStr, and the dictionary
                // manager must already exist.
                int dictId = msg.getData().getInt("dictId");
                int idSound = msg.getData().getInt("soundId");
                String fileName = msg.getData().getString("fileStr");
                RemoteEvriVoService.dictionaryManager.getDictionary(dictId).saveSound(idSound, new File(fileName));
                break;
        }
    }

    static final int LOAD_URI = 1;
    static final int SEND_NOTIFY = 2;
    static final int SAVE_SOUND = 3;
}

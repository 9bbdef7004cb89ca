/*
 * Binder stub that answers remote clients' dictionary queries from the service's static
 * dictionaryManager and translationCache. Most calls return -1 or false while no dictionary
 * manager exists. For a cached uri, translation text comes from the cache. Otherwise getTextForUri
 * translates at once on the calling thread. loadUri instead hands the work to the service handler,
 * which then notifies the registered callbacks.
 */
package com.evrivo.french_german.classic;

import android.net.Uri;
import android.os.Message;

import com.paragon.Iservice.IEvrivoService;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class EvrivoServiceStub extends IEvrivoService.Stub {
    final RemoteEvriVoService service;

    EvrivoServiceStub(RemoteEvriVoService service){this.service = service;}

    @Override
    public final boolean isAvailable() {
        return ClientState.isReady();
    }

    @Override
    public final int lookupUriFragment(Uri uri) {
        if (RemoteEvriVoService.dictionaryManager == null) return -1;
        // The last path segment must be the numeric dictionary id; a non-numeric segment throws
        // NumberFormatException to the caller.
        int dictId = Integer.parseInt(uri.getLastPathSegment());
        Dictionary d = RemoteEvriVoService.dictionaryManager.getDictionary(dictId);
        String fragment = uri.getFragment();
        if (fragment != null) {
            try {
                // The fragment is URL-decoded before the lookup, so caf%C3%A9 is searched as café.
                return d.findWordIndex(URLDecoder.decode(fragment));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public final int getActiveDictionaryId() {
        int r = -1;
        if (RemoteEvriVoService.dictionaryManager != null && RemoteEvriVoService.dictionaryManager.getBundle().hasActive()) {
            Dictionary d = RemoteEvriVoService.dictionaryManager.getBundle().getActive();
            r = d.id;
        }
        return r;
    }

    @Override
    public final boolean saveSoundFile(String fileName, int soundId, int dictId) {
        if (RemoteEvriVoService.dictionaryManager == null) return false;
        Dictionary d = RemoteEvriVoService.dictionaryManager.getDictionary(dictId);
        return d.saveSound(soundId, new File(fileName));
    }

    @Override
    public final String getTextForUri(Uri uri, boolean back) {
        CharSequence[] t;
        if (RemoteEvriVoService.translationCache.containsKey(uri)) {
            t = RemoteEvriVoService.translationCache.get(uri);
            // Each cached entry holds two texts: index 0 is returned when back is true and index 1
            // otherwise.
            return t[back ? 0 : 1].toString();
        } else {
            // On a cache miss the translation runs here, and the answer is read back from the
            // shared ClientState.translation.
            service.translateUri(uri);
            return (back ? ClientState.translation.getPrimaryText() : ClientState.translation.getSecondaryText()).toString();
        }
    }

    @Override
    public final void loadUri(Uri uri) {
        // A null or already cached uri needs no translation, so clients are only notified.
        if (uri == null || RemoteEvriVoService.translationCache.containsKey(uri)) {
            service.handler.sendMessage(service.handler.obtainMessage(ServiceHandler.SEND_NOTIFY));
        }
        else {
            // The uri is left in pendingUri for the handler's LOAD_URI case to read; a second call
            // before that runs replaces it.
            service.pendingUri = uri;
            Message msg = service.handler.obtainMessage(ServiceHandler.LOAD_URI);
            service.handler.sendMessage(msg);
        }
    }

    @Override
    public final int getDictionaryCount() {
        return RemoteEvriVoService.dictionaryManager != null ? RemoteEvriVoService.dictionaryManager.getBundle().count : -1;
    }

    @Override
    public final int getWordFrequency(int index, int dictId) {
        if (RemoteEvriVoService.dictionaryManager == null) return -1;
        return RemoteEvriVoService.dictionaryManager.getDictionary(dictId).getItem(index).freq;
    }
}

/*
 * A Translation that reads from the dictionary the service picks for whatever word is current at
 * the moment of the call.
 */
package com.evrivo.french_german.classic;

import android.content.Context;

final class DictionaryTranslation extends Translation {
    final RemoteEvriVoService service;

    public DictionaryTranslation(RemoteEvriVoService service, Context context) { super(context); this.service = service;}

    @Override
    protected final Dictionary getDictionary() {
        return RemoteEvriVoService.getDictionaryFor(ClientState.getCurrentWord());
    }
}

/*
 * Binder stub that lets remote clients add or remove their callbacks in the service's callbacks
 * list, which ServiceHandler broadcasts to on SEND_NOTIFY.
 */
package com.evrivo.french_german.classic;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class CallbackRegistrar extends IRemoteService.Stub
{
    final RemoteEvriVoService service;

    CallbackRegistrar(RemoteEvriVoService service) {this.service = service;}

    @Override
    public final void registerCallback(IRemoteServiceCallback cb)
    {
        // A null callback is ignored and never reaches the list, in both directions.
        if (cb != null)
            service.callbacks.register(cb);
    }

    @Override
    public final void unregisterCallback(IRemoteServiceCallback cb)
    {
        if (cb != null)
            service.callbacks.unregister(cb);
    }
}

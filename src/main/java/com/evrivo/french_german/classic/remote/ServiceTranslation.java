/*
 * Translation that takes its dictionary from the service's current dictionary field, so it follows
 * whichever dictionary ServiceHandler last selected.
 */
package com.evrivo.french_german.classic.remote;

import android.content.Context;

import com.evrivo.french_german.classic.Dictionary;
import com.evrivo.french_german.classic.Translation;

final class ServiceTranslation extends Translation
{
	final EvrivoService service;

	ServiceTranslation(EvrivoService service, Context context)
	{
		super(context);
		this.service = service;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return service.dictionary;
	}
}

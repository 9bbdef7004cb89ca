/*
 * Binds RemoteEvriVoService in-process and checks what its interfaces answer about the sample
 * base: availability and counts, lookups and text for card and translation URIs, word frequency,
 * sound export, and the notice that registered callbacks get after loadUri.
 */
package com.evrivo.french_german.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteEvriVoServiceTest
{
	private final RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).get();
	/**
	 * The field initializer installs the sample base before every test, and the URI points at item
	 * 9 of dictionary 1, the entry for maison.
	 */
	private final Uri maison = Start.buildTranslationUri(TestBase.install().getDictionary(1).getItem(9));

	/** Binds as a client does: the service's binder for the interface named by the action. */
	private IEvrivoService bind()
	{
		// onCreate runs on each bind, so a bind after removing or installing the base sees that
		// state.
		service.onCreate();
		return IEvrivoService.Stub.asInterface(service.onBind(new Intent(IEvrivoService.class.getName())));
	}

	@Test
	public void availableOnceTheBaseIsLoaded() throws Exception
	{
		TestBase.remove();
		IEvrivoService empty = bind();
		assertFalse(empty.isAvailable());
		// Without a base both counts are -1 rather than 0.
		assertEquals(-1, empty.getDictionaryCount());
		assertEquals(-1, empty.getActiveDictionaryId());
		TestBase.install();
		IEvrivoService loaded = bind();
		assertTrue(loaded.isAvailable());
		assertEquals(2, loaded.getDictionaryCount());
		assertEquals(1, loaded.getActiveDictionaryId());
	}

	@Test
	public void cardsReadBack() throws Exception
	{
		IEvrivoService client = bind();
		// The card URI's fragment is looked up as a word: maison gives entry 9, and maisons the
		// next entry, 10.
		assertEquals(9, client.lookupUriFragment(Start.buildCardUri(1, 1, "maison")));
		assertEquals(10, client.lookupUriFragment(Start.buildCardUri(1, 1, "maisons")));
		assertEquals("maison", client.getTextForUri(maison, false));
		// With true the answer is the article text rather than the headword, and it is then held
		// in translationCache.
		assertTrue(client.getTextForUri(maison, true).startsWith("[mɛˈzɔ̃] f Haus n"));
		assertTrue(RemoteEvriVoService.translationCache.containsKey(maison));
		assertEquals(412, client.getWordFrequency(9, 1));
		File sound = new File(service.getCacheDir(), "maison.wav");
		assertTrue(client.saveSoundFile(sound.getPath(), 1, 1));
		assertEquals("RIFF", new String(Files.readAllBytes(sound.toPath()), 0, 4, "US-ASCII"));
		// Sound id 7 in dictionary 1 gives false.
		assertFalse(client.saveSoundFile(sound.getPath(), 7, 1));
	}

	private static final class Callback extends IRemoteServiceCallback.Stub
	{
		int calls;

		@Override
		public void onChanged(String value, boolean flag)
		{
			++calls;
		}
	}

	@Test
	public void loadUriNotifiesRegisteredCallbacks() throws Exception
	{
		IEvrivoService client = bind();
		IRemoteService registrar = IRemoteService.Stub.asInterface(service.onBind(new Intent(IRemoteService.class.getName())));
		Callback kept = new Callback(), dropped = new Callback();
		registrar.registerCallback(kept);
		registrar.registerCallback(dropped);
		registrar.unregisterCallback(dropped);
		RemoteEvriVoService.translationCache.clear();
		client.loadUri(maison);
		// loadUri notifies on another thread, so the test polls for up to two seconds, 200 waits
		// of 10 ms.
		for (int wait = 0; wait < 200 && kept.calls == 0; ++wait)
			Thread.sleep(10);
		assertTrue(RemoteEvriVoService.translationCache.containsKey(maison));
		// The kept callback gets exactly one call, and the unregistered one none.
		assertEquals(1, kept.calls);
		assertEquals(0, dropped.calls);
	}
}

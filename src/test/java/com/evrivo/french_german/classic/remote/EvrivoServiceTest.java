/*
 * Tests drive EvrivoService through Robolectric as another app would: each request is an Intent
 * whose action is the package name plus the request, the service is created and started, and the
 * test polls the broadcasts for the matching RECEIVE_ answer before destroying the service. Before
 * each test, the fr-de and de-fr base files are copied into the app's external files directory,
 * where the service reads them. The tests check info bundles, plain and HTML articles, error
 * codes, the choice of direction, ManagerService's gathering of GET_ALL_INFO answers, and the
 * reply to a GET_MANAGER broadcast.
 */
package com.evrivo.french_german.classic.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evrivo.french_german.classic.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EvrivoServiceTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void installBase() throws Exception
	{
		// REPLACE_EXISTING gives every test the same files, and it restores them after the test
		// that deletes them.
		for (String name : new String[] {"fr-de.dic", "de-fr.dic"})
			Files.copy(new File("stubs/base", name).toPath(), new File(app.getExternalFilesDir(null), name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
	}

	/** Starts EvrivoService with request and extras (name, value, ...), as another app does, and waits for its answer. */
	private Intent ask(String request, Object... extras) throws InterruptedException
	{
		Intent intent = new Intent("com.evrivo.french_german.classic." + request);
		// Extras come in name/value pairs, so an odd count throws at extras[i + 1]. Integer values
		// become int extras, and every other value is cast to String.
		for (int i = 0; i < extras.length; i += 2)
			if (extras[i + 1] instanceof Integer)
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			else
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
		// Clearing the broadcasts first stops await from returning an answer left by an earlier
		// request in the same test.
		shadowOf(app).clearBroadcastIntents();
		ServiceController<EvrivoService> service = Robolectric.buildService(EvrivoService.class, intent).create().startCommand(0, 1);
		// The answer's action drops "GET_" from the request, so GET_ARTICLE is answered by
		// RECEIVE_ARTICLE and FIND_ARTICLES by RECEIVE_FIND_ARTICLES.
		Intent answer = await("com.paragon.evrivo.action.RECEIVE_" + request.replace("GET_", ""));
		service.destroy();
		return answer;
	}

	/** The last broadcast with this action, once one is sent. */
	private Intent await(String action) throws InterruptedException
	{
		// Polls up to 500 times, 10 ms apart, which is about five seconds. It idles the main
		// looper so that posted work runs, and it scans a copy of the broadcast list, returning
		// the first match in list order.
		for (int wait = 0; wait < 500; ++wait, Thread.sleep(10), shadowOf(app.getMainLooper()).idle())
			for (Intent intent : new ArrayList<Intent>(shadowOf(app).getBroadcastIntents()))
				if (intent.getAction().equals(action))
					return intent;
		throw new AssertionError("no " + action);
	}

	private String article(Object... extras) throws InterruptedException
	{
		// An article answer carries its content as the first element of the "data" list.
		return ask("GET_ARTICLE", extras).getStringArrayListExtra("data").get(0);
	}

	@Test
	public void infoListsBothDirectionsFromTheBase() throws Exception
	{
		// With "de" as the language, the names come back in German. GET_INFO below sends no
		// language and gets English.
		Intent info = ask("GET_ALL_INFO", "language", "de");
		assertEquals(2, info.getStringArrayExtra("names").length);
		Bundle main = info.getBundleExtra("com.evrivo.french_german.classic.1");
		assertEquals("fr-de", main.getString("dir"));
		assertEquals("Wörterbuch Französisch–Deutsch Klassik", main.getString("dictName"));
		assertEquals("Evrivo Lexikografie", main.getString("author"));
		assertEquals("http://www.evrivo.example/", main.getString("webUrl"));
		// The fr-de base has 14 entries, so the valid articleIds are 0 to 13.
		assertEquals(14, main.getInt("countArticles"));
		assertEquals("1.0", main.getString("version"));
		assertEquals("de-fr", info.getBundleExtra("com.evrivo.french_german.classic.2").getString("dir"));
		Bundle english = ask("GET_INFO").getBundleExtra("com.evrivo.french_german.classic.1");
		assertEquals("French–German Classic Dictionary", english.getString("dictName"));
	}

	@Test
	public void articleComesBackAsTextAndHtml() throws Exception
	{
		// The spaces around the word must not stop the lookup.
		String text = article("word", " maison ", "contentType", "text/plain");
		assertTrue(text, text.startsWith("maison [mɛˈzɔ̃] f Haus n; à la maison zu Hause"));
		// Without an activated serial, the text ends with the registration link.
		assertTrue(text, text.endsWith(" " + app.getString(com.evrivo.french_german.classic.R.string.registration_link)));
		String html = article("word", "maison", "contentType", "text/html");
		assertTrue(html, html.contains("<a href=\"sound:/1?id=1\">"));
		assertTrue(html, html.contains("<a href=\"image://localhost:8000/maison.png\">"));
		assertTrue(html, html.endsWith("<a href=\"http://Registration/\">Register the full version</a></body></html>"));
		// entry 9 of the sorted French headwords is maison; yeux refers to œil
		assertEquals(text, article("articleId", 9, "contentType", "text/plain"));
		assertTrue(article("word", "yeux", "contentType", "text/plain").startsWith("œil [œj]"));
	}

	@Test
	public void activatedSerialDropsTheRegistrationLink() throws Exception
	{
		// A stored "sn" counts as an activated serial for the article request that follows.
		Start.getPreferences(app).edit().putString("sn", "ABCDE-FGHIJ-KLMNO").commit();
		assertFalse(article("word", "maison", "contentType", "text/html").contains("Registration"));
	}

	@Test
	public void badArticleRequestsAnswerWithErrors() throws Exception
	{
		Intent missing = ask("GET_ARTICLE", "word", "poisonn", "contentType", "text/plain");
		// A misspelling returns error 4, with the close headwords in "data" as suggestions.
		assertEquals("4", missing.getStringExtra("error"));
		assertEquals(Arrays.asList("poison", "poisson"), missing.getStringArrayListExtra("data"));
		assertEquals("1", ask("GET_ARTICLE", "word", "maison", "contentType", "text/rtf").getStringExtra("error"));
		// 14 is one past the last entry, so it gets error 1, the same error as an unsupported
		// content type.
		assertEquals("1", ask("GET_ARTICLE", "articleId", 14, "contentType", "text/plain").getStringExtra("error"));
	}

	@Test
	public void articleNameIsTheHeadword() throws Exception
	{
		assertEquals("maison", ask("GET_ARTICLE_NAME", "articleId", 9).getStringExtra("data"));
		assertEquals("1", ask("GET_ARTICLE_NAME", "articleId", 14).getStringExtra("error"));
	}

	@Test
	public void findArticlesGivesEveryEntryOfAHeadword() throws Exception
	{
		// Both entries of livre come back, at sorted indexes 7 and 8.
		assertEquals(Arrays.asList(7, 8), ask("FIND_ARTICLES", "word", "livre").getIntegerArrayListExtra("data"));
		assertEquals("1", ask("FIND_ARTICLES").getStringExtra("error"));
	}

	@Test
	public void anyRequestWithoutABaseAnswersError3() throws Exception
	{
		for (File file : app.getExternalFilesDir(null).listFiles())
			assertTrue(file.delete());
		assertEquals("3", ask("GET_ARTICLE", "word", "maison", "contentType", "text/plain").getStringExtra("error"));
	}

	@Test
	public void dirAndDictIdPickTheDictionary() throws Exception
	{
		assertTrue(article("word", "Haus", "dir", "de-fr", "contentType", "text/plain").startsWith("Haus [haʊs] n maison"));
		// dictId 1 is fr-de, which has no Haus, so the lookup fails with 4.
		assertEquals("4", ask("GET_ARTICLE", "word", "Haus", "dictId", 1, "contentType", "text/plain").getStringExtra("error"));
		assertTrue(article("word", "Haus", "dictId", 2, "contentType", "text/plain").startsWith("Haus "));
		// An unknown direction still finds Haus in the de-fr dictionary.
		assertTrue(article("word", "Haus", "dir", "en-ru", "contentType", "text/plain").startsWith("Haus "));
	}

	@Test
	public void managerCollectsTheInfoOfEveryDictionaryApp() throws Exception
	{
		ServiceController<ManagerService> manager = Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
		// On start, the manager first sends GET_ALL_INFO as a service request.
		Intent query = shadowOf(app).getNextStartedService();
		assertEquals("com.evrivo.french_german.classic.GET_ALL_INFO", query.getAction());
		ask("GET_ALL_INFO");
		Intent services = await("com.paragon.evrivo.action.RECEIVE_SERVICES");
		assertEquals(2, services.getStringArrayExtra("names").length);
		assertEquals("de-fr", services.getBundleExtra("com.evrivo.french_german.classic.2").getString("dir"));
		Intent main = new Intent(ManagerService.ALL_ + "MAIN");
		// Once an activity answers the MAIN action, the second start plus a GET_ALL_INFO leaves
		// only the service's own answer. The manager sends no RECEIVE_SERVICES this time.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, app.getPackageManager().queryIntentActivities(main, 0));
		manager.startCommand(0, 2);
		ask("GET_ALL_INFO");
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
		manager.destroy();
	}

	@Test
	public void incomingBroadcastNamesThisAppAsManager() throws Exception
	{
		// The app answers an ordered GET_MANAGER broadcast with its package name as the manager.
		app.sendOrderedBroadcast(new Intent("com.paragon.all_evrivo.action.GET_MANAGER"), null);
		assertEquals("com.evrivo.french_german.classic",
				await("com.paragon.evrivo.action.RECEIVE_MANAGER").getStringExtra("manager"));
	}
}

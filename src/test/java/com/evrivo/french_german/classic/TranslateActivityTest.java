/*
 * Opens TranslateActivity by the Intent that Utils.openTranslation builds. It checks the base and
 * registration checks made before an article shows, keys that leave the article, how the web view
 * client handles each link scheme, a link to several entries, the registration dialog, and the
 * history. Pages are read back from the shadow web view's last loadDataWithBaseURL call.
 */
package com.evrivo.french_german.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evrivo.french_german.classic.TestBase.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private TranslateActivity screen;

	/** Opens word's translation by the Intent of Utils.openTranslation. */
	private void open(String word, int dictId)
	{
		// A plain activity serves as the caller, so the started Intent can be taken from its
		// shadow.
		Activity owner = Robolectric.setupActivity(Activity.class);
		Utils.openTranslation(owner, word, dictId, -1);
		screen = Robolectric.buildActivity(TranslateActivity.class, shadowOf(owner).getNextStartedActivityForResult().intent).setup().get();
	}

	private ShadowWebView web()
	{
		return shadowOf(screen.window.webView);
	}

	private String page()
	{
		// Gives the string "null" until a page has been loaded, so callers can wait on that text.
		return String.valueOf(web().getLastLoadDataWithBaseURL() == null ? null : web().getLastLoadDataWithBaseURL().data);
	}

	/** Follows url from the page and waits for a page that contains text. */
	private void follow(String url, String text) throws Exception
	{
		// Waits for a first page so an article is loaded before the link goes in; the client must
		// report each link as handled.
		await(() -> !page().equals("null"));
		assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(null, url));
		if (text != null)
			await(() -> page().contains(text));
	}

	@Test
	public void theBasesAreCheckedFirst() throws Exception
	{
		remove();
		open("maison", 1);
		// With no base the activity starts another activity for a result rather than show the
		// article.
		await(() -> shadowOf(screen).getNextStartedActivityForResult() != null);
		File base = new File(app.getExternalFilesDir(null), "fr-de.dic");
		install();
		// Lowering the version line of fr-de.dic to 0.9 again makes the activity start another
		// activity instead of showing the article.
		Files.write(base.toPath(), new String(Files.readAllBytes(base.toPath()), "UTF-8").replace("@version 1.0", "@version 0.9").getBytes("UTF-8"));
		open("maison", 1);
		await(() -> shadowOf(screen).getNextStartedActivityForResult() != null);
		install();
		// With a stored serial and lastActivation 1 the registration page shows; the serial is
		// dropped while lastActivation stays 1.
		Start.getPreferences(app).edit().putString("sn", "ABCDE-FGHIJ-KLMNO").putLong("lastActivation", 1).commit();
		open("maison", 1);
		await(() -> page().contains("Registration"));
		assertNull(Start.getPreferences(app).getString("sn", null));
		assertEquals(1, Start.getPreferences(app).getLong("lastActivation", 0));
		ActivationTask task = new ActivationTask(screen.launcher, true);
		task.onPreExecute();
		// The task's progress dialog is still hidden after 999 ms and shown at 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertFalse(task.progressDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(task.progressDialog.isShowing());
	}

	@Test
	public void theArticleIsShownAndALetterGoesBack() throws Exception
	{
		install();
		open("maison", 1);
		await(() -> page().contains("zu Hause"));
		// The key listener is read by reflection from the view's listener info, where
		// setOnKeyListener stored it.
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(screen.window.webView, "getListenerInfo"), "mOnKeyListener");
		KeyEvent x = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X);
		// While locked, a letter key leaves the activity open; once unlocked, the same key
		// finishes it and leaves the letter as pending input for the start screen.
		screen.window.locked = true;
		keys.onKey(screen.window.webView, KeyEvent.KEYCODE_X, x);
		assertFalse(screen.isFinishing());
		screen.window.locked = false;
		keys.onKey(screen.window.webView, KeyEvent.KEYCODE_X, x);
		assertTrue(screen.isFinishing());
		assertEquals("x", ClientState.getPendingInput());
	}

	@Test
	public void linksDoWhatTheirKindSays() throws Exception
	{
		install();
		open("maison", 1);
		// dict: opens a word in a dictionary; link: with a label reopens an entry.
		follow("dict:/1?lang=0#chaton", "Kätzchen");
		follow("link:/1?label=expressions#maison", "zu Hause");
		WebViewClient client = web().getWebViewClient();
		// Once the page finishes, the client jumps to the label's anchor and stores the label on
		// the current word.
		client.onPageFinished(null, "fake:/translation");
		assertEquals("fake:/translation#expressions", web().getLastLoadedUrl());
		assertEquals("expressions", ClientState.getCurrentWord().getLabel());
		// info: loads one of the dictionary's info pages by number.
		follow("info:/1#0", "Abkürzungen");
		follow("dict:/1?lang=0#yeux", "Auge");
		ArrayList<byte[]> played = new ArrayList<byte[]>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
		// sound: plays a sound by id; the sample sound is 2400 bytes of data.
		follow("sound:/1?id=1", null);
		await(() -> played.size() == 1 && played.get(0).length == 2400);
		// image: opens a viewer with the address rewritten to http, table: opens one with the tag
		// table, and mailto and http go to outside activities.
		follow("image://localhost:8000/maison.png", null);
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals("http://localhost:8000/maison.png", image.getStringExtra("url"));
		follow("table:/<table></table>", null);
		assertEquals("table", shadowOf(screen).getNextStartedActivity().getStringExtra("tag"));
		follow("mailto:support@evrivo.example", null);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());
		follow("http://www.evrivo.example/buy", null);
		assertEquals("http://www.evrivo.example/buy", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void aLinkToSeveralEntriesHandsTheQueryBack() throws Exception
	{
		install();
		open("Katze", 2);
		// A dict: link to livre finishes the article with result 2 and leaves the word as
		// ClientState's query for the start screen.
		follow("dict:/2?lang=1#livre", null);
		await(() -> screen.isFinishing());
		assertEquals(2, shadowOf(screen).getResultCode());
		assertEquals("livre", ClientState.getQuery());
	}

	@Test
	public void theActivationServerRefusesTheSerial() throws Exception
	{
		install();
		// Clearing preferences removes any serial, so the Registration link opens the code dialog.
		Start.getPreferences(app).edit().clear().commit();
		open("maison", 1);
		follow("http://Registration/", null);
		WindowRegister.codeFields[0].requestFocus();
		// Five letters in a code field move the focus to the next field.
		WindowRegister.codeFields[0].setText("ABCDE");
		assertTrue(WindowRegister.codeFields[1].hasFocus());
		WindowRegister.codeFields[1].setText("FGHIJ");
		assertTrue(WindowRegister.codeFields[2].hasFocus());
		// The refused serial shows the registration_refused toast and is not stored.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(app.getString(R.string.registration_refused), ShadowToast.getTextOfLatestToast());
		assertNull(Start.getPreferences(app).getString("sn", null));
	}

	@Test
	public void historyListsEachWordShown() throws Exception
	{
		install();
		open("maison", 1);
		follow("dict:/1?lang=0#chat", "Katze");
		WebViewClient client = web().getWebViewClient();
		// onPageFinished puts the shown word into History, newest first, with its translation
		// text.
		client.onPageFinished(null, "fake:/translation");
		ListView list = Robolectric.setupActivity(HistoryActivity.class).getListView();
		int shown = list.getCount();
		assertEquals("chat", History.instance.words.get(0).getText());
		assertTrue(History.instance.translations.get(0).startsWith("[ʃa] m Katze f"));
		follow("dict:/1?lang=0#eau", "Wasser");
		client.onPageFinished(null, "fake:/translation");
		// The open history list grows by one after a further word is shown.
		assertEquals(shown + 1, list.getCount());
	}
}

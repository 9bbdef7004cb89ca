/*
 * Exercises the start screen on the sample base: opening the loader when no base is installed, the
 * filtered word list, Enter and the backspace button, words returned from speech, translation and
 * fuzzy search, and the sound buttons. It also covers switching the direction and handing the
 * current word to a flash-card app or a shop page.
 */
package com.evrivo.french_german.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evrivo.french_german.classic.TestBase.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	private Start start;
	private EditText input;
	private ListView list;

	/**
	 * Start either fills its word adapter or, with no base, starts the loader for a result;
	 * waiting for either covers both cases.
	 */
	private void open() throws Exception
	{
		start = Robolectric.buildActivity(Start.class).setup().get();
		await(() -> start.getWordAdapter() != null || shadowOf(start).peekNextStartedActivityForResult() != null);
		input = start.findViewById(R.id.input);
		list = start.findViewById(R.id.list);
	}

	private void key(android.view.View view, int code)
	{
		// Sends the down and up events of a key press, then runs the main looper so the work the
		// handlers posted is done.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle();
	}

	private static void ok(AlertDialog dialog)
	{
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void click(int id)
	{
		start.findViewById(id).performClick();
		idle();
	}

	@Test
	public void theBaseIsLoadedOrLoaderOpened() throws Exception
	{
		remove();
		open();
		// With no base, Start opens LoadBase for a result instead of showing the list.
		assertEquals(LoadBase.class.getName(), shadowOf(start).getNextStartedActivityForResult().intent.getComponent().getClassName());
		install();
		open();
		// The sample base's first direction lists 14 words, with chat first.
		assertEquals(14, list.getCount());
		assertEquals("chat", ((WordItem) list.getItemAtPosition(0)).getText());
	}

	@Test
	public void typingFiltersTheListAndOpensOneEntry() throws Exception
	{
		install();
		open();
		list.requestFocus();
		// A letter typed on the focused list goes to the input, and the list selects position 9
		// for the prefix m.
		key(list, KeyEvent.KEYCODE_M);
		assertEquals("m", input.getText().toString());
		assertEquals(9, list.getSelectedItemPosition());
		input.setText("livre");
		// For livre, Enter starts nothing; for chat it opens one translation, and only one.
		key(input, KeyEvent.KEYCODE_ENTER);
		assertNull(shadowOf(start).getNextStartedActivity());
		input.setText("chat");
		key(input, KeyEvent.KEYCODE_ENTER);
		assertEquals("chat", shadowOf(start).getNextStartedActivityForResult().intent.getStringExtra("word"));
		assertNull(shadowOf(start).getNextStartedActivityForResult());
		// backspace drops the last letter; a long click clears the input, and Back with an empty
		// input finishes the activity.
		click(R.id.backspace);
		assertEquals("cha", input.getText().toString());
		start.findViewById(R.id.backspace).performLongClick();
		assertEquals("", input.getText().toString());
		key(input, KeyEvent.KEYCODE_BACK);
		assertTrue(start.isFinishing());
	}

	@Test
	public void wordsComeBackIntoTheInput() throws Exception
	{
		install();
		open();
		ShadowActivity screen = shadowOf(start);
		click(R.id.speak);
		Intent speech = screen.getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		// The first recognized result is put into the input.
		screen.receiveResult(speech, Start.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("chien"))));
		idle();
		assertEquals("chien", input.getText().toString());
		input.setText("chat");
		key(input, KeyEvent.KEYCODE_ENTER);
		Intent translation = screen.getNextStartedActivityForResult().intent;
		// A pending input set before a translation returns cancelled replaces the input, as a
		// letter typed in an article does.
		ClientState.setPendingInput("x");
		screen.receiveResult(translation, Start.RESULT_CANCELED, null);
		idle();
		assertEquals("x", input.getText().toString());
		ClientState.setQuery("livre");
		click(R.id.fuzzy);
		// The fuzzy search's result code 2 makes Start take ClientState's query into the input.
		screen.receiveResult(screen.getNextStartedActivityForResult().intent, 2, null);
		idle();
		assertEquals("livre", input.getText().toString());
	}

	@Test
	public void directionsAndSounds() throws Exception
	{
		install();
		open();
		ArrayList<byte[]> played = new ArrayList<byte[]>();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
		input.setText("maison");
		// The top sound button plays the current word and a row's button plays its entry; each
		// adds one buffer.
		click(R.id.sound);
		await(() -> played.size() == 1);
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.sound).performClick();
		await(() -> played.size() == 2);
		click(R.id.direction);
		// Item 1 of the direction dialog switches the list to one that begins with Auge.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("Auge", ((WordItem) list.getItemAtPosition(0)).getText());
	}

	@Test
	public void theCurrentWordGoesToFlashCards() throws Exception
	{
		install();
		open();
		input.setText("maison");
		click(R.id.card);
		// With no flash-card app installed, confirming leads to the shop dialog, whose positive
		// button opens the asserted address.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog shop = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.card_get), shadowOf(shop).getMessage());
		ok(shop);
		assertEquals("http://go.vendor.example/fcgid/go.fcg?prod=4722", shadowOf(start).getNextStartedActivity().getDataString());
		click(R.id.card);
		// Cancelling the confirm dialog starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ResolveInfo flashCards = new ResolveInfo();
		flashCards.activityInfo = new ActivityInfo();
		flashCards.activityInfo.packageName = "com.paragon.flash";
		flashCards.activityInfo.name = "Insert";
		// A resolver entry for the insert action makes a flash-card app resolvable, so confirming
		// sends the card instead.
		shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent("com.paragon.all_flash.action.INSERT"), flashCards);
		click(R.id.card);
		ok(ShadowAlertDialog.getLatestAlertDialog());
		Intent card = shadowOf(start).getNextStartedActivity();
		// The card carries the word, its card URI, the translation URI of entry 9 and a card URI
		// with entry 9, each ending in #maison, along with a sound flag.
		assertEquals(Arrays.asList("maison", "content://com.evrivo.french_german.classic/card/1/1#maison",
				"content://com.evrivo.french_german.classic/translation/9/1#maison",
				"content://com.evrivo.french_german.classic/card/9/1#maison"), Arrays.asList(card.getStringArrayExtra("card")));
		assertTrue(card.getBooleanExtra("sound", false));
	}
}

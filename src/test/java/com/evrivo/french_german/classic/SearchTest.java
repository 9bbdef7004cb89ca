/*
 * Checks three activities on the installed sample base: FuzzySearch listing close spellings and
 * passing a translation's result back, LookupCard moving its list selection to the typed prefix
 * and playing an entry's sound, and IncomingMessageDialog's three buttons.
 */
package com.evrivo.french_german.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evrivo.french_german.classic.TestBase.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;


@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
	@Before
	public void installBase()
	{
		install();
	}

	/** The window's progress bar of this kind ("progress_horizontal", "progress_circular"). */
	private static View progress(Activity activity, String kind)
	{
		// Looks the view up by its framework id name, so it finds the window's own progress bar
		// rather than one from the app's layouts.
		return activity.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier(kind, "id", "android"));
	}

	private static FuzzySearch search(String word) throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuzzySearch.class).putExtra("word", word).putExtra("dictId", 1);
		FuzzySearch search = Robolectric.buildActivity(FuzzySearch.class, intent).setup().get();
		// The search runs in the background; the circular progress bar going away marks the list
		// as filled.
		await(() -> progress(search, "progress_circular").getVisibility() != View.VISIBLE);
		return search;
	}

	@Test
	public void fuzzySearchListsTheCloseWords() throws Exception
	{
		FuzzySearch search = search("maisson");
		// "maisson" is one letter off maison, which comes first.
		assertEquals("maison", search.getListAdapter().getItem(0));
		shadowOf(search.getListView()).performItemClick(0);
		Intent translation = shadowOf(search).getNextStartedActivity();
		assertEquals("maison", translation.getStringExtra("word"));
		// The translation's result code, 2 here, becomes the search's own result code.
		shadowOf(search).receiveResult(translation, 2, null);
		assertEquals(2, shadowOf(search).getResultCode());
		// With no close word the adapter is never set, so it stays null.
		assertNull(search("xqzwvkj").getListAdapter());
	}

	@Test
	public void theLookupCardFollowsTheWordTyped() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookupCard.class).putExtra("dictId", 1).putExtra("word", "chien");
		LookupCard card = Robolectric.buildActivity(LookupCard.class, intent).setup().get();
		ListView list = card.findViewById(R.id.list);
		assertEquals("chien", card.input.getText().toString());
		card.input.setText("mais");
		idle();
		// The prefix mais selects position 9, the entry for maison in the sample list, as on the
		// start screen.
		assertEquals(9, list.getSelectedItemPosition());
		assertTrue(progress(card, "progress_horizontal").getVisibility() != View.VISIBLE);
		// With only a space the selection stays where the last prefix put it.
		card.input.setText(" ");
		assertEquals(9, list.getSelectedItemPosition());
		byte[][] played = new byte[1][];
		// The listener catches the data handed to the audio track; the sample sound is 2400 bytes.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played[0] = data);
		// populateItems lays out the rows so that getChildAt(0) exists.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.sound).performClick();
		await(() -> played[0] != null && played[0].length == 2400);
	}

	@Test
	public void theIncomingMessageDialogInstallsOrAsks()
	{
		IncomingMessageDialog dialog = Robolectric.setupActivity(IncomingMessageDialog.class);
		// With install checked, choose opens the asserted address and finishes; unchecked, it
		// swaps the choice for a word input and shows the soft keyboard.
		dialog.installCheckBox.setChecked(true);
		dialog.findViewById(R.id.choose).performClick();
		assertEquals("http://redirect.example/fcgid/go.fcg?prod=4688", shadowOf(dialog).getNextStartedActivity().getDataString());
		assertTrue(dialog.isFinishing());
		dialog = Robolectric.setupActivity(IncomingMessageDialog.class);
		dialog.findViewById(R.id.choose).performClick();
		assertEquals(View.GONE, dialog.choiceView.getVisibility());
		assertEquals(View.VISIBLE, dialog.inputView.getVisibility());
		assertTrue(shadowOf((InputMethodManager) dialog.getSystemService(Activity.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		dialog.inputView.setText("chat");
		// accept returns the typed word as the word extra with RESULT_OK; decline cancels and
		// finishes.
		dialog.findViewById(R.id.accept).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals("chat", shadowOf(dialog).getResultIntent().getStringExtra("word"));
		dialog = Robolectric.setupActivity(IncomingMessageDialog.class);
		dialog.findViewById(R.id.decline).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
		assertTrue(dialog.isFinishing());
	}
}

/*
 * Drives the base loader activity against a local HTTP server that serves the files of stubs/base,
 * checking its steps, totals, retries and storage checks. The server records each path asked for
 * and answers with the status in code. It writes ten bytes, then spins while hold is set, so a
 * test can keep a download stalled in its first file. Each test starts with no base installed,
 * storage mounted, the server address stored as base_server and the mobile warning already
 * accepted.
 */
package com.evrivo.french_german.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.evrivo.french_german.classic.TestBase.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoadBaseTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final ArrayList<String> requests = new ArrayList<String>();
	private HttpServer server;
	private int code = 200;
	/**
	 * Written by the test thread and read in the server thread's spin loop; volatile makes the
	 * release visible there.
	 */
	private volatile boolean hold;
	private LoadBase loader;

	@Before
	public void startServer() throws Exception
	{
		// Removing the installed base first makes every file count as missing, so the request
		// counts start from zero.
		remove();
		ShadowEnvironment.setExternalStorageState("mounted");
		// Port 0 lets the system pick a free port, which is read back from getAddress when the
		// server address is stored.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().getPath());
			byte[] data = Files.readAllBytes(new File("stubs/base", exchange.getRequestURI().getPath()).toPath());
			OutputStream body = exchange.getResponseBody();
			exchange.sendResponseHeaders(code, data.length);
			// The first ten bytes go out before the hold loop, so every served file must be at
			// least ten bytes long or this write throws.
			body.write(data, 0, 10);
			body.flush();
			while (hold)
				Thread.yield();
			body.write(data, 10, data.length - 10);
			body.close();
		});
		server.start();
		Start.getSettings(app).edit().putString("base_server", "http://localhost:" + server.getAddress().getPort() + "/").commit();
		// Marks the mobile-data warning as accepted so startDownload goes straight to the
		// download; theMobileWarningIsShownUntilAccepted clears it to see the warning.
		Start.getPreferences(app).edit().putBoolean("load.accepted", true).commit();
		loader = Robolectric.buildActivity(LoadBase.class).setup().get();
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	private void click(int id)
	{
		loader.findViewById(id).performClick();
		idle();
	}

	private String text(int id)
	{
		return ((TextView) loader.findViewById(id)).getText().toString();
	}

	@Test
	public void optionsEnableNextAndExtrasChangeTheTotal()
	{
		// Next stays disabled until an option is picked; left toggles the extras, since the second
		// click brings the total back from 3.23 kB to 10.56 kB.
		assertFalse(loader.nextButton.isEnabled());
		click(R.id.option_2);
		assertTrue(loader.nextButton.isEnabled());
		assertEquals("Total: 10.56 kB", text(R.id.total));
		click(R.id.left);
		assertEquals("Total: 3.23 kB", text(R.id.total));
		click(R.id.left);
		assertEquals("Total: 10.56 kB", text(R.id.total));
	}

	@Test
	public void stepsDownloadAndSaveTheBase() throws Exception
	{
		click(R.id.option_1);
		click(R.id.next);
		// Next shows startMessage at step two; back returns to the main panel at step 1.
		assertEquals(loader.startMessage, text(R.id.message));
		click(R.id.back);
		assertEquals(View.VISIBLE, loader.mainPanel.getVisibility());
		assertEquals(1, loader.step);
		click(R.id.next);
		click(R.id.forward);
		await(() -> loader.step == 3);
		// Option 1 fetches six files, one request each while the server answers 200.
		assertEquals(6, requests.size());
		click(R.id.back);
		assertEquals(2, loader.step);
		assertEquals(loader.startMessage, text(R.id.message));
		click(R.id.forward);
		await(() -> loader.step == 3);
		// Going forward again after back skips the six files already on disk.
		assertEquals("files already here are not fetched again", 6, requests.size());
		click(R.id.forward);
		assertEquals(app.getString(R.string.load_step_4), text(R.id.message));
		click(R.id.forward);
		// The last forward finishes with RESULT_OK and leaves a base that StartThread.read can
		// open.
		assertTrue(loader.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(loader).getResultCode());
		assertNotNull(StartThread.read(app));
	}

	@Test
	public void cancelGoesBackAndAFailingServerIsTriedThrice() throws Exception
	{
		loader.selectOption(1);
		// hold stalls the server after the first ten bytes, so the progress dialog is caught at
		// the first of the six files.
		hold = true;
		loader.startDownload();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		TextView status = (TextView) ((ViewGroup) shadowOf(progress).getView()).getChildAt(0);
		await(() -> status.getText().toString().equals("File 1 of 6"));
		progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Releasing hold lets the server thread finish the stalled response after the cancel.
		hold = false;
		await(() -> text(R.id.message).equals(loader.startMessage));
		// Only the stalled request was made: cancelling stops before the second file.
		assertEquals(1, requests.size());
		code = 500;
		loader.startDownload();
		await(() -> loader.errorMessage != null);
		// With status 500 the first file is asked for three times: the one request from the
		// cancelled run plus three makes four, and the error dialog shows the status.
		assertEquals(4, requests.size());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("500"));
	}

	@Test
	public void aMissingOrFullCardStopsTheSaving()
	{
		// At step 4 the forward click checks the card before saving.
		loader.step = 4;
		ShadowEnvironment.setExternalStorageState("removed");
		click(R.id.forward);
		assertEquals(app.getString(R.string.load_no_card), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowEnvironment.setExternalStorageState("mounted");
		// A total of Long.MAX_VALUE fits on no card, so the full-card dialog appears; its positive
		// button returns to step 1 and the main panel.
		loader.totalSize = Long.MAX_VALUE;
		click(R.id.forward);
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.load_card_full), shadowOf(full).getMessage());
		full.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, loader.step);
		assertEquals(View.VISIBLE, loader.mainPanel.getVisibility());
	}

	@Test
	public void theMobileWarningIsShownUntilAccepted() throws Exception
	{
		// Clearing preferences drops load.accepted, so startDownload asks first.
		Start.getPreferences(app).edit().clear().commit();
		loader.startDownload();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.mobile_warning), shadowOf(warning).getMessage());
		((CheckBox) shadowOf(warning).getView()).setChecked(true);
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> loader.step == 3);
		assertTrue(Start.getPreferences(app).getBoolean("load.accepted", false));
		loader.startDownload();
		assertEquals(app.getString(R.string.load_downloading), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}

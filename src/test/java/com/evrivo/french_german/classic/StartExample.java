/*
 * A runnable walkthrough of the start screen. It types a word, prints the list from the current
 * word and saves a screenshot, then presses Enter. If that opened one entry, it prints the article
 * as text and saves a second screenshot into target. Native graphics mode makes the drawn views
 * yield real pixels.
 */
package com.evrivo.french_german.classic;

import static com.evrivo.french_german.classic.TestBase.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's example (mvn -B test -Dtest=StartExample -Dword=maison), not one of the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample
{
	private static void idle(long millis) throws InterruptedException
	{
		// Runs the main looper in 20 ms slices while real time passes, so background threads get
		// as much time as the looper's clock.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	private static void screenshot(Activity activity, String name) throws Exception
	{
		View view = activity.getWindow().getDecorView();
		// Measures and lays out the decor view at its current size before drawing, so the bitmap
		// shows the latest layout.
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getWidth(), view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + name + ".png");
	}

	@Test
	public void run() throws Exception
	{
		install();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		idle(1000);
		EditText input = start.findViewById(R.id.input);
		// The word comes from the system property word, or maison when it is unset.
		input.setText(System.getProperty("word", "maison"));
		idle(300);
		ListView list = start.findViewById(R.id.list);
		System.out.println("Start, " + start.getDictionary().getDirection().getCode() + ", input \"" + input.getText() + "\":");
		// Prints up to five list rows from the current word's index, bounded by the list's length.
		for (int i = ClientState.getCurrentWord().getIndex(); i < Math.min(list.getCount(), ClientState.getCurrentWord().getIndex() + 5); ++i)
			System.out.println("  " + ((WordItem) list.getItemAtPosition(i)).getText());
		screenshot(start, "start");
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// When Enter started no activity for a result, there is no article to show and the example
		// stops here.
		if (shadowOf(start).peekNextStartedActivityForResult() == null)
		{
			System.out.println("No single entry: the list stays.");
			return;
		}
		TranslateActivity translation = Robolectric.buildActivity(TranslateActivity.class,
				shadowOf(start).getNextStartedActivityForResult().intent).setup().get();
		idle(1000);
		// Html.fromHtml turns the loaded article HTML into plain text for the console.
		System.out.println("Translation: " + Html.fromHtml(shadowOf(translation.window.webView).getLastLoadDataWithBaseURL().data));
		screenshot(translation, "translation");
	}
}

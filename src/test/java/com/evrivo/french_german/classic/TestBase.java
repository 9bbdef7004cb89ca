package com.evrivo.french_german.classic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/** The sample base of stubs/base, installed in the app's base folder as the loader leaves it. */
final class TestBase
{
	/**
	 * Copies every file of stubs/base over the base folder and returns what StartThread.read makes
	 * of it.
	 */
	static Bundle install()
	{
		Application app = RuntimeEnvironment.getApplication();
		for (File file : new File("stubs/base").listFiles())
			try
			{
				Files.copy(file.toPath(), new File(app.getExternalFilesDir(null), file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		return StartThread.read(app);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, the main looper running, until condition holds; once it holds, it is not asked again. */
	static void await(Callable<Boolean> condition) throws Exception
	{
		// Fails after 1000 tries of 10 ms each, about ten seconds plus the looper's time.
		for (int wait = 0; !condition.call(); ++wait, Thread.sleep(10))
		{
			assertTrue(wait < 1000);
			idle();
		}
	}

	static void remove()
	{
		// Deletes files only; a folder that is not empty would stay.
		for (File file : RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles())
			file.delete();
	}
}

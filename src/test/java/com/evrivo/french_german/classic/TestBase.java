package com.evrivo.french_german.classic;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The sample base of stubs/base, installed in the app's base folder as the loader leaves it. */
final class TestBase
{
	static StartThread install()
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
		return load();
	}

	static StartThread load()
	{
		StartThread loaded = new StartThread(RuntimeEnvironment.getApplication(), new com.evrivo.engine.sldTranslatorListener[0]);
		loaded.load();
		return loaded;
	}

	static void remove()
	{
		for (File file : RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles())
			file.delete();
	}
}

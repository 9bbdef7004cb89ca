package com.evrivo.french_german.classic;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/** Fetches the base files that are not here yet from the base server into the app's own folder. */
final class StreamingBase implements Runnable
{
	/**
	 * Static, and replaced by each new StreamingBase, so postResult always reaches the latest one.
	 */
	private static Handler results;
	final LoadBase context;
	TextView statusText;
	ProgressBar progressBar;
	int currentFile;
	int fileCount;
	long downloadedBytes;
	long currentFileBytes;
	/**
	 * Set on the UI thread and read by the download thread between reads.
	 */
	volatile boolean cancelled;
	private final String[] names;

	StreamingBase(LoadBase context)
	{
		this.context = context;
		results = new LoadBaseHandler();
		names = context.getResources().getStringArray(R.array.base_files);
	}

	/** Tells LoadBaseHandler: 0 cancelled, 1 downloaded, 2 failed with error, 3 saved. */
	static void postResult(int what, String error)
	{
		Message message = results.obtainMessage(what);
		message.getData().putString("Error", error);
		results.sendMessage(message);
	}

	/** Starts the download of the files wanted and not yet here, with dialog 0 showing its progress. */
	@Override
	public void run()
	{
		int[] sizes = context.getResources().getIntArray(R.array.base_sizes);
		String server = Start.getSettings(context).getString("base_server", context.getString(R.string.base_server));
		ArrayList<Integer> done = new ArrayList<Integer>();
		String[] urls = new String[names.length];
		long have = 0;
		for (int i = 0; i < names.length; ++i)
		{
			// The server and the name are joined as they are, so the server setting must end with
			// its separator.
			urls[i] = server + names[i];
			// Files 0 and 1 are always fetched. Files 2 to 4 follow leftChecked and the rest
			// follow rightChecked. Unticked files count as done but add nothing to have.
			if (i >= 2 && !(i < 5 ? context.leftChecked : context.rightChecked))
				done.add(i);
			else if (new File(context.getFilesDir(), names[i]).exists())
			{
				// A file already saved is done, and its size counts as downloaded already.
				done.add(i);
				have += sizes[i];
			}
		}
		cancelled = false;
		fileCount = names.length;
		context.showDialog(0);
		new Thread(new DownloadRunnable(this, have, done, urls, names, context.totalSize, 3)).start();
	}

	/** Fetches url into path, under the app's folder, then names it name; size is the whole download's. */
	void downloadFile(String url, String path, long size, int retries, String name) throws IOException
	{
		// One-based for display. It is 0 where name is not in the list.
		currentFile = Arrays.asList(names).indexOf(name) + 1;
		currentFileBytes = 0;
		// The file is written under path and renamed to name only when complete, so run's exists
		// check never takes a partial file.
		File part = new File(context.getFilesDir(), path);
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(part);
		try
		{
			byte[] buffer = new byte[4096];
			// Cancel is checked before each read, so it stops within one 4096-byte buffer.
			for (int n; !cancelled && (n = in.read(buffer)) != -1; currentFileBytes += n)
			{
				out.write(buffer, 0, n);
				// Progress goes to the results handler's thread, once per buffer.
				results.post(new ProgressUpdateRunnable(this, size));
			}
		}
		finally
		{
			out.close();
			in.close();
		}
		if (cancelled)
			return;
		downloadedBytes += currentFileBytes;
		currentFileBytes = 0;
		// renameTo reports failure by returning false, so that is turned into an IOException.
		if (!part.renameTo(new File(context.getFilesDir(), name)))
			throw new IOException("cannot save " + name);
	}

	void resetDownload()
	{
		currentFile = 0;
		downloadedBytes = 0;
		currentFileBytes = 0;
	}

	void onCancelClick()
	{
		cancelled = true;
	}
}

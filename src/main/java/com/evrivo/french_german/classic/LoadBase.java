/*
 * Guides the user through getting the bases, with step holding the current stage. Choosing an
 * option builds a message that includes the total size. Starting the download hands it to
 * Mobile.check with streaming, and its progress shows in dialog 0. Step 4 moves the downloaded
 * files from the app's internal folder to its external one and reports the outcome through
 * StreamingBase.postResult. finishLoading returns RESULT_OK.
 */
package com.evrivo.french_german.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads the bases step by step: 1 the options, 2 what will be downloaded, then the download into the
 * app's own folder, 3 done, 4 saving them on the memory card, where StartThread finds them.
 */
public class LoadBase extends Activity
{
	/**
	 * The screen created last; onCreate sets it and nothing here clears it.
	 */
	static LoadBase instance;
	int step = 1;
	String startMessage;
	String errorMessage;
	/** Set while the code itself ticks the extras. */
	boolean updating;
	boolean leftChecked = true;
	boolean rightChecked = true;
	long totalSize;
	/** The sizes of the extras: the sounds (left) and the picture (right). */
	long[] leftSizes;
	long[] rightSizes;
	int selectedOption;
	Button nextButton;
	View mainPanel;
	View detailsPanel;
	TextView messageView;
	private CheckBox leftBox;
	private CheckBox rightBox;
	private TextView totalView;
	private View downloadPanel;
	private StreamingBase streaming;

	@Override
	protected void onCreate(android.os.Bundle state)
	{
		super.onCreate(state);
		instance = this;
		setContentView(R.layout.load_base);
		// Example: base_sizes {10, 20, 1, 2, 3, 4} gives leftSizes {6}, rightSizes {4} and
		// totalSize 10 + 20 + 6 + 4 = 40. The array needs at least six items, and formatFileSize
		// reads the values as bytes.
		int[] sizes = getResources().getIntArray(R.array.base_sizes);
		leftSizes = new long[] {sizes[2] + sizes[3] + sizes[4]};
		rightSizes = new long[] {sizes[5]};
		totalSize = sizes[0] + sizes[1] + leftSizes[0] + rightSizes[0];
		mainPanel = findViewById(R.id.main_panel);
		detailsPanel = findViewById(R.id.details_panel);
		downloadPanel = findViewById(R.id.download_panel);
		messageView = findViewById(R.id.message);
		totalView = findViewById(R.id.total);
		nextButton = findViewById(R.id.next);
		leftBox = findViewById(R.id.left);
		rightBox = findViewById(R.id.right);
		streaming = new StreamingBase(this);
		((CompoundButton) findViewById(R.id.option_1)).setOnCheckedChangeListener(new Option1CheckedListener(this));
		((CompoundButton) findViewById(R.id.option_2)).setOnCheckedChangeListener(new Option2CheckedListener(this));
		leftBox.setOnCheckedChangeListener(new LeftToggleListener(this));
		rightBox.setOnCheckedChangeListener(new RightToggleListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.options).setOnClickListener(new ShowListClickListener(this));
		findViewById(R.id.progress).setOnClickListener(new ProgressClickListener(this));
		findViewById(R.id.cancel).setOnClickListener(new StreamingClickListener(streaming));
		showStartPage();
	}

	void showStartPage()
	{
		// setChecked notifies the toggle listeners even when the code calls it, so updating is
		// raised only around these two calls.
		updating = true;
		leftBox.setChecked(leftChecked);
		rightBox.setChecked(rightChecked);
		updating = false;
		updateTotal();
		detailsPanel.setVisibility(View.GONE);
		mainPanel.setVisibility(View.VISIBLE);
	}

	void updateTotal()
	{
		totalView.setText(getString(R.string.load_total, Formatter.formatFileSize(this, totalSize)));
	}

	void selectOption(int option)
	{
		selectedOption = option;
		// Any option other than 1 gets option 2's text, with the total formatted as a file size.
		startMessage = getString(option == 1 ? R.string.load_option_1_message : R.string.load_option_2_message,
				Formatter.formatFileSize(this, totalSize));
	}

	void showStartMessage()
	{
		showDetails();
		messageView.setText(startMessage);
		step = 2;
	}

	void showDetails()
	{
		mainPanel.setVisibility(View.GONE);
		detailsPanel.setVisibility(View.VISIBLE);
	}

	void startDownload()
	{
		downloadPanel.setVisibility(View.VISIBLE);
		messageView.setText(R.string.load_downloading);
		// The download itself is left to Mobile.check and streaming; this screen only shows the
		// panel and the message.
		Mobile.check(this, streaming);
	}

	void showProgress()
	{
		// The activity keeps dialog 0 after it is first shown, so onCreateDialog does not run
		// again until removeDialog(0) drops it. Only onCreateDialog hands streaming its statusText
		// and progressBar.
		showDialog(0);
	}

	void cancelDownload()
	{
		streaming.onCancelClick();
	}

	/** The download has stopped. */
	void closeDownload()
	{
		downloadPanel.setVisibility(View.GONE);
		messageView.setText(startMessage);
		// Returns to step 2, the same state that showStartMessage leaves.
		step = 2;
	}

	/** Whether the memory card has room for the bases. */
	boolean checkCard()
	{
		File folder = getExternalFilesDir(null);
		// getExternalFilesDir returns null where shared storage is unavailable, which counts as no
		// room. Example: a totalSize of 40 needs at least 40 usable bytes.
		return folder != null && folder.getUsableSpace() >= totalSize;
	}

	/** Step 3: the bases are downloaded; step 4: they are saved on the memory card. */
	void startStep(int step)
	{
		this.step = step;
		// Drops the kept progress dialog, so the next showDialog(0) builds a new one and hands
		// streaming new views.
		removeDialog(0);
		downloadPanel.setVisibility(View.GONE);
		messageView.setText(step == 3 ? R.string.load_step_3 : R.string.load_saving);
		// Step 3 only changes the message; only step 4 moves files.
		if (step == 4)
			try
			{
				// Names missing from the internal folder are skipped, and copies already in the
				// external folder are replaced.
				for (String name : getResources().getStringArray(R.array.base_files))
					if (new File(getFilesDir(), name).exists())
						Files.move(new File(getFilesDir(), name).toPath(), new File(getExternalFilesDir(null), name).toPath(),
								StandardCopyOption.REPLACE_EXISTING);
				// Result 3 reports success. On an IOException, files moved before it stay moved,
				// and result 2 carries the exception's message.
				StreamingBase.postResult(3, null);
			}
			catch (IOException e)
			{
				StreamingBase.postResult(2, e.getMessage());
			}
	}

	void finishLoading()
	{
		// A BaseActivity that started this as request 1 checks the bases again on RESULT_OK; any
		// other result makes it finish.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (id == 0)
		{
			LinearLayout view = new LinearLayout(this);
			view.setOrientation(LinearLayout.VERTICAL);
			// The views are given to streaming as they are made, so it can show the download's
			// progress in them.
			view.addView(streaming.statusText = new TextView(this));
			view.addView(streaming.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal));
			return builder.setTitle(R.string.load_downloading).setView(view)
					.setPositiveButton(R.string.load_hide, new RemoveDialogListener(this))
					.setNegativeButton(android.R.string.cancel, new ResetDialogListener(this)).create();
		}
		// errorMessage is read only when dialog 2 is built.
		if (id == 2)
			return builder.setMessage(errorMessage).setPositiveButton(android.R.string.ok, new RemoveDialogsListener(this)).create();
		if (id == 3)
			return builder.setMessage(R.string.load_no_card).setPositiveButton(android.R.string.ok, new DismissDialog3Listener(this)).create();
		// Any other id, such as 4, gets the card-full message.
		return builder.setMessage(R.string.load_card_full).setPositiveButton(android.R.string.ok, new DismissDialog4Listener(this)).create();
	}
}

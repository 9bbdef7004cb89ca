package com.evrivo.french_german.classic;

import android.app.Application;

/** The application: it holds the main screen's input window. */
public class ResourseApp extends Application
{
	/**
	 * Static, so it outlives each activity. It is null until assigned.
	 */
	static WindowInput inputHolder;

	static WindowInput getInputHolder()
	{
		return inputHolder;
	}
}

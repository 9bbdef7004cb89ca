/*
 * Keeps the activity's pageLoaded flag in step with the page: false when loading starts, true when
 * it finishes.
 */
package com.evrivo.french_german.classic;

final class TranslateStateCallback implements TranslateStateListener {
    final TranslateActivity activity;

    TranslateStateCallback(TranslateActivity activity) { this.activity = activity;}

    @Override
    public final void onPageFinished() {
        activity.pageLoaded = true;
    }

    @Override
    public final void onPageStarted() {
        activity.pageLoaded = false;
    }
}

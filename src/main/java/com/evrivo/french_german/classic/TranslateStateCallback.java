package com.evrivo.french_german.classic;

final class TranslateStateCallback implements TranslateStateListener {
    final TranslateActivity activity;

    TranslateStateCallback(TranslateActivity activity) { this.activity = activity;}

    @Override
    public final void onFlagSet() {
        activity.pageLoaded = true;
    }

    @Override
    public final void onFlagCleared() {
        activity.pageLoaded = false;
    }
}

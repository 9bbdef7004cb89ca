/*
 * Starts speech on the speak button when tapped, whichever view was clicked.
 */
package com.evrivo.french_german.classic;

import android.view.View;

final class SpeakClickListener implements View.OnClickListener {
    final ButtonSpeak speak;

    SpeakClickListener(ButtonSpeak speak) { this.speak = speak;}

    @Override
    public final void onClick(View v) {
        speak.startSpeaking();
    }
}

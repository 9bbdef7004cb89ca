/*
 * Callbacks for when a translation page starts and finishes loading.
 */
package com.evrivo.french_german.classic;

interface TranslateStateListener {
    void onPageFinished();
    void onPageStarted();
}

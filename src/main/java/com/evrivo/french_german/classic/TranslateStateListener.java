package com.evrivo.french_german.classic;

interface TranslateStateListener {
    void onFlagSet();
    void onFlagCleared();
}

package com.paragon.Iservice;

import android.net.Uri;

interface IEvrivoService {
    boolean isAvailable();
    int lookupUriFragment(in Uri uri);
    int getActiveDictionaryId();
    boolean saveSoundFile(String fileName, int soundId, int dictId);
    String getTextForUri(in Uri uri, boolean back);
    void loadUri(in Uri uri);
    int getDictionaryCount();
    int getWordFrequency(int index, int dictId);
}

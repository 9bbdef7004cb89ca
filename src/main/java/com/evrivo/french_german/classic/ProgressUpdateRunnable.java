package com.evrivo.french_german.classic;

final class ProgressUpdateRunnable implements Runnable {
    final StreamingBase base;
    final float progress;

    ProgressUpdateRunnable(StreamingBase base, float progress) {
        this.base = base;
        this.progress = progress;
    }

    @Override
    public final void run() {
        base.statusText.setText( base.context.getString(R.string.download_message_file) + " " + base.currentFile + " " + base.context.getString(R.string.download_message_of) + " " + base.fileCount);
        float percent = (base.downloadedBytes + base.currentFileBytes) / progress;
        base.progressBar.setSecondaryProgress((int) (percent * 100));
    }
}

/*
 * Refreshes the download screen with the current file number out of the file count, and with the
 * overall progress.
 */
package com.evrivo.french_german.classic;

final class ProgressUpdateRunnable implements Runnable {
    final StreamingBase base;
    final float totalSize;

    ProgressUpdateRunnable(StreamingBase base, float totalSize) {
        this.base = base;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
        base.statusText.setText( base.context.getString(R.string.download_message_file) + " " + base.currentFile + " " + base.context.getString(R.string.download_message_of) + " " + base.fileCount);
        // Finished bytes plus the current file's bytes over the total. For example, 300 plus 200
        // of 1000 gives 0.5, shown as 50 percent secondary progress.
        float fraction = (base.downloadedBytes + base.currentFileBytes) / totalSize;
        base.progressBar.setSecondaryProgress((int) (fraction * 100));
    }
}

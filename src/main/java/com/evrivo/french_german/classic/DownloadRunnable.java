/*
 * Downloads a set of six files on a background thread and skips those already listed as completed.
 * The outcome is reported through StreamingBase.postResult. Each attempt walks the files in order,
 * and an exception anywhere ends that attempt. Up to three attempts are made, with a three-second
 * pause between them. Cancellation is checked before each file and after each attempt and reports
 * 0 with an empty message. Success reports 1. After the third failure the download is reset, and 2
 * is reported with the last exception's message.
 */
package com.evrivo.french_german.classic;

import android.util.Log;

import java.util.ArrayList;

final class DownloadRunnable implements Runnable {
    final StreamingBase base;
    final long startBytes;
    final ArrayList completedFiles;
    final String[] fileUrls;
    final String[] fileNames;
    final long totalSize;
    final int retryCount;

    DownloadRunnable(StreamingBase base, long startBytes, ArrayList completedFiles, String[] fileUrls, String[] fileNames, long totalSize, int retryCount) {
        this.base = base;
        this.startBytes = startBytes;
        this.completedFiles = completedFiles;
        this.fileUrls = fileUrls;
        this.fileNames = fileNames;
        this.totalSize = totalSize;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        // Seeds the shared byte counter, which ProgressUpdateRunnable adds to the current file's
        // bytes when it computes progress.
        base.downloadedBytes = startBytes;
        Exception lastException = null;
        // up to three attempts to fetch the six files, pausing between attempts
        for(int trial=1; true; trial++) {
            try {
                for(int i=0; i<6; i++){
                    if(base.cancelled) break;
                    // contains is given a boxed int, so completedFiles must hold Integer indexes
                    // from 0 to 5 for a file to be skipped.
                    if (! completedFiles.contains(i)) {
                        base.downloadFile(fileUrls[i], "/" + fileNames[i] + ".tmp", totalSize, retryCount, fileNames[i]);
                    }
                }
                lastException = null;
            } catch (Exception e) {
                lastException = e;
                Log.e(getClass().getName(), "Unable to initialize the download for fileUrl=" + fileUrls, e);
            }
            if(base.cancelled) {
                StreamingBase.postResult(0, "");
                return;
            }
            if(lastException == null) {
                StreamingBase.postResult(1, "NO_ERROR");
                return;
            }
            if(trial >= 3) break;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        base.resetDownload();
        StreamingBase.postResult(2, lastException.getMessage());
    }
}

/*
 * Static helpers that pack a download's URL and target file path into an Intent and queue it on
 * DownloadService with a result callback, or ask DownloadService to cancel.
 */
package com.cyrolor.net.download;

import android.content.Context;
import android.content.Intent;

public class DownloadLauncher {

    public static void enqueue(Context context, String url, String filePath, DownloadService.DownloadResultCallback resultCallback) {
        Intent intent = new Intent();
        intent.putExtra("work_url", url);
        intent.putExtra("target_file_path_url", filePath);
        DownloadService.enqueueWork(context, intent, resultCallback);
    }

    /**
     * Takes no URL, so it cannot single out one download.
     */
    public static void cancel() {
        DownloadService.cancelDownload();
    }

}

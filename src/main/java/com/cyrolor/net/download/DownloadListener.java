/*
 * Callback for a download: success carries the f0_2 body; failure carries nothing.
 */
package com.cyrolor.net.download;

import okhttp3.ResponseBody;

public interface DownloadListener {
    void onSuccess(ResponseBody body);

    void onFailure();
}

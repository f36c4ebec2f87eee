/*
 * Callback for a download: success carries the ResponseBody; failure carries nothing.
 */
package com.cyrolor.net.download;

import okhttp3.ResponseBody;

public interface DownloadListener {
    void onSuccess(ResponseBody body);

    void onFailure();
}

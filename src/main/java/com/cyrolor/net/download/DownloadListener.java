/*
 * Callback for a download: success carries the f0_2 body; failure carries nothing.
 */
package com.cyrolor.net.download;

import okhttp3.f0_2;

public interface DownloadListener {
    void onSuccess(f0_2 body);

    void onFailure();
}

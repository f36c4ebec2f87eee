/*
 * Returns false for a null response or a null body().
 */
package com.cyrolor.net.download;

import retrofit2.Response;

public class ResponseUtil {

    public static boolean isResponseValid(Response response) {
        return response != null && response.body() != null;
    }
}

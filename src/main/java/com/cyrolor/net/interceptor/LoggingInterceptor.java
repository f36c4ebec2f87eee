/*
 * Logs each request's URL, headers, method and parameters under tag HTTP_LOG_SJ, then passes the
 * request on unchanged.
 */
package com.cyrolor.net.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.s_2;
import okhttp3.w_2;

/**
 * @describe: 日志拦截器
 */
public class LoggingInterceptor implements w_2 {
    @NonNull
    @Override
    public e0_2 a(w_2.a_2 chain) throws IOException {
        c0_2 request = chain.request();
        Log.i("HTTP_LOG_SJ", "Request URL: " + request.k());
        Log.i("HTTP_LOG_SJ", "Request Headers: " + request.e());
        Log.i("HTTP_LOG_SJ", "Request Method: " + request.g());
        // GET logs params from k().F(); other methods log params only for an s_2 body, otherwise
        // none.
        if (request.g().equals("GET")) {
            Log.d("HTTP_LOG_SJ", "Request Params: " + request.k().F());
        } else {
            // Form bodies are logged as name=value pairs
            if (request.a() != null && request.a() instanceof s_2) {
                s_2 httpBody = (s_2) request.a();
                // Every pair gets a trailing comma: fields a=1 and b=2 log "a=1,b=2,", and zero
                // fields log nothing after the label.
                String params = "";
                for (int i = 0; i < httpBody.d(); i++) {
                    params += httpBody.a(i) + "=" + httpBody.b(i) + ",";
                }
                Log.d("HTTP_LOG_SJ", "Request Params: " + params);
            }
        }
        return chain.g(request);
    }
}

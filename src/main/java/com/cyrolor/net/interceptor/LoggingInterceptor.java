/*
 * Logs each request's URL, headers, method and parameters under tag HTTP_LOG_SJ, with password and
 * token fields masked, then passes the request on unchanged.
 */
package com.cyrolor.net.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @describe: 日志拦截器
 */
public class LoggingInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Log.i("HTTP_LOG_SJ", "Request URL: " + request.url());
        // OkHttp's Headers.toString masks the Authorization value.
        Log.i("HTTP_LOG_SJ", "Request Headers: " + request.headers());
        Log.i("HTTP_LOG_SJ", "Request Method: " + request.method());
        // GET logs params from url().query(); other methods log params only for a FormBody, otherwise
        // none.
        if (request.method().equals("GET")) {
            Log.d("HTTP_LOG_SJ", "Request Params: " + request.url().query());
        } else {
            // Form bodies are logged as name=value pairs
            if (request.body() != null && request.body() instanceof FormBody) {
                FormBody httpBody = (FormBody) request.body();
                // Every pair gets a trailing comma: fields a=1 and b=2 log "a=1,b=2,", and zero
                // fields log nothing after the label.
                String params = "";
                for (int i = 0; i < httpBody.size(); i++) {
                    boolean secret = httpBody.name(i).toLowerCase().matches(".*(password|token).*");
                    params += httpBody.name(i) + "=" + (secret ? "***" : httpBody.value(i)) + ",";
                }
                Log.d("HTTP_LOG_SJ", "Request Params: " + params);
            }
        }
        return chain.proceed(request);
    }
}

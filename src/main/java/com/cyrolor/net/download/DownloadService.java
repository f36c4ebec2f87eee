/*
 * Downloads the file at an intent's "work_url" to its "target_file_path_url". DownloadLauncher
 * queues the work: enqueueWork keeps the callback and starts this service with the intent. The
 * request runs on OkHttp's threads through Retrofit; a valid response (ResponseUtil) goes to a
 * DownloadListener that writes the body to the target path, and the callback hears success or
 * failure on that thread. cancelDownload stops every running download; a stopped download reports
 * failure and leaves no partial file behind.
 */
package com.cyrolor.net.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadService extends Service {

    public interface DownloadResultCallback {
        void onSuccess(File file);

        void onFailure();
    }

    private interface FileApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** One callback for each queued intent, in the order the intents reach onStartCommand. */
    private static final Queue<DownloadResultCallback> CALLBACKS = new ConcurrentLinkedQueue<>();
    private static final Set<Call<ResponseBody>> RUNNING = ConcurrentHashMap.newKeySet();

    public static void enqueueWork(Context context, Intent work, DownloadResultCallback callback) {
        CALLBACKS.add(callback);
        context.startService(work.setClass(context, DownloadService.class));
    }

    public static void cancelDownload() {
        for (Call<ResponseBody> call : RUNNING) {
            call.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadResultCallback callback = CALLBACKS.poll();
        String url = intent.getStringExtra("work_url");
        String path = intent.getStringExtra("target_file_path_url");
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || path == null) {
            callback.onFailure();
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File target = new File(path);
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onSuccess(ResponseBody body) {
                try (InputStream in = body.byteStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    target.delete();
                    onFailure();
                    return;
                }
                callback.onSuccess(target);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        };
        Call<ResponseBody> call = new Retrofit.Builder().baseUrl(httpUrl.resolve("/")).client(CLIENT)
                .callbackExecutor(Runnable::run).build().create(FileApi.class).download(url);
        RUNNING.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (ResponseUtil.isResponseValid(response)) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailure();
                }
                done(call, startId);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure();
                done(call, startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void done(Call<ResponseBody> call, int startId) {
        RUNNING.remove(call);
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

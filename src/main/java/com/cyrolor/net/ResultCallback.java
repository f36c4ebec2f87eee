/*
 * Callback of SessionApi.refreshAccessToken: onStart, then onSuccess with the new tokens or
 * onError with the server's code (negative when no server answered), then onFinish; all on the
 * main thread. onError returns true when the caller handled the error.
 */
package com.cyrolor.net;

public abstract class ResultCallback<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract boolean onError(int code, String message);

    public void onFinish() {
    }
}

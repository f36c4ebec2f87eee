/*
 * Static helpers that post data to a Handler: raw bytes under MessageKeys.KEY_BYTES with what 24,
 * text under MessageKeys.KEY_STRING with what 5, or an empty message with a code the caller
 * chooses. The receiving handler must read the bundle with the same keys.
 */
package com.talterix.app.bt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageSender {
    public static void sendBytes(byte[] data, Handler handler) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putByteArray(MessageKeys.KEY_BYTES, data);
        message.what = 24;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public static void sendString(String text, Handler handler) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(MessageKeys.KEY_STRING, text);
        message.what = 5;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public static void sendEmpty(int code, Handler handler) {
        handler.sendEmptyMessage(code);
    }
}

package com.talterix.app.bt;

/**
 * Bundle keys of the messages MessageSender posts; the receiving Handler reads them back.
 */
public final class MessageKeys {
    public static final String KEY_BYTES = "key_bytes";
    public static final String KEY_STRING = "key_string";

    private MessageKeys() {
    }
}

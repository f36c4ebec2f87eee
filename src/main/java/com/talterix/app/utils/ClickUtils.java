package com.talterix.app.utils;

import android.os.SystemClock;

/** Drops repeated taps. */
public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True when this click comes less than MIN_CLICK_INTERVAL ms after the last one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        lastClickTime = now;
        return gap >= 0 && gap < MIN_CLICK_INTERVAL;
    }
}

package com.talterix.app.event;

import nullness.NotNullValue;

/**
 * 事件码常量。
 */
public final class EventCodes {

    /** Singleton instance. */
    @NotNullValue
    public static final EventCodes INSTANCE = new EventCodes();

    private EventCodes() {}

    public static final int EVENT_PRIMARY = 0x01;
    public static final int EVENT_SECONDARY = 0x02;
}

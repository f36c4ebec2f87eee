/*
 * Holds two integer event codes; the private constructor leaves the shared instance as the only
 * one made.
 */
package com.talterix.app.event;

import org.jetbrains.annotations.NotNull;

/**
 * 事件码常量。
 */
public final class EventCodes {

    /** Singleton instance. */
    @NotNull
    public static final EventCodes INSTANCE = new EventCodes();

    private EventCodes() {}

    public static final int EVENT_PRIMARY = 0x01;
    public static final int EVENT_SECONDARY = 0x02;
}

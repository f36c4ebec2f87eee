/*
 * Singleton whose ignoreStatus method takes an int status and does nothing with it.
 */
package com.talterix.app.utils;

import org.jetbrains.annotations.NotNull;

public final class NoOpCallbacks {
    @NotNull
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

    private NoOpCallbacks() {
    }

    public final void ignoreStatus(int i) {
    }
}

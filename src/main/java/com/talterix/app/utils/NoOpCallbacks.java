/*
 * Singleton whose ignoreStatus method takes an int status and does nothing with it.
 */
package com.talterix.app.utils;

import annotations.Constant;

public final class NoOpCallbacks {
    @Constant
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();

    private NoOpCallbacks() {
    }

    public final void ignoreStatus(int i) {
    }
}

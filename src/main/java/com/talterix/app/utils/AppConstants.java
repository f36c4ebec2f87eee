/*
 * Holds shared integer limits and string keys and flag names as static constants, with one
 * singleton instance and a private constructor so that no other instance can be made.
 */
package com.talterix.app.utils;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {

    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();

    /**
     * These are compile-time int constants, so their values are inlined into callers and changing
     * them means rebuilding those callers.
     */
    public static final int BATCH_SIZE = 30;

    private AppConstants() {
    }

    @NotNull
    public static final String DEVICE_NAME_KEY = "DEV_NAME";

    @NotNull
    public static final String OTA_ADAPTER_FLAG = "OTA_IS_ADAPTER";

    @NotNull
    public static final String OTA_FIRMWARE_INFO_KEY = "OTA_FW_INFO";

    @NotNull
    public static final String SCAN_ADAPTER_FLAG = "SCAN_IS_ADAPTER";

    @NotNull
    public static final String SCAN_ALONE_BLE_NAME_FLAG = "SCAN_IS_ALONE_BLE_NAME";

    @NotNull
    public static final String SCAN_ALONE_FLAG = "SCAN_IS_ALONE";

    @NotNull
    public static final String SCENT_PREF_KEY = "SCENT_KEY";

    @NotNull
    public static final String SUCCESS_VALUE = "success";

    @NotNull
    public static final String TOKEN_EXPIRED_FLAG = "IS_TOKEN_EXPIRED";

    public static final int MAX_ITEMS = 100;

    public static final int RETRY_COUNT = 15;

}

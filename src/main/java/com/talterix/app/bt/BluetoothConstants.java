/*
 * Mutable static settings for device scanning and reconnection: RSSI thresholds with an on/off
 * filter, a name filter with its default, the last device's name and MAC, and flags for saving
 * them and for reconnecting. The KEY_ strings name stored values, and since no field is final any
 * code can change these at runtime.
 */
package com.talterix.app.bt;

public class BluetoothConstants {
    public static String VERSION = "V1.0a";
    public static String ROLE = "Repeater";
    public static String KEY_HIGH_RSSI = "HIGH_RSSI";
    public static String KEY_LOW_RSSI = "LOW_RSSI";
    public static int HIGH_RSSI_THRESHOLD = 65;
    public static int LOW_RSSI_THRESHOLD = 45;
    public static boolean rssiFilterEnabled = false;
    public static String KEY_FILTER_BT_NAME = "FILTER_BT_NAME";
    public static String DEFAULT_FILTER_BT_NAME = "realtek_repeater";
    public static boolean filterByName = true;
    public static String KEY_PREVIOUSE_BT_NAME = "PREVIOUSE_BT_NAME";
    public static String KEY_PREVIOUSE_BT_MAC = "PREVIOUSE_BT_MAC";
    public static String previousBtName = "";
    public static String previousBtMac = "";
    public static boolean usePreviousDevice = true;
    public static boolean savePreviousName = true;
    public static boolean savePreviousMac = true;
    public static boolean reconnectEnabled = true;
}

/*
 * Sends the user from a screen to system settings, either the main settings list or this app's
 * details page, each by starting an activity.
 */
package com.talterix.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system settings screens that web pages ask for. */
public class SettingsNavigator {

    public static void openSystemSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public static void openAppSettingDetail(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

/*
 * Static, stateless helpers that read the device's location switch and display density and open
 * system settings screens, getting no result back from those screens.
 */
package com.talterix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

/** Location services state and the settings screens that change it. */
public class LocationUtils {

    public static int dpToPx(Context context, float dp) {
        // At density 2.75, 10 dp gives 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No LocationManager reads as off; isLocationEnabled needs API 28.
        return lm != null && lm.isLocationEnabled();
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

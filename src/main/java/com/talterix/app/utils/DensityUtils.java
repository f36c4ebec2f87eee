package com.talterix.app.utils;

import android.content.res.Resources;

/** Unit conversion on the system's display metrics. */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

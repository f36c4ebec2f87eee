/*
 * Copies the given mode into the layout params' layoutInDisplayCutoutMode field without checking
 * its value.
 */
package com.talterix.app.ui.guide;

import android.view.WindowManager;

public final class CutoutModeHelper {

    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}

/*
 * Shows one full-width toast at a time at the top of the screen. Every public show method goes
 * through showToast. showToast cancels any toast still on screen, builds a new one from the custom
 * layout through create and configure, and posts a delayed cancel on a main-thread handler. The
 * static currentToast and that handler's queue are shared by all calls, so each call replaces both
 * the previous toast and its pending cancel.
 */
package com.talterix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.talterix.app.R;
import com.talterix.app.TalteRixApp;

public class CustomToast extends Toast {

    private CustomToast(Context context) {
        super(context);
    }

    private static final int DEFAULT_DURATION = 2000;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The toast shown last; showToast replaces it and the delayed cancelCurrent reads it, so a
     * cancel always hits whichever toast is current when it runs.
     */
    private static Toast currentToast;

    private static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    private static CustomToast create(CharSequence txtMsg, @ColorInt int txtColor, int duration) {
        if (txtColor == TalteRixApp.getInstance().getColor(R.color.replaced_toast_text)) {
            txtColor = TalteRixApp.getInstance().getColor(R.color.toast_text);
        }
        CustomToast toast = new CustomToast(TalteRixApp.getInstance());
        configure(toast, txtMsg, txtColor, duration);
        return toast;
    }

    /**
     * A colour equal to replaced_toast_text is swapped for toast_text; a colour of 0 leaves the
     * layout's own text colour in place.
     */
    private static void configure(Toast toast, CharSequence txtMsg, @ColorInt int txtColor, int duration) {
        if (txtColor == TalteRixApp.getInstance().getColor(R.color.replaced_toast_text)) {
            txtColor = TalteRixApp.getInstance().getColor(R.color.toast_text);
        }
        View layout = ((LayoutInflater) TalteRixApp.getInstance().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_custom_toast, null);
        AppCompatTextView msgTv = layout.findViewById(R.id.tv_text);
        if (txtColor != 0) {
            msgTv.setTextColor(txtColor);
        }
        msgTv.setText(txtMsg);
        toast.setView(layout);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        // Toast takes only its short or long length; the delayed cancel in showToast ends it at
        // duration milliseconds.
        toast.setDuration(duration > DEFAULT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast showColored(@ColorInt int txtColor, CharSequence txtMsg) {
        int toastColor = txtColor;
        if (txtColor == TalteRixApp.getInstance().getColor(R.color.replaced_toast_text)) {
            toastColor = TalteRixApp.getInstance().getColor(R.color.toast_text);
        }

        return showToast(txtMsg, toastColor, DEFAULT_DURATION);
    }

    public static Toast showDefault(CharSequence txtMsg) {
        return showToast(txtMsg, TalteRixApp.getInstance().getColor(R.color.toast_text), DEFAULT_DURATION);
    }

    public static Toast showFor(CharSequence txtMsg, int duration) {
        return showToast(txtMsg, TalteRixApp.getInstance().getColor(R.color.toast_text), duration);
    }

    public static Toast showToast(CharSequence txtMsg, @ColorInt int txtColor, int duration) {
        // A null or empty message shows nothing and returns null, without touching the current
        // toast.
        if (TextUtils.isEmpty(txtMsg)) return null;
        int toastColor = txtColor;
        int toastDuration = duration;
        if (txtColor == TalteRixApp.getInstance().getColor(R.color.replaced_toast_text)) {
            toastColor = TalteRixApp.getInstance().getColor(R.color.toast_text);
        }
        // Durations under one second are raised to 1000 ms, so showFor(msg, 500) stays up for 1000
        // ms.
        if (toastDuration < 1000) {
            toastDuration = 1000;
        }
        // Removing earlier pending cancels keeps a cancel posted for the previous toast from
        // hiding this new one early.
        mainHandler.removeCallbacksAndMessages(null);
        try {
            if (currentToast != null) {
                cancelCurrent();
                currentToast = null;
            }
            currentToast = create(txtMsg, toastColor, toastDuration);
            currentToast.show();
        } catch (Exception e) {
            // If building or showing fails, the error is printed and null can be returned, because
            // currentToast was already cleared.
            e.printStackTrace();
        }
        // The cancel fires after the clamped duration; cancelCurrent does nothing when no toast is
        // set.
        mainHandler.postDelayed(CustomToast::cancelCurrent, toastDuration);
        return currentToast;
    }
}

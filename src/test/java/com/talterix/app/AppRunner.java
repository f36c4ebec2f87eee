package com.talterix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterix.app.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cloud.CloudStub;

/**
 * Starts the app the way Android would (the README's start command): the cloud stand-in with its
 * seed on a free loopback port, then the launcher activity; each activity the app starts is
 * started in turn, and every screen reached is printed with its visible texts. It plays the host
 * only: it taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        CloudStub cloud = CloudStub.start(0, "stubs/cloud/seed.json");
        AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + cloud.port() + "/";
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            for (int step = 0; step < 10 && screen != null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                print(screen);
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            cloud.stop();
        }
    }

    private static void print(Activity screen) {
        StringBuilder out = new StringBuilder("== ").append(screen.getClass().getName()).append('\n');
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("  [dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

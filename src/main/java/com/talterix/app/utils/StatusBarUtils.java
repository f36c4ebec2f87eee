/*
 * Adjusts an activity's status and navigation bars: bar colours, transparent full-screen layouts,
 * padding a view down by the status bar height, and switching status bar icons between dark and
 * light. Icon darkness goes through applyStatusBarDark, which tries vendor-specific window flags
 * found by reflection and then always sets the standard light-status-bar flag.
 * applyImmersiveLayout runs the layout steps in order: it removes any filler status view, turns
 * off fitsSystemWindows on the content children, makes the bar transparent, and then pads the
 * given view.
 */
package com.talterix.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtils {

    private static final int DEFAULT_ALPHA = 0;

    //获取状态栏的高度
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform status_bar_height identifier is not found (0), 45 dp converted to pixels
        // is used instead.
        return resId == 0 ? DensityUtils.dpToPx(45.0F) : resources.getDimensionPixelSize(resId);
    }

    /**
     * Darkens a colour toward black by alpha/255 and returns it fully opaque; alpha 0 returns the
     * colour unchanged, including its own alpha. For example, 0x336699 with alpha 51 gives a =
     * 0.8, so red 51 becomes 41, green 102 becomes 82 and blue 153 becomes 122, giving 0xFF29527A.
     */
    private static int blendColor(@ColorInt int color, int alpha) {
        if (alpha == 0) return color;
        float a = 1 - alpha / 255f;
        int red = (color >> 16) & 0xff, green = (color >> 8) & 0xff, blue = color & 0xff;
        red = (int) ((float) red * a + 0.5);
        green = (int) ((float) green * a + 0.5);
        blue = (int) ((float) blue * a + 0.5);
        return (255 << 24) | (red << 16) | (green << 8) | blue;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void applyStatusBarDark(Window window, boolean dark) {
        // Flyme is tested first, so a device that matches both checks gets only the Meizu flag.
        if (isFlymeOs()) {
            setMeizuDarkIcon(window, dark);
        } else if (isMiuiV6()) {
            setMiuiDarkIcon(window, dark);
        }
        // The standard flag is set whatever the vendor branch did.
        setSystemUiDarkFlag(window, dark);
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private static void setSystemUiDarkFlag(Window window, boolean dark) {
        View decorView = window.getDecorView();
        int uiFlag = decorView.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons, so dark=true sets it and false
        // clears it; other visibility bits are left as they are.
        if (dark)
            uiFlag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else
            uiFlag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiFlag);
    }

    public static void setTransparentStatusBar(@NonNull Activity activity) {
        Window window = new WeakReference<>(activity).get().getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces all existing system UI visibility flags, including a light-status-bar flag
        // set earlier, so call the icon methods after this one.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setMeizuDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Reads the flag constant and the instance flag field by reflection and toggles only
            // that bit; on any failure, such as a missing field, it logs and leaves the window
            // unchanged.
            Field iconFiled = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field flagFiled = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            iconFiled.setAccessible(true);
            flagFiled.setAccessible(true);
            int iconValue = iconFiled.getInt(null);
            int value = flagFiled.getInt(layoutParams);
            if (dark)
                value |= iconValue;
            else
                value &= ~iconValue;
            flagFiled.setInt(layoutParams, value);
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            Log.e("StatusBar", "darkIcon: failed");
        }
    }

    private static void setMiuiDarkIcon(Window window, boolean dark) {
        Class<? extends Window> c = window.getClass();
        try {
            // Looks up the vendor flag and calls setExtraFlags(value, mask) on the window, passing
            // the flag as the mask so that only that bit changes; failures are logged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = c.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            Log.e("StatusBar", "darkIcon: failed");
        }
    }

    private static boolean isFlymeOs() {
        // Matches Flyme 4 markers in the fingerprint or the incremental version, or the
        // case-insensitive pattern in the display string.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    private static boolean isMiuiV6() {
        boolean result = false;
        try {
            Class<?> systemPropertyClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertyClass.getMethod("get", String.class);
            String v = (String) get.invoke(null, "ro.miui.ui.version.name");
            // The letters v and V are removed before parsing, so "V12" becomes 12 and passes; any
            // exception, including a non-numeric value, leaves the result false.
            v = v.replaceAll("[vV]", "");
            int version = Integer.parseInt(v);
            result = version >= 6;
        } catch (Exception ignore) {
        }
        return result;
    }

    //设置状态栏颜色，默认透明度为0
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        setStatusBarColorWithAlpha(new WeakReference<>(activity).get(), color, DEFAULT_ALPHA);
    }

    //设置颜色和透明度
    public static void setStatusBarColorWithAlpha(@NonNull Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        Window window = new WeakReference<>(activity).get().getWindow();
        //添加Flag把状态栏设为可绘制模式
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is blended first by blendColor, so the bar is painted opaque unless alpha is
        // 0.
        window.setStatusBarColor(blendColor(color, alpha));
    }

    public static void setNavigationBarColor(@NonNull Activity context, @ColorRes int color) {
        context.getWindow().setNavigationBarColor(context.getColor(color));
    }

    //设置状态栏黑色字体图标
    public static void setLightStatusBar(@NonNull Activity activity) {
        applyStatusBarDark(new WeakReference<>(activity).get().getWindow(), true);
    }

    //设置状态栏全透明
    public static void applyImmersiveLayout(@NonNull Activity activity, View inputView) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Window window = activityWeakReference.get().getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // android.R.id.custom is the id that addStatusBarView gives its coloured filler, so
        // removing it undoes an earlier filler.
        View fakeStatusView = decorView.findViewById(android.R.id.custom);
        if (fakeStatusView != null) {
            decorView.removeView(fakeStatusView);
        }
        setChildrenFitsSystem(activityWeakReference.get(), false);
        setTransparentStatusBar(activityWeakReference.get());
        adjustViewPadding(activityWeakReference.get(), inputView);
    }

    //设置状态栏全透明
    public static void setFullScreenLayout(Activity activity) {
        if (activity == null) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    //清除MIUI或flyme或6.0以上版本状态栏黑色字体
    public static void clearLightStatusBar(@NonNull Activity activity) {
        applyStatusBarDark(new WeakReference<>(activity).get().getWindow(), false);
    }

    public static void adjustViewPadding(Context context, @NonNull View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only views with a fixed positive height and no top padding are changed, so a second call
        // does nothing. For example, a height of 150 px with a 72 px status bar becomes 222 px
        // with 72 px of top padding.
        if (lp != null && lp.height > 0) {
            if (view.getPaddingTop() == 0) {
                lp.height += getStatusBarHeight(context);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    //设置s所有的子view来填补barView 设置fits属性
    private static void setChildrenFitsSystem(Activity activity, boolean fits) {
        Activity activity1 = new WeakReference<>(activity).get();
        ViewGroup content = activity1.findViewById(android.R.id.content);
        int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = content.getChildAt(i);
            // Only direct ViewGroup children of the content frame are changed.
            if (child instanceof ViewGroup) {
                child.setFitsSystemWindows(fits);
                ((ViewGroup) child).setClipToPadding(fits);
            }
        }
    }

    public static void setStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        // dark=true clears the light-status-bar flag, which gives light icons; false sets the
        // flag.
        if (dark) clearLightStatusBar(activity);
        else setLightStatusBar(activity);
    }

    private static void addStatusBarView(ViewGroup container, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        int statusColor = blendColor(color, alpha);
        View fakeStatusView = container.findViewById(android.R.id.custom);
        // A filler is created only when none exists and the blended colour is non-zero; an
        // existing filler is just recoloured.
        if (fakeStatusView == null && statusColor != 0) {
            fakeStatusView = new View(container.getContext());
            fakeStatusView.setId(android.R.id.custom);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext()));
            container.addView(fakeStatusView, layoutParams);
        }
        if (fakeStatusView != null)
            fakeStatusView.setBackgroundColor(statusColor);
    }
}

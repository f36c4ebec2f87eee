package com.talterix.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrolor.basic.log.CrashExceptionHandler;
import com.cyrolor.basic.log.FilePathManager;
import com.cyrolor.basic.log.LogUtil;
import com.talterix.app.utils.ActivityStack;
import com.talterix.app.utils.LanguageHelper;
import com.talterix.app.utils.PreferenceHelper;

import java.util.List;

/**
 * The application: reached as TalteRixApp.instance or getInstance(), it keeps the live activities
 * in ActivityStack and starts what the rest of the app expects to be running: the preferences
 * store with the chosen language, the file logger under FilePathManager's root and the crash handler.
 */
public class TalteRixApp extends Application {
    public static final String PREFS_NAME = "talterix_prefs";

    public static TalteRixApp instance;

    public static TalteRixApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceHelper.init(this, PREFS_NAME);
        LanguageHelper.applyLocale(this);
        LogUtil.init(this, getFilesDir().getPath());
        CrashExceptionHandler.getInstance().init(this, FilePathManager.getInstance().getCrashPath());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    /** The activities that are alive now, oldest first. */
    public List<Activity> getActivities() {
        return ActivityStack.getInstance().getActivities();
    }
}

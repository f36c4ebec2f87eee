/*
 * Catches uncaught exceptions for the whole process and writes a crash report through the logging
 * queue before the process ends. init stores the context and target directory, remembers whichever
 * handler was installed before, and installs this singleton in its place. init must run before a
 * crash, or mContext and mCrashLogDir are null. On a crash, uncaughtException collects the app
 * version and every static Build field into mMap and appends the stack traces. It then passes the
 * text to LogUtil.saveLog and hands the exception to the earlier handler or kills the process.
 */
package com.cyrolor.basic.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 崩溃异常捕获类
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashExceptionHandler";
    @SuppressLint("StaticFieldLeak")
    private static CrashExceptionHandler sCrashExceptionHandler = new CrashExceptionHandler();
    public String path;
    /**
     * Holds key=value device details. It is a HashMap, so repeated collection overwrites the same
     * keys and the report lists them in no fixed order.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Captured in init so that the crash still reaches the handler that was active before this
     * one.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private String mCrashLogDir;
    /**
     * Yields only hour:minute:second. The result is passed to saveLog as the tag, not as a file
     * name, so a crash at 14:05:09 is written with the tag [14:05:09] into that day's file.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    private CrashExceptionHandler() {

    }

    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                mMap.put("versionName", versionName);
                mMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.eSave(TAG, "an error occurred when collect package info \n" + Log.getStackTraceString(e));
        }
        // Reads every declared field of Build by reflection. A field whose value is null makes
        // requireNonNull throw; that field is logged through eSave and skipped while the loop goes
        // on.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                mMap.put(field.getName(), Objects.requireNonNull(field.get(null)).toString());
                LogUtil.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                LogUtil.eSave(TAG, "an error occurred when collect crash info \n" + Log.getStackTraceString(e));
            }
        }
    }

    public static CrashExceptionHandler getInstance() {
        if (sCrashExceptionHandler == null) {
            sCrashExceptionHandler = new CrashExceptionHandler();
        }
        return sCrashExceptionHandler;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Collection happens at crash time, so the report reflects the state at that moment.
        // saveCrashInfo2File relies on mMap being filled first.
        collectDeviceInfo(mContext);
        saveCrashInfo2File(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     */
    private void saveCrashInfo2File(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already writes the Caused by sections, so the loop below adds each
        // cause's trace a second time in full.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        // saveLog drops the report if mCrashLogDir is empty. Otherwise it only queues the report
        // for the LogWriteService thread rather than writing it here.
        LogUtil.saveLog(mCrashLogDir, formatter.format(new Date()), sb.toString());
    }

    public void init(Context context, String crashLogDir) {
        mContext = context;
        mCrashLogDir = crashLogDir;
        // Must be read before the next line replaces the process-wide handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, Throwable ex) {
        //先收集设备信息并保存崩溃日志
        handleException(ex);
        //有默认handler则交给它处理，否则直接杀死进程
        if (mDefaultHandler != null) {
            // Delegation comes after handleException so the report is queued before the earlier
            // handler acts on the crash.
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler, the process is ended directly, both through the Android
            // process API and with exit status 1.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
    /**
     * Affects only crashes handled afterwards; the handler registration itself is unchanged.
     */
    public void setCrashDir(String filePath) {
        mCrashLogDir = filePath;
    }
}

/*
 * Static wrapper over one SharedPreferences file. init stores the context and file name, and the
 * key-only overloads use that stored context, so they must run after init. Before init, reads
 * return the given default and writes are dropped. Values are stored by their runtime type, and
 * any other object is written as a JSON string.
 */
package com.talterix.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyrolor.basic.utils.GsonUtil;

import java.util.Map;

public class PreferenceHelper {

    /**
     * Removes every key in the file, not only the keys written through this class.
     */
    public static void clear(Context ctx) {
        if (ctx == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public static boolean contains(Context ctx, String key) {
        if (ctx == null) return false;
        SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Object getValue(Context ctx, String key, Object val) {
        SharedPreferences sp = ctx != null ? ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE) : null;
        if (sp == null) return val;
        // The default's type picks the getter, so it must match how the key was stored;
        // SharedPreferences throws ClassCastException on a mismatch.
        if (val instanceof String) {
            return sp.getString(key, (String) val);
        } else if (val instanceof Integer) {
            return sp.getInt(key, (Integer) val);
        } else if (val instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) val);
        } else if (val instanceof Float) {
            return sp.getFloat(key, (Float) val);
        } else if (val instanceof Long) {
            return sp.getLong(key, (Long) val);
        } else {
            // Any other default, including null, reads the key as a string and returns the raw
            // JSON text, not a parsed object. A missing key returns the default serialized to
            // JSON, or an empty string when the default is null.
            return sp.getString(key, val == null ? "" : GsonUtil.toJson(val));
        }
    }

    public static Object getValue(String key, Object val) {
        return getValue(appContext, key, val);
    }

    public static Map<String, ?> getAll(Context ctx) {
        if (ctx == null) return null;
        SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static String prefsName;
    @SuppressLint("StaticFieldLeak")
    protected static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context ctx, String name) {
        PreferenceHelper.appContext = ctx;
        PreferenceHelper.prefsName = name;
    }

    public static void putValue(Context ctx, String key, Object val) {
        // A null value is ignored rather than removing the key; removeValue is the way to delete
        // one.
        if (ctx == null || val == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (val instanceof String) {
            editor.putString(key, (String) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        } else {
            editor.putString(key, GsonUtil.toJson(val));
        }
        // apply writes to disk asynchronously; a read right afterwards sees the in-memory value
        // while the disk write may still be pending.
        editor.apply();
    }

    public static void putValue(String key, Object val) {
        putValue(appContext, key, val);
    }

    public static void removeValue(Context ctx, String key) {
        if (ctx == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void removeValue(String key) {
        removeValue(appContext, key);
    }

}

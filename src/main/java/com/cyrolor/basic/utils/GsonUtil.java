/*
 * Gson helpers for the preference store and the logger: objects to JSON text, and JSON text back
 * to a plain list (null when the text is empty or not a JSON array).
 */
package com.cyrolor.basic.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Elements come back as Gson reads them untyped: strings stay strings, numbers become Double.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJson2Collect(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, List.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

package com.dorvetix.fengs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences per file name: values are read back with the type of the default that is
 * passed (String, Integer, Boolean, Long, Float).
 */
public class SPUtils {

    /** Base URL of the app server, set at start-up (SplashAdActivity). */
    public static String SERVER_URL = "";

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        return editor;
    }

    /** Stores a value in the background. */
    public static void put(Context context, String file, String key, Object object) {
        putValue(sp(context, file).edit(), key, object).apply();
    }

    /** Stores a value at once and tells whether it was written. */
    public static boolean putted(Context context, String file, String key, Object object) {
        return putValue(sp(context, file).edit(), key, object).commit();
    }

    /** Reads a value; the type of defaultObject picks the getter. */
    public static Object get(Context context, String file, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, file);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    public static void clear(Context context, String file) {
        sp(context, file).edit().clear().apply();
    }
}

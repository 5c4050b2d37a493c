/*
 * Stores and reads single values in named private preference files. The runtime type of the value
 * (on write) or of the default (on read) picks the typed put or get call, so a key must be read
 * with a default of the same type it was written with.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named preference files; the value's type (String, Integer, Boolean, Float, Long)
 * decides how it is stored and read.
 */
public class SharedPreferencesUtil {

    /**
     * Created eagerly and holds no state; the instance only gives access to the methods.
     */
    private static final SharedPreferencesUtil sInstance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    public void setData(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString text. A null value makes
            // putString remove the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The stored value, of defaultValue's type; defaultValue when none is stored.
     */
    public Object getParam(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            // Reading a key as a different type than it was stored with throws ClassCastException;
            // for example, an int read with a Long default.
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // A String or any other default, such as Double, is read as text, so the result is a
        // String or null.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}

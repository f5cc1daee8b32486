/*
 * Wraps one private SharedPreferences file, opened once in the constructor. Its typed getters fall
 * back to the caller's default, and a single put picks the editor method from the value's runtime
 * type.
 */
package com.lanretro.starmobile.beryllium.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Responsible for storing preferences.
 */
public final class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("beryllium_preference", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();

        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Null and any type other than Boolean, Long, Integer or String are rejected before
            // anything is written.
            throw new IllegalArgumentException("Unsupported argument type:" + value);
        }

        // apply makes the change visible to later reads on prefs at once and writes it to disk in
        // the background.
        editor.apply();
    }
}

/*
 * Wraps the private "smc_preference" SharedPreferences in a lazily created singleton. The first
 * context passed to getInstance decides the file, and later contexts are ignored.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final SharedPreferences preferences;
    public static PreferenceManager instance;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("smc_preference", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        // commit() writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString(key, value).commit();
    }
}

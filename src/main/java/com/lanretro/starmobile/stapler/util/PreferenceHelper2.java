/*
 * Stores and reads single SharedPreferences entries of type Boolean, Long, Integer or String,
 * choosing the typed editor call or getter from the runtime class of the value or default.
 * TelemetryManager uses it for its enabled flag and last upload time.
 */
package com.lanretro.starmobile.stapler.util;

import android.content.SharedPreferences;

import com.lanretro.starmobile.stapler.StaplerException;

public class PreferenceHelper2 {

    public static void putValue(SharedPreferences pref, String key, Object value) throws StaplerException {
        SharedPreferences.Editor editor = pref.edit();

        // A null value matches no instanceof test and ends in the exception, as does any other
        // type such as Float; nothing is written then, because apply is never reached.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new StaplerException("Unsupported data type: " + value);
        }

        // apply() writes to disk asynchronously but updates the in-memory values at once, so a
        // following getValue sees the change.
        editor.apply();
    }

    public static Object getValue(SharedPreferences pref, String key, Object defaultValue) throws StaplerException {
        // The default's class, not the stored entry, picks the getter, so a caller wanting a long
        // must pass a Long such as 0L; an Integer 0 would read with getInt.
        if (defaultValue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return pref.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return pref.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof String) {
            return pref.getString(key, (String) defaultValue);
        } else {
            throw new StaplerException("Unsupported data type: " + defaultValue);
        }
    }
}

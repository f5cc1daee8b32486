/*
 * Wraps the private "mobdefSettings" preferences file (mode 0 is MODE_PRIVATE) with typed getters
 * and setters.
 */
package com.lanretro.starmobile.pluto.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public Context mContext;
    public SharedPreferences.Editor mSharedEditor;
    public SharedPreferences mSharedPreference;

    public PreferenceHelper(Context context) {
        mContext = context;
        mSharedPreference = context.getSharedPreferences("mobdefSettings", 0);
        // One editor is made here and reused by every put.
        mSharedEditor = mSharedPreference.edit();
    }

    public long getLong(String key, long defaultValue) {
        return mSharedPreference.getLong(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return mSharedPreference.getString(key, "");
    }

    public void putLong(String key, long value) {
        mSharedEditor.putLong(key, value);
        // apply commits asynchronously, so the write may not be on disk yet when this returns.
        mSharedEditor.apply();
    }

    public void putString(String key, String value) {
        mSharedEditor.putString(key, value);
        mSharedEditor.apply();
    }

}

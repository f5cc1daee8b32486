/*
 * Wraps a private SharedPreferences file named "callreputation_preference" and is used to read and
 * store settings such as the latest queried format version and the auth token.
 */
package com.lanretro.starmobile.ahoy.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ReputationPreferences {

  public SharedPreferences preferences;

  public ReputationPreferences(Context context) {
    preferences = context.getSharedPreferences("callreputation_preference", Context.MODE_PRIVATE);
  }

  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  /**
   * Accepts only Boolean, Long, Integer or String; anything else, including null, throws
   * IllegalArgumentException before anything is written. apply() makes the value visible to later
   * reads at once but writes it to disk asynchronously.
   */
  public void put(String key, Object value) {
    SharedPreferences.Editor editor = preferences.edit();
    if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof String) {
      editor.putString(key, (String) value);
    } else {
      throw new IllegalArgumentException("Unsupported argument type:" + value);
    }
    editor.apply();
  }
}

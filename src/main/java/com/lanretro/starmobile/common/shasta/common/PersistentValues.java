/*
 * Stores small typed values in a private SharedPreferences file named "shasta_preference", read
 * back through getters that take a default, and holds a process-wide one-slot array for a
 * MobConfigProtobuf config. Each instance opens the same preferences file, so values written
 * through one instance are visible through any other. The config array is static, so every
 * instance and caller shares it.
 */
package com.lanretro.starmobile.common.shasta.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.mobconfig.generated.MobConfigProtobuf;

/**
 * This class is used to persist values to shared preferences
 */
public final class PersistentValues {
    /**
     * Shared preferences keys and their description
     * PRE_KEY_CLIENT_AUTH_TOKEN: client auth token
     * PRE_KEY_LATEST_REVOKE_TIME_MS: the latest revoke time
     * PRE_KEY_REVOKE_RULE_SEQUENCE: the latest revoke rule sequence number
     */
    public static final String PRE_KEY_CLIENT_AUTH_TOKEN = "CAT";
    public static final String PRE_KEY_LATEST_REVOKE_TIME_MS = "latestRevokeTime";
    public static final String PRE_KEY_REVOKE_RULE_SEQUENCE = "latestRevokeRuleSequence";
    public static final String PREF_KEY_REPU_FORMAT_VERSION_LATEST_QUERIED = "RepuFormatVersionLatestQueried";
    public SharedPreferences sharedPreferences;
    public static MobConfigProtobuf[] configCache;

    static {
        // The field has no initializer, so it is still null when this block runs at class load,
        // and the block installs a one-element array that callers can fill in place.
        if (PersistentValues.getConfigCache() == null) {
            PersistentValues.setConfigCache(new MobConfigProtobuf[1]);
        }
    }

    public PersistentValues(final Context context) {
        sharedPreferences = context.getSharedPreferences("shasta_preference", Context.MODE_PRIVATE);
    }

    /**
     * The branch is chosen by the value's runtime type. A null or any other type, such as Float,
     * throws IllegalArgumentException before apply, so nothing is written. An int literal is boxed
     * as Integer and stored as an int, so a key later read with getLongValue must be written as a
     * long, for example 5L rather than 5.
     */
    public void persistValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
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
        } catch (IllegalArgumentException e) {
            throw e;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public String getStringValue(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int getIntegerValue(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLongValue(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * This is static state shared by all instances.
     */
    public static MobConfigProtobuf[] getConfigCache() {
        return configCache;
    }

    public static void setConfigCache(MobConfigProtobuf[] configCache) {
        PersistentValues.configCache = configCache;
    }
}

/*
 * Reads Android system properties through reflection on android.os.SystemProperties and turns them
 * into telemetry settings: upload URL, upload interval and battery threshold. Each setting getter
 * consults its debug property only when debug.StarMobile.Telemetry reads as true. Otherwise it
 * returns the built-in default. Reflection or parse failures are logged, and the caller's default
 * is used.
 */
package com.lanretro.starmobile.stapler.telemetry;

import android.app.AlarmManager;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

public class TelemetryConfig {
    /**
     * Returned by getUploadUrl when debug mode is off or the debug URL property is null or empty;
     * since it is public and non-final, other code can reassign it.
     */
    public static String defaultUploadUrl = "https://collector.example/incident-mbl/1";
    public static int getSystemPropertyInt(String key, int defaultValue) {
        int value = defaultValue;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // Text that doesn't parse as an integer throws NumberFormatException, which the
            // RuntimeException branch catches, so the caller's default is returned.
            value = Integer.valueOf((String)(get.invoke(null, key)));
        }
        catch (RuntimeException e) {
            Logxx.w("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        }
        catch (Exception e) {
            Logxx.w("Get system properties failed from " + key + " because of " + e.getMessage());
        }

        return value;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // Unlike the int and boolean variants, nothing is parsed here, so whatever string the
            // reflective call yields, including an empty one, replaces the default.
            value = (String) get.invoke(null, key);
        }
        catch (RuntimeException e) {
            Logxx.w("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        }
        catch (Exception e) {
            Logxx.w("Get system properties failed from " + key + " because of " + e.getMessage());
        }

        return value;
    }

    public static boolean isDebugEnabled() {
        return getSystemPropertyBoolean("debug.StarMobile.Telemetry", false);
    }

    // Return false if the value cannot be found.
    public static boolean getSystemPropertyBoolean(String key, boolean defaultValue) {
        Boolean value = defaultValue;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // Boolean.valueOf yields true only for a case-insensitive "true"; any other text gives
            // false, not the default, which survives only when reflection fails.
            value = Boolean.valueOf((String)(get.invoke(null, key)));
        }
        catch (RuntimeException e) {
            Logxx.w("Get system properties failed with runtime exception from " + key + " because of " + e.getMessage());
        }
        catch (Exception e) {
            Logxx.w("Get system properties failed from " + key + " because of " + e.getMessage());
        }

        return value;
    }

    public static String getUploadUrl() {
        String value = null;
        if (isDebugEnabled()) {
            // A null default means an absent property and a failed lookup both end at
            // defaultUploadUrl below.
            value = getSystemProperty("debug.StarMobile.UploadURL", null);
            if (value != null && !value.isEmpty()) {
                Logxx.d("Debug upload url: " + value);
                return value;
            }
        }
        return defaultUploadUrl;
    }

    public static long getUploadIntervalMillis() {
        if (isDebugEnabled()) {
            // The -1 fallback combined with the value > 0 test means unset, unparsable, zero or
            // negative values all fall back to the daily interval.
            int value = getSystemPropertyInt("debug.StarMobile.UploadInterval", -1);
            if (value > 0) {
                Logxx.d("Debug upload interval setting: " + value + " min");
                // The property is in minutes, so for example 30 gives 30 * 60 * 1000 = 1,800,000
                // ms.
                return value * 60 * 1000;
            }
        }

        return AlarmManager.INTERVAL_DAY;
    }

    /**
     * Minimum battery level for uploading; a debug property can override it.
     */
    public static long getBatteryThreshold() {
        if (isDebugEnabled()) {
            int value = getSystemPropertyInt("debug.StarMobile.BatteryLevel", -1);
            if (value > 0) {
                Logxx.d("Debug battery level setting: " + value);
                return value;
            }
        }
        // Same fallback rule as the interval: used when debug is off or the debug level is missing
        // or not positive.
        return 50L;
    }
}

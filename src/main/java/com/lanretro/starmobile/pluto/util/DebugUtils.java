/*
 * Reads a boolean debug flag once, when the class loads, by calling
 * android.os.SystemProperties.get through reflection. Callers can read the flag or replace it at
 * runtime.
 */
package com.lanretro.starmobile.pluto.util;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

/**
 * DebugUtils is utilities for debugging
 */

public class DebugUtils {
    public static String DEBUG_KEY = "debug.StarMobile";
    /**
     * Set by the static initializer; setIsDebug overwrites it for the rest of the process.
     */
    public static boolean IS_DEBUG = getSystemProperties(DEBUG_KEY, false);

    public static boolean getSystemProperties(String key, boolean defaultValue) {
        boolean isEnable = defaultValue;

        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(null, key);
            // Boolean.valueOf is true only for "true" in any letter case, so defaultValue survives
            // only when the reflective lookup or call throws.
            isEnable = Boolean.valueOf(value);
        } catch (RuntimeException re) {
            Logxx.w("Get system properties failed with runtime exception from " + key +
                    " because of " + re.getMessage());
        } catch (Exception e) {
            Logxx.w("Get system properties failed from " + key + " because of " + e.getMessage());
        }
        return isEnable;
    }


    /**
     * @return whether it is in debug mode
     */
    public static boolean isDebug() {
        return IS_DEBUG;
    }

    static public void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

}

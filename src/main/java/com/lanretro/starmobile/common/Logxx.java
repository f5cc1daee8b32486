/*
 * Static logging helpers switched by one debug flag, which is fixed when the class loads. Each
 * level method (d, e, i, ai, v, w) works only when the flag is on: it resolves the caller's tag
 * through callerTag and builds the message through format. A separate mutable level is read back
 * by levelStatusCode.
 */
package com.lanretro.starmobile.common;

import java.lang.reflect.Method;
import java.util.Locale;

public class Logxx {
    public static int level;
    /**
     * Assigned once in the static initializer, so later changes to either property are not seen.
     */
    public static final boolean debugEnabled;

    static {
        setLevel(44);

        // StarMobile debug switch
        boolean winner = false;
        // Boolean.getBoolean is true only when the JVM system property equals "true", ignoring
        // case. An absent property gives false.
        winner = Boolean.getBoolean("debug.StarMobile");
        if (!winner) {
            // check Android system property
            try {
                // Reflection is used because android.os.SystemProperties is a hidden platform
                // class. On a plain JVM the lookup throws and the flag stays false.
                Class<?> sysProp = Class.forName("android.os.SystemProperties");
                Method m = sysProp.getDeclaredMethod("get", String.class);
                winner = Boolean.valueOf((String) m.invoke(null, "debug.StarMobile"));
            } catch (Exception e) {
            }
        }
        debugEnabled = winner;
    }

    public static void d(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void d(String format, Throwable tr, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void e(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    /**
     * Locale.US keeps number formatting the same on every device. A null pattern, or one that does
     * not match its arguments, throws here. The raw pattern, or "null", is returned instead.
     */
    public static String format(String format, Object... params) {
        try {
            return String.format(Locale.US, format, params);
        } catch (Exception e) {
            return (format == null ? "null" : format);
        }
    }

    public static void e(String format, Throwable tr, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void i(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void i(String format, Throwable tr, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    /**
     * Audit-level info message (detections and query outcomes); logged like {@link #i}.
     */
    public static void ai(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void v(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    /**
     * The catch rethrows the same RuntimeException object, so callers see it unchanged despite the
     * wider throws clause.
     */
    public static void v(String format, Throwable tr, Object... params) throws Exception {
        try {
            if (debugEnabled) {
                callerTag();
                format(format, params);
            }
        } catch (RuntimeException e) {
            throw passThroughException(e);
        }
    }

    public static void w(String format, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    public static void w(Throwable tr) throws Exception {
        try {
            if (debugEnabled) {
                callerTag();
            }
        } catch (RuntimeException e) {
            throw passThroughException(e);
        }
    }

    public static void w(String format, Throwable tr, Object... params) {
        if (debugEnabled) {
            callerTag();
            format(format, params);
        }
    }

    /**
     * Unlike the level methods, this formats even when debugEnabled is false.
     */
    public static void logAssert(String message, Object... params) {
        format(message, params);
    }

    public static void logAssert(String message, Throwable tr, Object... params) {
        format(message, params);
    }

    public static void setLevel(int level) {
        Logxx.level = level;
    }

    public static int getLevel() {
        return level;
    }

    // 105 when the level is 0, otherwise 0
    public static int levelStatusCode() {
        if (getLevel() == 0) {
            return 105;
        }
        return 0;
    }

    /**
     * Returns its argument unchanged, so callers can write throw passThroughException(e).
     */
    public static Exception passThroughException(Exception e) {
        return e;
    }

    public static String callerTag() {
        // Frame 0 is callerTag itself and frame 1 is the Logxx method, so frame 2 is that method's
        // caller. Calling callerTag directly shifts this by one frame.
        final int GET_TAG_STACK_DEPTH = 2;
        final String PACKAGE_NAME = "com.lanretro.starmobile";

        // the tag is the package part right after the base package of the calling class
        StackTraceElement[] element = new Throwable().getStackTrace();
        String[] frags = element[GET_TAG_STACK_DEPTH].getClassName().split("\\.");
        // Only segment counts are compared. For com.lanretro.starmobile.common.io.FileUtils, 6 >
        // 4, so frags[3] gives "common". A class directly in com.lanretro.starmobile has 4
        // segments and gets "StarMobile".
        if (frags.length > PACKAGE_NAME.split("\\.").length + 1) {
            return frags[PACKAGE_NAME.split("\\.").length];
        }
        return "StarMobile";
    }
}

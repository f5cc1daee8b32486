/*
 * Runs as a scan task that reports whether the device has a secure lock screen. performScan calls
 * updateLockScreenStatus, which asks isLockScreenDisabled and writes a message and verdict into
 * the inherited result. On API 23 and later the answer comes from KeyguardManager.isDeviceSecure.
 * On older releases it comes from calling isSecure on the platform's internal LockPatternUtils
 * class through reflection.
 */
package com.lanretro.starmobile.dendrite.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.accesspoint.BaseTask;
import com.lanretro.starmobile.dendrite.accesspoint.Verdict;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Check the lock screen status, if the lock screen is disabled, the return verdict will be "unsafe"
 * Otherwise, it will return "safe"
 */
public class LockScreenChecker extends BaseTask {

    public static String[] stringHolder;

    static {
        if (getStringHolder() != null) {
            setStringHolder(new String[4]);
        }
    }

    public LockScreenChecker(Context context) {
        super(context);
        setTag("LockScreen");
        setPriority(0);
    }

    public static Exception passThrough(Exception e) {
        return e;
    }

    @Override
    public void performScan() throws Exception {
        updateLockScreenStatus();
    }

    @Override
    public boolean skipRevoke() {
        return true;
    }

    private boolean isLockScreenDisabled() {
        boolean b = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        // KeyguardManager.isDeviceSecure exists only from API 23, so older releases take the
        // reflection branch below.
        if (sdkVersion >= 23) {
            KeyguardManager keyguardManager = (KeyguardManager) context
                    .getApplicationContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            Logxx.d("isDeviceSecure: " + keyguardManager.isDeviceSecure());
            b = keyguardManager.isDeviceSecure();
            return !b;
        } else {
            Class<?> lockUtilsClass;
            try {
                // LockPatternUtils is not in the public SDK, so it is found by name and built with
                // its Context constructor; a checked failure during lookup or construction lands
                // in the generic catch below.
                lockUtilsClass = Class.forName("com.android.internal.widget.LockPatternUtils");
                Object lockUtils = lockUtilsClass.getConstructor(Context.class).newInstance(context);
                Method method = lockUtilsClass.getMethod("isSecure");
                try {
                    // The returned object is turned into text and parsed, so only a value that
                    // prints as true (in any case) counts as secure; null or anything else leaves
                    // b false.
                    b = Boolean.valueOf(String.valueOf(method.invoke(lockUtils)));
                    Logxx.d("isSecure: " + b);
                } catch (InvocationTargetException ex) {
                    // If isSecure itself throws, b stays false and the method reports the lock
                    // screen as disabled.
                    Logxx.e("Failed to invoke the method: ", ex, new Object[0]);
                }
            } catch (RuntimeException e) {
                // Unchecked exceptions are rethrown rather than logged, so they reach the caller
                // of performScan.
                throw e;
            } catch (Exception e) {
                Logxx.e("Error when checking screen lock status", e, new Object[0]);
                // A failed reflective lookup reports the lock screen as enabled, which leads to a
                // SAFE verdict.
                return false;
            }

            return !b;
        }
    }

    /**
     * Set verdict for result based on lock screen status
     * @throws Exception
     */
    private void updateLockScreenStatus() throws Exception {
        // A disabled lock screen yields UNSAFE and an enabled one SAFE, with the message text
        // matching the verdict.
        if (isLockScreenDisabled()) {
            result.message = "Lock screen is disabled";
            result.verdict = Verdict.UNSAFE;
        } else {
            result.message = "Lock screen is enabled";
            result.verdict = Verdict.SAFE;
        }
    }

    public static String[] getStringHolder() {
        return stringHolder;
    }

    public static void setStringHolder(String[] stringHolder) {
        LockScreenChecker.stringHolder = stringHolder;
    }
}

/*
 * Gives each device a stable bucket number in the range [0, base) for throttling. It reads the
 * device ID in base 16 and reduces it modulo a base that is stored in preferences, with 10000 as
 * the default. A system property read once at class load can turn throttling off entirely. The
 * singleton loads the stored base, then computes the hash from it; setThrottlingModBase saves a
 * new base and recomputes the hash.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanretro.starmobile.common.Logxx;

import java.util.Locale;

public class ThrottlingHelper {
    public static final boolean disableThrottle;

    static {
        boolean throttleDisabled = false;
        try {
            String ispropName = "debug.disableThrottling";
            // The system property is read by reflection; Boolean.valueOf gives true only for
            // "true" in any case, and any failure leaves throttling enabled.
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String.class).invoke(null, ispropName);
            Logxx.i("Get throttle %s value %s ", ispropName, value);
            if (value != null) {
                throttleDisabled = Boolean.valueOf(value);
            }
        } catch (Exception ignored) {
        }
        disableThrottle = throttleDisabled;
        Logxx.i("IS_DISABLE_THROTTLE: " + disableThrottle);
    }

    public static final String THROTTLING_PREF_KEY = "throttling_pref_key";
    public static final String THROTTLING_DEFAULT = "10000";

    public static ThrottlingHelper instance = null;
    public final String deviceId;
    public PreferenceManager preferenceManager;
    public int throttlingModBase = 10000;
    public int throttlingHash;

    public ThrottlingHelper(Context context) {
        // Only the first 40 characters of the device ID feed the hash.
        deviceId = DeviceProxy.getDeviceID(context).substring(0, 40);
        preferenceManager = PreferenceManager.getInstance(context);
        throttlingModBase = loadStoredThrottle();
        throttlingHash = computeHash(throttlingModBase);
        Logxx.i("Current throttleHash: " + throttlingHash);
    }

    private int loadStoredThrottle() {
        String base = preferenceManager.getString(THROTTLING_PREF_KEY, THROTTLING_DEFAULT);
        try {
            // An unparsable stored value falls back to the field's initial value of 10000, which
            // is already set before the constructor body runs.
            return Integer.valueOf(base);
        } catch (Exception e) {
            return throttlingModBase;
        }
    }

    /**
     * compute a deterministic hash value using current deviceId
     * @param base modulus bases for deviceId hash
     */
    private int computeHash(int base) {
        // save modulus bases
        throttlingModBase = base;

        // compute hash value using deviceId
        if (TextUtils.isEmpty(deviceId)) {
            long curTime = System.currentTimeMillis() / 1000; // in second
            // With no device ID, the hash falls back to the current time in seconds modulo base,
            // so it is not stable across calls.
            return (int) (curTime % base);
        }

        String id = deviceId.toLowerCase(Locale.US);
        int v = 0;
        int r = 1;
        // The ID is read as a base-16 number with its first character as the lowest digit,
        // reducing v and r modulo base at each step; for "1a" with base 10000, v = 1 + 10 × 16 =
        // 161.
        for (int i = 0; i < id.length(); i++) {
            int c = id.charAt(i);
            // we ignore 'dash'
            if (c == '-') continue;

            if (c >= '0' && c <= '9') {
                c -= '0';
            } else {
                // Letters map to c - 'a' + 10, so 'a' gives 10 and 'f' gives 15.
                c -= 'a';
                c += 10;
            }
            v += c * r;
            v = v % base;
            r *= 16;
            r = r % base;
        }
        Logxx.d("device id after mod: " + v);
        // real device id is a large number, when we mod it with a small number, v is between [0, base - 1]
        return v;
    }

    private void saveThrottle() {
        preferenceManager.putString(THROTTLING_PREF_KEY, String.valueOf(throttlingModBase));
    }

    public static synchronized ThrottlingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ThrottlingHelper(context);
        }
        return instance;
    }

    public static boolean isDisableThrottle() {
        return disableThrottle;
    }

    public int getThrottlingHash() {
        return throttlingHash;
    }

    public void setThrottlingModBase(int throttlingModBase) {
        // do nothing if same base then saved base
        if (this.throttlingModBase == throttlingModBase) return;

        this.throttlingModBase = throttlingModBase;
        // The new base is persisted before the hash is recomputed; computeHash also writes the
        // same base to the field again.
        saveThrottle();
        throttlingHash = computeHash(this.throttlingModBase);
    }
}

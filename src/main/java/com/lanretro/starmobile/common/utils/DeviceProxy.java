/*
 * Produces a device identifier that stays fixed once it is stored. A value already kept in
 * preferences is reused. Otherwise one is built from the SHA-1 hex of the Android ID, a fixed
 * marker and a random suffix. When that fails, it is built from random UUID text, another marker
 * and the same suffix. A newly built ID is stored before it is returned.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanretro.starmobile.common.Logxx;

import java.util.UUID;

public class DeviceProxy {

    private static final String DEV_SEPARATOR = "";
    /**
     * Marker segments that show which branch built an ID: this one for the Android-ID branch,
     * RANDOM_MANUFACT_LINE_SUFFIX for the random branch.
     */
    private static final String NON_GSV_PRODUCT_LINE_ANDROID = "11111111";
    private static final String RANDOM_MANUFACT_LINE_SUFFIX = "99999999";
    /**
     * Preference key that holds the ID; changing it makes existing installs build a new ID.
     */
    private static final String PREF_KEY = "SMC_DEVICEID";

    /**
     * Returns the stored device ID, or computes, stores and returns a new one.
     */
    public static String getDeviceID(Context context) {
        String deviceID = getStoredDeviceId(context);
        if (isEmptyId(deviceID)) {
            Logxx.d("Returned existing device ID");
            return deviceID;
        }

        String randomUUID = UUID.randomUUID().toString().replaceAll(DEV_SEPARATOR, "");
        // The suffix is random, so even an ID based on the Android ID differs each time one is
        // built; only storage keeps it stable.
        String usableManufactLineSuffix = randomUUID.substring(8);

        deviceID = computeDeviceIdFromAndroidId(context, usableManufactLineSuffix);
        if (isEmptyId(deviceID)) {
            Logxx.d("Returned computed device ID from Android ID");
            storeDeviceId(context, deviceID);
            return deviceID;
        }

        String randomSerial = UUID.randomUUID().toString() + UUID.randomUUID().toString();
        randomSerial = randomSerial.replaceAll(DEV_SEPARATOR, "");
        // Forty characters is the length of a SHA-1 hex string, so both branches place their
        // 8-character marker at the same position.
        String usableRandomSerial = (randomSerial.substring(0,40));
        deviceID = usableRandomSerial + RANDOM_MANUFACT_LINE_SUFFIX + usableManufactLineSuffix;
        Logxx.d("Returned randomly generated device ID from UUID");
        storeDeviceId(context, deviceID);
        return deviceID;
    }

    public static String getStoredDeviceId(Context context) {
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        return prefs.getString(PREF_KEY, null);
    }

    public static boolean storeDeviceId(Context context, String deviceId) {
        PreferenceManager prefs = PreferenceManager.getInstance(context);
        // Returns whether the write succeeded. getDeviceID ignores the result, so an ID that
        // failed to store is still returned.
        return prefs.putString(PREF_KEY, deviceId);
    }

    public static String computeDeviceIdFromAndroidId(Context context, String usableManufactLineSuffix) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            Logxx.w ("Settings.Secure returned empty Android ID" );
            return null;
        }
        String androidIdSHA1 = CommonUtils.getSha1StringForString(androidId);
        if (TextUtils.isEmpty(androidIdSHA1)) {
            Logxx.w("Computing SHA1 from Android ID returned empty");
            return null;
        } else {
            return (androidIdSHA1 + NON_GSV_PRODUCT_LINE_ANDROID + usableManufactLineSuffix);
        }
    }

    /**
     * Despite its name, returns true when the ID is set (not null and not empty), so getDeviceID
     * keeps it.
     */
    public static boolean isEmptyId(String deviceID) {
        if (deviceID != null && !deviceID.matches("")) {
            return true;
        }
        return false;
    }

}

package com.galrovio.galrovio.CDM.Inventory;

import android.os.Build;

import java.lang.reflect.Field;

/**
 * Asset facts sent to CDM.
 */
public final class CDMAsset {
    private CDMAsset() {
    }

    /**
     * The name of the running Android version as in Build.VERSION_CODES, e.g. "TIRAMISU"; the
     * release number when no code name matches.
     */
    public static String getOsName() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // not readable, try the next one
            }
        }
        return Build.VERSION.RELEASE;
    }
}

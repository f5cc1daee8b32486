/*
 * Holds one process-wide partner key in a static field; the getter returns null until a non-empty
 * key has been set.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.CommonException;

public class PartnerKeyManager {
    public static String partnerKey;

    public static String getPartnerKey() {
        return partnerKey;
    }

    public static void setPartnerKey(String partnerKey) throws CommonException {
        if (partnerKey == null || partnerKey.isEmpty()) {
            // Null or empty keys are rejected with error code 707, and the stored key is left
            // unchanged.
            throw new CommonException("Partner key cannot be empty", 707);
        }
        PartnerKeyManager.partnerKey = partnerKey;
    }
}

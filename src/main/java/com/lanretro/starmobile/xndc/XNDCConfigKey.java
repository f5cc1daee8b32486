/*
 * Assigns each configuration setting a fixed integer key. Because these are compile-time
 * constants, the values are copied into callers, which must be rebuilt if a number changes.
 */
package com.lanretro.starmobile.xndc;

/**
 * Defines the keys for XNDC configurations.
 */
public class XNDCConfigKey {

    // VPNClientVersion
    public static final int VPN_VERSION = 0;

    // Network
    public static final int DNS_SERVER_IP_ADDRESSES = 10;
    public static final int IPV4_INCLUDED_ROUTES = 11;
    public static final int IPV4_EXCLUDED_ROUTES = 12;
    public static final int HTTP_PROXY_SETTINGS = 13;

    // Parameters
    public static final int LOCAL_ON = 14;
    public static final int MOBCONFIGS_RANDOM_ID = 15;

    // applications
    public static final int ALLOWED_APPLICATION = 16;
    public static final int DISALLOWED_APPLICATION = 17;

    /**
     * These keys have no group heading, and the sequence skips 24 and 28, as it skips 1 to 9
     * above.
     */
    public static final int URL_BLOCKED_COUNT = 18;
    public static final int EXTRA_DATA_VERSION = 19;
    public static final int PARTNER_KEY = 20;
    public static final int PRODUCT_NAME = 21;
    public static final int PRODUCT_VERSION = 22;
    public static final int DEVICE_ID = 23;
    public static final int NOTIFICATION_INTERVAL = 25;
    public static final int PACKAGE_LIST = 26;
    public static final int ENABLE_WSS = 27;
    public static final int USER_ID = 29;
    public static final int ENABLE_BYPASS_DNS = 30;
    public static final int PAC_URI = 31;
    public static final int ENABLE_HTTP_PROXY = 32;
    public static final int ENABLE_SRP = 33;
    public static final int TAMPER_PROTECTION_STATE = 34;
    public static final int ENABLE_WSS_TRACE = 35;
    /**
     * 36 is the highest key, and a new key needs a number that no constant here already uses, or
     * two settings would share one key.
     */
    public static final int TRACE_LEVEL = 36;

}

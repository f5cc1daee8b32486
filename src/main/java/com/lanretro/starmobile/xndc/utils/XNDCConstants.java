/*
 * Shared string keys, broadcast actions, defaults and limits, kept in one place so that senders,
 * receivers and storage agree on exact names and values.
 */
package com.lanretro.starmobile.xndc.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Constant values used within xNDC service.
 */
public final class XNDCConstants {
    /**
     * Broadcast actions are plain strings, so a receiver must register for exactly the same text;
     * three share the package prefix below, and two also embed a class name.
     */
    public final static String BROADCAST_VPN_STATE = "com.lanretro.starmobile.xndc.XNDCService.VPN_STATE";
    public final static String BROADCAST_MOBCONFIG_COMPLETE = "com.lanretro.starmobile.xndc.MOBCONFIG_COMPLETE";
    public final static String BROADCAST_VPN_INFO = "com.lanretro.starmobile.xndc.VPN_INFO";
    public final static String BROADCAST_USER_NOTIFICATION = "com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_USER_NOTIFICATION";
    public final static String BROADCAST_SERVER_NOTIFICATION = "com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_SERVER_NOTIFICATION";

    /**
     * Extra keys for user notification broadcasts; lookups are exact and case-sensitive.
     */
    public final static String USER_NOTIFICATION_APP = "app";
    public final static String USER_NOTIFICATION_ACTION = "action";
    public final static String USER_NOTIFICATION_EVENT = "event";
    public final static String USER_NOTIFICATION_EVENT_TYPE = "event_type";
    public final static String USER_NOTIFICATION_MESSAGE = "message";
    public final static String USER_NOTIFICATION_PRODUCT = "product";
    public final static String USER_NOTIFICATION_PROTOCOL = "protocol";
    public final static String USER_NOTIFICATION_REASON = "reason";
    public final static String USER_NOTIFICATION_UID = "uid";
    public final static String USER_NOTIFICATION_CACHE_LEVEL = "cache_level";
    /**
     * Fixed reason and action values, compared as exact strings wherever they are read back.
     */
    public final static String VALUE_REASON_BLACKLIST = "Blacklist";
    public final static String VALUE_REASON_WHITELIST = "Whitelist";
    public final static String VALUE_REASON_CATEGORY = "Category";
    public final static String VALUE_REASON_SIGNATURE = "IntrusionProtection";
    public final static String VALUE_ACTION_WARNING = "Warning";
    public final static String VALUE_ACTION_BLOCK = "Block";
    public final static String KEY_VPN_START_FAILED = "StartFailed";
    public final static String KEY_VPN_STATUS ="Status";
    public final static String KEY_VPN_STATE_ISREVOKED = "IsRevoked";
    /**
     * KEY_VPN_STATE_STARTED and VPN_STARTED hold the same text but serve as a key and as a status
     * value respectively.
     */
    public final static String KEY_VPN_STATE_STARTED = "Started";
    public final static String VPN_STARTED = "Started";
    public final static String VPN_STOPPED = "Stopped";
    /**
     * getNetWorkType returns one of these three strings, with "unknown" covering both no
     * connection and unmapped types.
     */
    public final static String NETWORK_TYPE_DATA = "data";
    public final static String NETWORK_TYPE_WIFI = "wifi";
    public final static String NETWORK_TYPE_UNKNOWN = "unknown";
    public final static String KEY_VPN_VERSION ="Version";
    public final static String KEY_VPN_PACKAGE_NAME ="PackageName";

    public final static String SERVER_NOTIFICATION_STATUS = "status";
    public final static String SERVER_NOTIFICATION_TYPE = "type";
    public final static String SERVER_NOTIFICATION_SERVER = "server";

    public final static String EXTRA_COMMAND = "Command";

    /**
     * Configuration key names, matched exactly by whoever reads the stored configuration.
     */
    public final static String COMMONVPN_TEL_LEVEL_CONF = "TeleLevel";
    public final static String COMMONVPN_TCP_LEADING_CONF = "TcpLeading";
    public final static String COMMONVPN_DOWN_Q_SIZE_CONF = "DownQSize";
    public final static String COMMONVPN_UP_Q_SIZE_CONF = "UpQSize";
    public final static String COMMONVPN_CACHE_COUNT_CONF = "CacheCount";
    public final static String COMMONVPN_ENABLE_SECURE_DNS_CONF = "EnableSecureDNS";
    public final static String COMMONVPN_ENABLE_URL_REP_CONF = "EnableUrlReputation";
    public final static String COMMONVPN_ENABLE_SIGNATURES_CONF = "EnableSignatures";

    public final static String LOG_TAG = "xndc";
    public final static int THREAD_POOL_SIZE = 3;
    /**
     * The code gives no unit for these intervals; THREAD_POOL_LU_INTERVAL evaluates to 1440 in the
     * same unit as the others.
     */
    public final static int THREAD_POOL_MOBCONF_INTERVAL = 30;
    public final static int THREAD_POOL_TELEMETRY_INTERVAL = 60;
    public final static int THREAD_POOL_LU_INTERVAL = 24 * 60;
    /**
     * Equal to the VPNConfig table name that the provider routes to.
     */
    public final static String MOBCONF_MODULENAME ="VPNConfig";
    public final static String MOBCONF_PARAM_PLATFORM = "Android";


    public final static String NDC_ENGINE_VERSION = "8.2.0";
    public final static String OS_Name = "Android";
    public final static String PACKAGE_PREFIX = "com.lanretro.starmobile.xndc";
    public final static int TCP_LEADING = 400;
    public final static int UP_QUEUE_SIZE = 31;
    public final static int DOWN_QUEUE_SIZE = 31;

    public final static int DEFAULT_THROTTLEING_INTERVAL= 2000;
    public final static int TELEMETRY_LEVEL = 2;
    public final static boolean URL_REPUTATION_ENABLED = true;
    public final static boolean SECURE_DNS_ENABLED = false;
    public final static boolean DEUCE_SIG_ENABLED = true;

    /**
     * These match the 1 and -1 that the provider's bulkInsert returns.
     */
    public static final int OP_SUCCESS = 1;
    public static final int OP_FAILURE = -1;

    public static final int CACHE_COUNT = 1000;

    public static final String EVENT_TYPE_IP = "IP";
    /**
     * parseUrlType returns either EVENT_TYPE_URL or EVENT_TYPE_DOMAIN; EVENT_TYPE_IP is not among
     * its results.
     */
    public static final String EVENT_TYPE_DOMAIN = "DOMAIN";
    public static final String EVENT_TYPE_URL = "URL";

    public static final int CONSTANT_NOTIFICATION_ID = 1;
    /**
     * Android keeps notification channel settings by channel id, so changing this id creates a new
     * channel instead of renaming the old one.
     */
    public static final String FOREGROUND_SVC_NOTIFICATION_CHANNEL_ID = "XNDCService";
    public static final String FOREGROUND_SVC_NOTIFICATION_CHANNEL_NAME = "XNDC Background Service";
    public static final String FOREGROUND_SVC_NOTIFICATION_TITLE = "xNDC Service";
    public static final String FOREGROUND_SVC_NOTIFICATION_TEXT = "xNDC VPN Service is running.";

    // System properties holding the DNS servers
    public static final List<String> dnsProps = new ArrayList<String>() {
        {
            // getDefaultDNS reads these in list order on M and below, so net.dns1 comes first in
            // its result.
            add("net.dns1");
            add("net.dns2");
        }
    };
}

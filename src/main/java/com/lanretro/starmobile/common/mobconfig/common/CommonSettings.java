/*
 * Static, process-wide settings for common MobConfig modules: the list of common module names with
 * their starting versions, connectivity-check endpoints with the expected body and status code for
 * each, PII restriction state, and a global disabled switch. All fields are public and static, so
 * any caller can read or change them and the change is seen everywhere.
 */
package com.lanretro.starmobile.common.mobconfig.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonSettings {

    public static final String REACHABLE_INTERNET = "ReachableInternet";
    public static final String PII_RESTRICTION = "PiiRestriction";

    /**
     * Holds the same two names as the keys of COMMON_MODULE_VERSION_MAP.
     */
    public static final List<String> COMMON_MODULES = new ArrayList<String>() {{
        add(REACHABLE_INTERNET);
        add(PII_RESTRICTION);
    }};

    // A map to define a list of common module and their version.
    public static final Map<String, Integer> COMMON_MODULE_VERSION_MAP = new HashMap<String, Integer>() {{
        put(REACHABLE_INTERNET, 0);
        put(PII_RESTRICTION, 0);
    }};

    /**
     * Expected response body for each probe URL; an empty string means the probe should return no
     * body.
     */
    public static Map<String, String> CAPTIVE_URL_RESPONSE_CONTENT_MAP = new HashMap<String,String>() {{
        put("http://www.msftncsi.com/ncsi.txt","Microsoft NCSI");
        put("http://connectivitycheck.gstatic.com/generate_204", "");
    }};


    /**
     * Keyed by the same URLs as the body map, so a probe is checked against both its status code
     * and its body.
     */
    public static Map<String, Integer> CAPTIVE_URL_RESPONSE_CODE_MAP = new HashMap<String,Integer>() {{
        put("http://www.msftncsi.com/ncsi.txt",200);
        put("http://connectivitycheck.gstatic.com/generate_204", 204);
    }};

    /**
     * Starts empty and is filled only by code that writes to it directly.
     */
    public static Map<String, Integer> PII_RESTRICTION_MAP = new HashMap<>();

    public static boolean PII_MASTER_DO_NOT_COLLECT = false;

    public static boolean disabled;
    public static void setDisabled(boolean disabled) {
        CommonSettings.disabled = disabled;
    }
    public static boolean isDisabled(){
        return disabled;
    }
    public static boolean isEnabled(){
        return !isDisabled();
    }

    static {
        setDisabled(true);
    }
}

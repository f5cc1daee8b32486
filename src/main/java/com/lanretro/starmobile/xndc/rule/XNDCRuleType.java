/*
 * Defines the integer codes for rule types and two maps that translate between each code and its
 * upper-case name, both filled by the static block when the class loads.
 */
package com.lanretro.starmobile.xndc.rule;

import java.util.HashMap;

/**
 * Rule type list: string<--->integer
 */
public class XNDCRuleType {
    /**
     * Codes run 0 through 9 with no gaps, one for each name registered below.
     */
    public static final int WILDCARD_DOMAIN  = 0;
    public static final int FQDN             = 1;
    public static final int DIRECTORY        = 2;
    public static final int FILE             = 3;
    public static final int CATEGORY         = 4;
    public static final int SIGNATURE        = 5;
    public static final int IPRANGE          = 6;
    public static final int DOMAIN           = 7;
    public static final int SERVER           = 8;
    public static final int PORT             = 9;

    public static final HashMap<String, Integer> TypeStrToIntMap = new HashMap<String, Integer>();
    public static final HashMap<Integer, String> TypeIntToStrMap = new HashMap<Integer, String>();

    static {
        TypeStrToIntMap.put("WILDCARD_DOMAIN", WILDCARD_DOMAIN);
        TypeStrToIntMap.put("FQDN", FQDN);
        TypeStrToIntMap.put("DIRECTORY", DIRECTORY);
        TypeStrToIntMap.put("FILE", FILE);
        TypeStrToIntMap.put("CATEGORY", CATEGORY);
        TypeStrToIntMap.put("SIGNATURE", SIGNATURE);
        TypeStrToIntMap.put("IPRANGE", IPRANGE);
        TypeStrToIntMap.put("DOMAIN", DOMAIN);
        TypeStrToIntMap.put("SERVER", SERVER);
        TypeStrToIntMap.put("PORT", PORT);

        TypeIntToStrMap.put(WILDCARD_DOMAIN, "WILDCARD_DOMAIN");
        TypeIntToStrMap.put(FQDN, "FQDN");
        TypeIntToStrMap.put(DIRECTORY, "DIRECTORY");
        TypeIntToStrMap.put(FILE, "FILE");
        TypeIntToStrMap.put(CATEGORY, "CATEGORY");
        TypeIntToStrMap.put(SIGNATURE, "SIGNATURE");
        TypeIntToStrMap.put(IPRANGE, "IPRANGE");
        TypeIntToStrMap.put(DOMAIN, "DOMAIN");
        TypeIntToStrMap.put(SERVER, "SERVER");
        TypeIntToStrMap.put(PORT, "PORT");
    }

    /**
     * Upper-cases the input before lookup, so "fqdn" and "Fqdn" both give 1; an unknown name gives
     * null, and a null argument throws NullPointerException from toUpperCase.
     */
    public static Integer getConfigTypeInteger(String ruleType) {
        return TypeStrToIntMap.get(ruleType.toUpperCase());
    }

    /**
     * No case handling is needed in this direction; a code outside 0 to 9, such as 10, gives null.
     */
    public static String getConfigTypeStr(Integer ruleType) {
        return TypeIntToStrMap.get(ruleType);
    }
}

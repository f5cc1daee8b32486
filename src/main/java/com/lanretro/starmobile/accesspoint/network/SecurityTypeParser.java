/*
 * Turns a Wi-Fi capabilities string such as "[WPA2-PSK-CCMP][ESS]" into a security code.
 * splitBracketed cuts the string into bracketed tokens, and codeForTypes grades them. An
 * unparseable string gives 0 and an open network gives -5. Tokens that are all ESS, WEP or WPS
 * give -3, and anything else gives 5.
 */
package com.lanretro.starmobile.accesspoint.network;

public class SecurityTypeParser {
    private int codeForTypes(String[] types) {
        if (types == null) {
            return 0;
        }
        if (isOpenNetwork(types)) {
            return -5;
        }
        if (hasOnlyKnownTypes(types)) {
            return -3;
        }
        return 5;
    }

    private boolean isOpenNetwork(String[] types) {
        return types.length == 0 || types.length == 1 && types[0].equalsIgnoreCase("ESS");
    }

    private boolean hasOnlyKnownTypes(String[] types) {
        boolean isKnownPattern = false;
        int eachVulnerableTypes = 0;
        for (String type : types) {
            if (type.equalsIgnoreCase("ESS") || type.equalsIgnoreCase("WEP")
                    || type.equalsIgnoreCase("WPS")) {
                eachVulnerableTypes++;
            }
        }
        if (eachVulnerableTypes == types.length) {
            isKnownPattern = true;
        }
        return isKnownPattern;
    }

    /**
     * Requires a string longer than two characters that starts with '[' and ends with ']'.
     * "[WEP][ESS]" splits into WEP and ESS and later grades -3, while "[]" returns null.
     */
    private String[] splitBracketed(String capabilities) {
        if (capabilities == null || capabilities.length() <= 2 || capabilities.charAt(0) != '['
                || capabilities.charAt(capabilities.length() - 1) != ']') {
            return null;
        }
        return capabilities.substring(1, capabilities.length() - 1).split("]\\[");
    }

    public int parseCode(String capabilities) {
        return codeForTypes(parseTypes(capabilities));
    }

    public String[] parseTypes(String capabilities) {
        return capabilities == null ? null : splitBracketed(capabilities);
    }
}

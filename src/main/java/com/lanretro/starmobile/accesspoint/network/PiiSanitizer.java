/*
 * Applies the configured PII rules to values before they are sent, and wraps NetworkUtils2 lookups
 * so their results pass through those rules. sanitizeString and sanitizeDouble look up the
 * identifier's label in CommonSettings.PII_RESTRICTION_MAP. pickRestricted then decides whether
 * the real value or an error value comes back. The typed helpers only fix which identifier type is
 * used.
 */
package com.lanretro.starmobile.accesspoint.network;

import android.content.Context;

import app.identifier.IdentifierType;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PiiSanitizer extends NetworkUtils2 {

    /**
     * Returns null when collection is disabled globally or when the restriction is anything but 2.
     * The value is kept when the label is null or has no restriction entry. identifierType itself
     * is dereferenced, so it must not be null.
     */
    public static Double sanitizeDouble(
            IdentifierType identifierType, double value) {
        if (CommonSettings.PII_MASTER_DO_NOT_COLLECT) {
            return null;
        }
        if (identifierType.label == null) {
            return Double.valueOf(value);
        }
        Object restriction = CommonSettings.PII_RESTRICTION_MAP.get(identifierType.label);
        if (restriction == null) {
            Logxx.w("No PII restriction specified for pii item "
                    + identifierType.label);
            return Double.valueOf(value);
        }
        return (Double) pickRestricted(restriction, Double.valueOf(value), null);
    }

    // The actual value is kept only when the restriction is 2
    public static Object pickRestricted(
            Object restriction, Object actualValue, Object errorValue) {
        // The restriction must be an Integer, or the cast throws ClassCastException. Example:
        // restriction 1 passed through sanitizeString yields "".
        if (((Integer) restriction).intValue() != 2) {
            return errorValue;
        }
        return actualValue;
    }

    /**
     * Follows the same rules as sanitizeDouble, but a blocked value becomes "" and a null
     * identifierType also keeps the value.
     */
    public static String sanitizeString(
            IdentifierType identifierType, String value) {
        if (CommonSettings.PII_MASTER_DO_NOT_COLLECT) {
            return "";
        }
        if (identifierType == null || identifierType.label == null) {
            return value;
        }
        Object restriction = CommonSettings.PII_RESTRICTION_MAP.get(identifierType.label);
        if (restriction == null) {
            Logxx.w("No PII restriction specified for pii item "
                    + identifierType.label);
            return value;
        }
        return (String) pickRestricted(restriction, value, "");
    }

    public static Double sanitizeCoordinate(double coordinate) {
        return sanitizeDouble(IdentifierType.COORDINATE, coordinate);
    }

    public static String sanitizeMacAddress(String mac) {
        return sanitizeString(IdentifierType.MAC_ADDRESS, mac);
    }

    public static String sanitizeMac(String bssid) {
        return sanitizeMacAddress(bssid);
    }

    public static String getHostname(Context context)
            throws Exception {
        return sanitizeHostname(getHttpProxyHost(context));
    }

    public static String sanitizeHostname(String hostname) {
        return sanitizeString(IdentifierType.HOSTNAME, hostname);
    }

    public static HostAddress lookupEntry(String ssid) {
        return collectCaptivePortalInfo(ssid);
    }

    public static List<String> getDnsAddresses(Context context)
            throws Exception {
        return sanitizeList(IdentifierType.DNS_IP_ADDRESS,
                NetworkUtils2.getDnsServersFromDhcp(context));
    }

    /**
     * Builds a new list with each element sanitized in the original order. The input list must not
     * be null; null elements are handed to sanitizeString unchanged.
     */
    public static List<String> sanitizeList(IdentifierType identifierType,
                                            List<String> list) {
        List<String> output = new ArrayList<String>();
        for (String ip : list) {
            output.add(sanitizeString(identifierType, ip));
        }
        return output;
    }

    public static String sanitizeIp(String ip) {
        return sanitizeString(IdentifierType.IP_ADDRESS, ip);
    }

    public static String getIpAddress(Context context) throws IOException {
        return sanitizeIp(getGatewayIp(context));
    }

    public static String getLocalIpAddress() throws Exception {
        return sanitizeIp(getExternalIp());
    }

    /**
     * Delegates to the inherited fillArpInfo and applies no PII rule here.
     */
    public static PiiValueHolder resolveWith(
            String address, PiiValueHolder holder) throws IOException {
        return fillArpInfo(address, holder);
    }
}

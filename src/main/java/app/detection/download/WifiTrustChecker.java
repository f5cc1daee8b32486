/*
 * Decides whether the current Wi-Fi connection belongs to the corporate hotspot list that
 * RemoteConfig returns for the session's customer-id state, and can drop that connection. Every
 * public check first calls isWifiConnected, which needs an active, connected Wi-Fi network and a
 * WifiInfo with a quoted SSID and a non-empty BSSID; the later quote stripping relies on that.
 */
package app.detection.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.config.RemoteConfig;
import app.detection.SessionStore;

import app.common.AppContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WifiTrustChecker {
    public SessionStore accountManager;
    public RemoteConfig trustStore;

    public WifiTrustChecker(RemoteConfig policyStore, SessionStore accountManager) {
        this.trustStore = policyStore;
        this.accountManager = accountManager;
    }

    public boolean isTrustedNetwork(WifiInfo connection) {
        if (!isWifiConnected(connection)) {
            return false;
        }

        String bssid = connection.getBSSID();
        String ssid = connection.getSSID();
        if ((ssid != null) && (bssid != null)) {
            // SSIDs arrive wrapped in double quotes, e.g. "Office" becomes Office.
            ssid = ssid.substring(1, ssid.lastIndexOf("\""));
        }
        PermissionMatcher trustedRequests = trustStore.getCorporateHotspots(accountManager.hasCustomerId());
        return trustedRequests.matches(ssid, bssid);
    }

    public boolean isCachedNetwork(WifiInfo connection) {
        if (!isWifiConnected(connection)) {
            return false;
        }

        PermissionMatcher allowedRequests = trustStore.getCorporateHotspots(accountManager.hasCustomerId());
        String ssid = connection.getSSID();
        String bssid = connection.getBSSID();
        if ((ssid == null) || (bssid == null)) {
            return false;
        }
        ssid = ssid.substring(1, ssid.lastIndexOf("\""));

        // When BSSID prefixes are known per SSID, the BSSID must match none of the prefixes of its SSID
        Map<String, List<String>> bssidPrefixes = allowedRequests.permissionGroups;
        // Prefixes are compared against the lowercased BSSID, so they must be stored lowercase:
        // with prefix aa:bb:cc, BSSID AA:BB:CC:01:02:03 gives false, and so does an SSID missing
        // from the map.
        if (bssidPrefixes != null) {
            List<String> prefixes = bssidPrefixes.get(ssid);
            if (prefixes == null) {
                return false;
            }
            String lowerBssid = bssid.toLowerCase();
            Iterator<String> iterator = prefixes.iterator();
            while (iterator.hasNext()) {
                if (lowerBssid.startsWith(iterator.next())) {
                    return false;
                }
            }
            return true;
        }

        // Without per-SSID groups, the matcher's flat list and prefix checks decide instead.
        return (allowedRequests.isListed(ssid) && !allowedRequests.matchesPrefix(bssid));
    }

    public boolean disconnectWifi(WifiManager wifiManager) {
        WifiInfo wifi = wifiManager.getConnectionInfo();
        if (!isWifiConnected(wifi)) {
            return false;
        }

        // Disabling the saved network first keeps the system from rejoining it right away; only
        // the result of disconnect is returned.
        wifiManager.disableNetwork(wifi.getNetworkId());
        return wifiManager.disconnect();
    }

    public boolean isWifiConnected(WifiInfo wifi) {
        boolean isInNetwork;
        ConnectivityManager connMan = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connMan.getActiveNetworkInfo();
        isInNetwork = (info != null) && (info.isConnected()) && (info.getType() == ConnectivityManager.TYPE_WIFI);

        // Requiring quotes rejects the unquoted forms the platform reports, such as the
        // unknown-SSID placeholder, so callers can strip the first and last quote.
        boolean isInWifiNetwork = (wifi != null) &&
                (wifi.getSSID() != null) &&
                (wifi.getBSSID() != null) &&
                (wifi.getSSID().matches("\".*\"") && !wifi.getBSSID().isEmpty());
        return isInWifiNetwork && isInNetwork;
    }
}

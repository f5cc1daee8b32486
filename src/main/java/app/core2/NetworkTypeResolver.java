package app.core2;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.common.AppContext;
import app.detection.download.DeviceInfo;
import app.detection.download.NetworkTypeDetector;
import app.protection.ProtectionManager;
import dagger.Lazy;

/**
 * Describes a network (type, SSID and BSSID) from its NetworkInfo.
 */
public class NetworkTypeResolver {
    public static final String UNKNOWN_SSID = "<unknown ssid>";
    public static final String NO_BSSID = "02:00:00:00:00:00";

    public final Lazy<PendingEventsManager> pendingEventsManager;
    public final NetworkTypeDetector networkTypeDetector;
    public final ProtectionManager protectionManager;

    public NetworkTypeResolver(Lazy<PendingEventsManager> pendingEventsManager, NetworkTypeDetector networkTypeDetector,
                               ProtectionManager protectionManager) {
        this.pendingEventsManager = pendingEventsManager;
        this.networkTypeDetector = networkTypeDetector;
        this.protectionManager = protectionManager;
    }

    /** The details of the given network, with VPN detection. */
    public DeviceInfo.NetworkDetails resolve(NetworkInfo networkInfo) {
        return describeNetwork(networkInfo, true, true);
    }

    /**
     * The details of the given network (type None for null). For Wi-Fi, SSID and BSSID of the
     * current connection are added when the platform reveals them.
     */
    public DeviceInfo.NetworkDetails describeNetwork(NetworkInfo networkInfo, boolean detectVpn, boolean connectionTime) {
        DeviceInfo.NetworkType type = networkTypeDetector.classifyNetwork(networkInfo, detectVpn, true);
        String ssid = null;
        String bssid = null;
        if (type == DeviceInfo.NetworkType.WiFi) {
            WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo connection = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            if (connection != null) {
                ssid = stripQuotes(connection.getSSID());
                if (UNKNOWN_SSID.equals(ssid)) {
                    ssid = null;
                }
                bssid = connection.getBSSID();
                if (NO_BSSID.equals(bssid)) {
                    bssid = null;
                }
            }
        }
        return new DeviceInfo.NetworkDetails(ssid, bssid, type);
    }

    public static String stripQuotes(String ssid) {
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}

package com.galrovio.galrovio.alerts_management.alerts.base;

import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * A network alert tied to one Wi-Fi access point (SSID and BSSID). The uid names the class and
 * the access point, so each network keeps its own alert.
 */
public abstract class AbstractWiFiAlert extends AbstractThreatAlert {

    public AbstractWiFiAlert() {
    }

    public AbstractWiFiAlert(String ssid, String bssid) {
        alertData.ssid = ssid;
        alertData.bssid = bssid;
        alertData.uid = String.format("%s[%s,%s]", getClass().getSimpleName(), ssid, bssid);
    }

    public AbstractWiFiAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public AlertFamily getAlertFamily() {
        return AlertFamily.Network;
    }

    public String getSsid() {
        return alertData.ssid;
    }

    public String getBssid() {
        return alertData.bssid;
    }

    /**
     * The SSID as shown to the user; the BSSID when the network has no name.
     */
    public String getNetworkName() {
        String ssid = alertData.ssid;
        if (ssid == null || ssid.isEmpty()) {
            return alertData.bssid;
        }
        // Android reports SSIDs in quotes, e.g. "\"home\"".
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}

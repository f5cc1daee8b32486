/*
 * Describes a Wi-Fi alert for a hotspot flagged as suspicious, with the network name and BSSID
 * handed to the Wi-Fi base class. The reasoning and short description are formatted with the
 * network name, and the other texts are fixed string resources. The three-argument constructor
 * stores its origin string in riskScore, and getSeverity later turns that string into a Severity
 * constant, falling back to medium only when nothing was stored.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class SuspiciousHotspotAlert extends AbstractWiFiAlert {
    /**
     * Event type string that getEventType reports for this alert.
     */
    public static final String EVENT_TYPE = "SUSPICIOUS_HOTSPOT";

    public SuspiciousHotspotAlert(String networkName, String networkBssid, String origin) {
        super(networkName, networkBssid);
        // The origin string is kept in riskScore and must exactly equal a Severity constant name,
        // because getSeverity passes it to valueOf.
        alertData.riskScore = origin;
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_additional_info);
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_notification);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_reasoning, getNetworkName());
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        // Enum valueOf is case-sensitive and throws IllegalArgumentException for a name that
        // matches no constant, so only a null riskScore reaches the medium default.
        return alertData.riskScore != null
                ? Alert.Severity.valueOf(alertData.riskScore)
                : Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_short_description, getNetworkName());
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_suspicious_hotspot_title);
    }

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    public SuspiciousHotspotAlert(String networkName, String networkBssid) {
        super(networkName, networkBssid);
    }

    public SuspiciousHotspotAlert() {
    }

    public SuspiciousHotspotAlert(AlertData alertData) {
        super(alertData);
    }
}

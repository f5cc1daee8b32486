/*
 * Describes a Wi-Fi alert for suspicious activity on a network identified by name and BSSID, which
 * the Wi-Fi base class holds. The reasoning and short description are formatted with the network
 * name, while the notification, title, additional info and recommendations are fixed string
 * resources. Severity is always high, and the event type is the public EVENT_TYPE constant. An
 * AlertData constructor rebuilds the alert from stored data, and a no-argument constructor leaves
 * the base class defaults.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class SuspiciousNetworkAlert extends AbstractWiFiAlert {
    /**
     * Event type string that getEventType returns.
     */
    public static final String EVENT_TYPE = "SUSPICIOUS_NETWORK_ACTIVITY";

    public SuspiciousNetworkAlert(String networkName, String networkBssid) {
        super(networkName, networkBssid);
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_additional_info);
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_notification);
    }

    @Override
    public String getReasoning() {
        // The network name from the base class fills the single argument of the reasoning format
        // string.
        return AppContext.getContext().getString(R.string.alert_suspicious_network_reasoning, getNetworkName());
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_short_description, getNetworkName());
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_title);
    }

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    public SuspiciousNetworkAlert() {
    }

    public SuspiciousNetworkAlert(AlertData alertData) {
        super(alertData);
    }
}

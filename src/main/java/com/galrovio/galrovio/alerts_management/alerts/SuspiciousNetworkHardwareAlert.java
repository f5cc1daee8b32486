/*
 * Describes a Wi-Fi alert raised when the hardware of a network, identified by name and BSSID,
 * looks suspicious. The reasoning and short description substitute the network name from the Wi-Fi
 * base class, and the remaining texts are fixed string resources. Severity is always high. Three
 * constructors cover building from stored AlertData, an empty instance, and a fresh alert from a
 * network name and BSSID, and all but the empty one pass their arguments straight to the base
 * class.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class SuspiciousNetworkHardwareAlert extends AbstractWiFiAlert {
    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_additional_info);
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_notification);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_reasoning, getNetworkName());
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_short_description, getNetworkName());
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_suspicious_network_hardware_title);
    }

    @Override
    public String getEventType() {
        // This event type is a literal with no public constant, unlike the constant used by
        // SuspiciousNetworkAlert, so any code that compares against it must repeat the exact text.
        return "SUSPICIOUS_NETWORK_HARDWARE";
    }

    public SuspiciousNetworkHardwareAlert(AlertData alertData) {
        super(alertData);
    }

    public SuspiciousNetworkHardwareAlert() {

    }

    public SuspiciousNetworkHardwareAlert(String networkName, String networkBssid) {
        super(networkName, networkBssid);
    }
}

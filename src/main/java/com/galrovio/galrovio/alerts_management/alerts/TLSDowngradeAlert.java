/*
 * Describes a Wi-Fi alert reporting a TLS downgrade on a network identified by name and BSSID,
 * which the Wi-Fi base class stores. The reasoning and short description are formatted with the
 * network name, and the other texts are fixed string resources. Severity is always medium and the
 * event type is a literal string. Constructors cover stored AlertData, an empty instance and a
 * fresh name-and-BSSID pair.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class TLSDowngradeAlert extends AbstractWiFiAlert {
    public TLSDowngradeAlert(AlertData alertData) {
        super(alertData);
    }

    public TLSDowngradeAlert() {
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_additional_info);
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_notification);
    }

    @Override
    public String getReasoning() {
        // getNetworkName fills the format argument, so the wording names the affected network.
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_reasoning, getNetworkName());
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_short_description, getNetworkName());
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_tls_downgrade_title);
    }

    @Override
    public String getEventType() {
        return "TLS_DOWNGRADE";
    }

    public TLSDowngradeAlert(String networkName, String networkBssid) {
        super(networkName, networkBssid);
    }
}

/*
 * Describes the alert for a captive portal on a Wi-Fi network, built either from an SSID and BSSID
 * or from a stored record. Text getters read localized resources through AppContext and insert the
 * base class's network name into the reasoning and short description. Severity is fixed at low.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

/*
 * Captive portal alert
 */
public class CaptiveAlert extends AbstractWiFiAlert {
    /**
     * Public so other code can match this event type without creating an alert; getEventType
     * returns the same value.
     */
    public static final String EVENT_TYPE = "CAPTIVE";

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_captive_additional_info);
        return text;
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_captive_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_captive_reasoning, getNetworkName());
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_captive_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        // Low, below the high that ArpSpoofingAlert reports for a Wi-Fi threat.
        return Alert.Severity.low;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_captive_short_description, getNetworkName());
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_captive_title);
        return text;
    }

    /**
     * Both identifiers go to the base class unchanged.
     */
    public CaptiveAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    public CaptiveAlert(AlertData alertItem) {
        super(alertItem);
    }

    public CaptiveAlert() {
    }
}

/*
 * Describes an ARP spoofing alert on a Wi-Fi network. Each getter reads a localized string
 * resource through AppContext, and the reasoning and short description insert the name from the
 * base class's getNetworkName. Severity is fixed at high. The network identity comes either from
 * the ssid and bssid constructor or from a stored AlertData record.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

/*
 * ARP spoofing alert
 */
public class ArpSpoofingAlert extends AbstractWiFiAlert {
    @Override
    public String getEventType() {
        String ARP_SPOOFING_TYPE = "ARP_SPOOFING";
        return ARP_SPOOFING_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_additional_info);
        return text;
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_reasoning, getNetworkName());
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_recommendations);
        // Returned as plain text; unlike AppUpgradeRequiredAlert, no HTML parsing is applied, even
        // though the return type allows styled text.
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_short_description, getNetworkName());
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_arp_spoofing_title);
        return text;
    }

    /**
     * Builds a new alert for the network with the given SSID and BSSID; both go to the base class
     * unchanged.
     */
    public ArpSpoofingAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    public ArpSpoofingAlert(AlertData alertItem) {
        super(alertItem);
    }

    public ArpSpoofingAlert() {
    }
}

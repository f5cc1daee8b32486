package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Network threat on one Wi-Fi access point alert: port scan
 */
public class PortScanningAlert extends AbstractWiFiAlert {

    public PortScanningAlert() {
    }

    public PortScanningAlert(AlertData alertData) {
        super(alertData);
    }

    public PortScanningAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    @Override
    public String getEventType() {
        return "PORT_SCANNING";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Network;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_port_scanning_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_port_scanning_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_port_scanning_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_port_scanning_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Network threat on one Wi-Fi access point alert: encryption removed
 */
public class SSLStripDetectionAlert extends AbstractWiFiAlert {

    public SSLStripDetectionAlert() {
    }

    public SSLStripDetectionAlert(AlertData alertData) {
        super(alertData);
    }

    public SSLStripDetectionAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    @Override
    public String getEventType() {
        return "SSL_STRIP";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Network;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_ssl_strip_detection_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_ssl_strip_detection_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_ssl_strip_detection_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_ssl_strip_detection_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

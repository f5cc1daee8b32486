package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Network threat on one Wi-Fi access point alert: traffic interception
 */
public class SSLMitMDetectionAlert extends AbstractWiFiAlert {

    public SSLMitMDetectionAlert() {
    }

    public SSLMitMDetectionAlert(AlertData alertData) {
        super(alertData);
    }

    public SSLMitMDetectionAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    @Override
    public String getEventType() {
        return "SSL_MITM";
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
        return AppContext.getContext().getString(R.string.alert_ssl_mitm_detection_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_ssl_mitm_detection_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_ssl_mitm_detection_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_ssl_mitm_detection_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

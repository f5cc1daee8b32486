package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Threat alert: phishing message
 */
public class SMSPhishingAlert extends AbstractThreatAlert {

    public SMSPhishingAlert() {
    }

    public SMSPhishingAlert(AlertData alertData) {
        super(alertData);
    }

    public SMSPhishingAlert(String id, String sender, String type) {
        alertData.sender = sender;
        alertData.messageType = type;
        alertData.uid = String.format("%s[%s]", getClass().getSimpleName(), id);
    }

    @Override
    public String getEventType() {
        return "SMS_PHISHING";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_sms_phishing_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_sms_phishing_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_sms_phishing_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_sms_phishing_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: device integrity check failed
 */
public class SafetyNetIncompatibleAlert extends VulnerabilityAlert {

    public SafetyNetIncompatibleAlert() {
    }

    public SafetyNetIncompatibleAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "SAFETY_NET_FAILURE";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_safety_net_incompatible_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_safety_net_incompatible_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_safety_net_incompatible_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_safety_net_incompatible_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

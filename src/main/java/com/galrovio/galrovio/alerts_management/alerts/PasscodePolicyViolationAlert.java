package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: screen lock too weak
 */
public class PasscodePolicyViolationAlert extends VulnerabilityAlert {

    public PasscodePolicyViolationAlert() {
    }

    public PasscodePolicyViolationAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "PASSCODE_POLICY_VIOLATION";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_passcode_policy_violation_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_passcode_policy_violation_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_passcode_policy_violation_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_passcode_policy_violation_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

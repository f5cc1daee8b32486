package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: no screen lock
 */
public class PasscodeNotSetAlert extends VulnerabilityAlert {

    public PasscodeNotSetAlert() {
    }

    public PasscodeNotSetAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "PASSCODE_NOT_SET";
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
        return AppContext.getContext().getString(R.string.alert_passcode_not_set_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_passcode_not_set_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_passcode_not_set_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_passcode_not_set_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

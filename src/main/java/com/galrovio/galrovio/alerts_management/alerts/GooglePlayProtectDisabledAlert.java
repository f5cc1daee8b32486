package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: google play protect is off
 */
public class GooglePlayProtectDisabledAlert extends VulnerabilityAlert {

    public GooglePlayProtectDisabledAlert() {
    }

    public GooglePlayProtectDisabledAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "GOOGLE_PLAY_PROTECT_DISABLED";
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
        return AppContext.getContext().getString(R.string.alert_google_play_protect_disabled_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_google_play_protect_disabled_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_google_play_protect_disabled_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_google_play_protect_disabled_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

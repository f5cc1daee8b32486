package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: rooted device
 */
public class RootAlert extends VulnerabilityAlert {

    public RootAlert() {
    }

    public RootAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "ROOTED";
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
        return AppContext.getContext().getString(R.string.alert_root_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_root_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_root_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_root_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: modified execution environment
 */
public class ModifiedExecutionEnvironmentAlert extends VulnerabilityAlert {

    public ModifiedExecutionEnvironmentAlert() {
    }

    public ModifiedExecutionEnvironmentAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "MODIFIED_EXECUTION_ENVIRONMENT";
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
        return AppContext.getContext().getString(R.string.alert_modified_execution_environment_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_modified_execution_environment_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_modified_execution_environment_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_modified_execution_environment_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

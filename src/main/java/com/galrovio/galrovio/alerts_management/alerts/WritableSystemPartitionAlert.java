package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: writable system partition
 */
public class WritableSystemPartitionAlert extends VulnerabilityAlert {

    public WritableSystemPartitionAlert() {
    }

    public WritableSystemPartitionAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "WRITABLE_SYSTEM_PARTITION";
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
        return AppContext.getContext().getString(R.string.alert_writable_system_partition_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_writable_system_partition_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_writable_system_partition_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_writable_system_partition_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

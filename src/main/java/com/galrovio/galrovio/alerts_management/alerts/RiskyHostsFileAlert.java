package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: risky hosts file
 */
public class RiskyHostsFileAlert extends VulnerabilityAlert {

    public RiskyHostsFileAlert() {
    }

    public RiskyHostsFileAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getEventType() {
        return "RISKY_HOSTS_FILE";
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
        return AppContext.getContext().getString(R.string.alert_risky_hosts_file_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_risky_hosts_file_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_risky_hosts_file_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_risky_hosts_file_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * Configuration weakness alert: software update available
 */
public class OSUpgradeRequiredAlert extends VulnerabilityAlert {

    public OSUpgradeRequiredAlert() {
    }

    public OSUpgradeRequiredAlert(AlertData alertData) {
        super(alertData);
    }

    public OSUpgradeRequiredAlert(String toOSVersion, String toOSSecurityPatch) {
        alertData.targetOsVersion = toOSVersion;
        alertData.targetSecurityPatch = toOSSecurityPatch;
    }

    @Override
    public String getEventType() {
        return "OS_UPGRADE_REQUIRED";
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
        return AppContext.getContext().getString(R.string.alert_os_upgrade_required_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_os_upgrade_required_short_description);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_os_upgrade_required_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_os_upgrade_required_recommendations);
    }

    @Override
    public String getAdditionalInfo() {
        return "";
    }
}

package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * App alert: vulnerable app
 */
public class VulnerableAppAlert extends AbstractAppAlert {

    public VulnerableAppAlert() {
    }

    public VulnerableAppAlert(AlertData alertData) {
        super(alertData);
    }

    public VulnerableAppAlert(String packageName, String reason, String origin) {
        super(packageName, reason, origin);
    }

    @Override
    public String getEventType() {
        return "VULNERABLE_APP";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.UnwantedApp;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.low;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_vulnerable_app_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_vulnerable_app_short_description);
    }

    /**
     * The reason given for the app comes after the general reasoning.
     */
    @Override
    public String getReasoning() {
        String reason = getLocalizedReason();
        String text = AppContext.getContext().getString(R.string.alert_vulnerable_app_reasoning);
        return reason.isEmpty() ? text : text + "\n" + reason;
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_vulnerable_app_recommendations);
    }

    /**
     * This alert already describes the app without its APK.
     */
    @Override
    public AbstractAppAlert convertToApkRemovedAlert() {
        return this;
    }
}

/*
 * Describes an alert reporting that the device's system integrity check failed, with every text
 * taken unchanged from a string resource and none formatted with data. The family is indicator of
 * compromise and severity is always high. Two spellings identify the kind: the upper-case event
 * type returned per instance and a lower-case detection type available statically.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class SystemIntegrityAlert extends VulnerabilityAlert {
    public SystemIntegrityAlert(AlertData alertData) {
        super(alertData);
    }

    public SystemIntegrityAlert() {
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_additional_info);
    }

    @Override
    public AlertFamily getAlertFamily() {
        return AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_notification);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_short_description);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_system_integrity_title);
    }

    @Override
    public String getEventType() {
        // Upper-case event type returned by instances, which differs in case from the static
        // detection type below.
        return "SYSTEM_INTEGRITY";
    }

    /**
     * Static, so the lower-case detection type can be read without building an alert.
     */
    public static String getDetectionType() {
        return "system_integrity";
    }
}

/*
 * Describes an alert for a list of flagged file paths kept in alertData.files, and builds its
 * title, descriptions, reasoning and recommendations from localized string resources. The size of
 * that list picks singular or plural wording, and the reasoning lists each path on its own line.
 * When merged with an earlier alert, the superclass decides the outcome, and for the three merged
 * states the earlier alert's file list replaces this one's. The family is indicator of compromise
 * and severity is fixed at medium.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import android.text.TextUtils;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

import java.util.ArrayList;

public class SuspiciousFilesAlert extends VulnerabilityAlert {
    public SuspiciousFilesAlert(AlertData alertData) {
        super(alertData);
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_additional_info);
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public String getReasoning() {

        // Two or more paths select the plural header, while one or zero select the singular one.
        // files must be non-null, because size() is called on it.
        StringBuilder needFixText = new StringBuilder()
                .append(alertData.files.size() > 1
                        ? AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_reasoning_multiple)
                        : AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_reasoning_single))
                .append("\n");

        // Each path follows the header on its own line, so files [a, b] give the plural header,
        // then a, then b. An empty list leaves only the singular header and a trailing newline.
        needFixText.append(TextUtils.join("\n", alertData.files));
        return needFixText.toString();
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        if (alertData.files.size() > 1) {
            return AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_short_description_multiple);
        } else {
            return AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_short_description_single);
        }
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_suspicious_files_title);
    }

    @Override
    public String getEventType() {
        return "suspicious_files";
    }

    @Override
    public Alert.AlertState merge(Alert oldAlert) {
        AlertState alertState = super.merge(oldAlert);
        // Only these three states take the old list; any other state keeps this alert's own files.
        // The assignment copies the reference, so both alerts then hold the same list object.
        if (alertState == AlertState.AlertStateMergedSame || alertState == AlertState.AlertStateMergedUpdated || alertState == AlertState.AlertStateMergedRevived) {
            alertData.files = oldAlert.getAlertData().files;
        }
        return alertState;
    }

    public SuspiciousFilesAlert(ArrayList<String> files) {
        // Delegating to the no-argument constructor runs the superclass setup first, so alertData
        // already exists when files is assigned on it.
        this();
        alertData.files = files;
    }

    public SuspiciousFilesAlert() {
    }
}

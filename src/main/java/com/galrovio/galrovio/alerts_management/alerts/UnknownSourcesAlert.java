/*
 * Describes a configuration alert for the setting that allows apps from unknown sources, with low
 * severity and fixed localized texts. Unlike the text-only alerts, it supplies a content fragment,
 * SecuritySettingsFragment, so the alert view can show the relevant security settings screen. The
 * event type is a literal string, and constructors cover stored AlertData and an empty instance.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;
import app.ui.fragments.SecuritySettingsFragment;

public class UnknownSourcesAlert extends VulnerabilityAlert {
    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_additional_info);
    }

    @Override
    public AlertFamily getAlertFamily() {
        // Configuration family, because the condition is a user-changeable setting rather than a
        // sign of compromise.
        return AlertFamily.Configuration;
    }

    @Override
    public Fragment getContentFragment() {
        // A new fragment instance is built on every call, so callers receive a fresh fragment each
        // time rather than a shared one.
        return new SecuritySettingsFragment();
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_notification);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.low;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_short_description);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_unknown_sources_title);
    }

    @Override
    public String getEventType() {
        return "UNKNOWN_SOURCES";
    }

    public UnknownSourcesAlert(AlertData alertData) {
        super(alertData);
    }

    public UnknownSourcesAlert() {
    }
}

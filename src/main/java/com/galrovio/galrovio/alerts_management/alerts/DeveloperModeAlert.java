/*
 * Describes the configuration alert raised when developer mode is on, as a kind of
 * VulnerabilityAlert. Text getters read localized resources through AppContext, the detail screen
 * is a DevSettingsWizardPage, family is Configuration and severity is low. getNotification is not
 * overridden here, so its text comes from VulnerabilityAlert or an ancestor.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.DevSettingsWizardPage;
import app.common.AppContext;

/**
 * This is a configuration change alert that indicates to the user that Android developer mode
 * has been turned on in their device
 */
public class DeveloperModeAlert extends VulnerabilityAlert {

    @Override
    public String getEventType() {
        String DEVELOPER_MODE_ENABLED_TYPE = "DEVELOPER_MODE_ENABLED";
        return DEVELOPER_MODE_ENABLED_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_developer_mode_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public Fragment getContentFragment() {
        // A new wizard page is created on each call.
        return new DevSettingsWizardPage();
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_developer_mode_reasoning);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_developer_mode_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        // Fixed at low whatever the stored record holds.
        return Alert.Severity.low;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_developer_mode_short_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_developer_mode_title);
        return text;
    }

    /**
     * Rebuilds the alert from a stored record by passing it to VulnerabilityAlert; the no-argument
     * form leaves the record to the parent classes.
     */
    public DeveloperModeAlert(AlertData alertItem) {
        super(alertItem);
    }

    public DeveloperModeAlert() {
    }
}

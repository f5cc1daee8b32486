/*
 * Describes the alert raised when device encryption is found inactive, as a VulnerabilityAlert in
 * the Configuration family with fixed low severity. Text getters read localized resources through
 * AppContext, and the detail screen is a new SecuritySettingsFragment on each call. Apart from the
 * stored record handed to the base class, it holds no state of its own.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.SecuritySettingsFragment;
import app.common.AppContext;

/*
 * ON/OFF active encryption change Alert
 */
public class EncryptionInactiveAlert extends VulnerabilityAlert {

    @Override
    public String getEventType() {
        String ENCRYPTION_INACTIVE_TYPE = "ENCRYPTION_INACTIVE";
        return ENCRYPTION_INACTIVE_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public Fragment getContentFragment() {
        return new SecuritySettingsFragment();
    }

    @Override
    public String getNotification() {
        // Unlike DeveloperModeAlert, this class supplies its own notification text instead of
        // inheriting it.
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_reasoning);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        // Fixed at low, the same as DeveloperModeAlert, whatever the record holds.
        return Alert.Severity.low;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_short_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_encryption_inactive_title);
        return text;
    }

    /**
     * Rebuilds the alert from a stored record; the no-argument form leaves the record to the
     * parent classes.
     */
    public EncryptionInactiveAlert(AlertData alertItem) {
        super(alertItem);
    }

    public EncryptionInactiveAlert() {
    }
}

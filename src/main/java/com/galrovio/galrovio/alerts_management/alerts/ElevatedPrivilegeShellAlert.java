/*
 * Describes the alert for a shell running with elevated privileges, a VulnerabilityAlert placed in
 * the IndicatorOfCompromise family with fixed high severity. Text getters read localized resources
 * through AppContext. Apart from the stored record passed to the base class, the only data it sets
 * is the force_display flag.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class ElevatedPrivilegeShellAlert extends VulnerabilityAlert {
    @Override
    public String getEventType() {
        String ELEVATED_PRIVILEGE_SHELL_TYPE = "ELEVATED_PRIVILEGE_SHELL";
        return ELEVATED_PRIVILEGE_SHELL_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        // DeveloperModeAlert and EncryptionInactiveAlert, the other VulnerabilityAlert kinds here,
        // report Configuration; this one reports IndicatorOfCompromise.
        return Alert.AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_reasoning);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        // Fixed at high, above the low used by the Configuration vulnerability alerts here.
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_vulnerability_elevated_privilege_shell_title);
        return text;
    }

    public ElevatedPrivilegeShellAlert(AlertData alertItem) {
        super(alertItem);
    }

    /**
     * Stores the flag as given; because the parameter is a boxed Boolean, null is accepted and
     * stored too.
     */
    public ElevatedPrivilegeShellAlert(Boolean force_display) {
        alertData.force_display = force_display;
    }

    public ElevatedPrivilegeShellAlert() {
    }
}

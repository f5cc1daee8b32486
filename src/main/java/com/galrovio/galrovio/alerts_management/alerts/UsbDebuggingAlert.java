/*
 * Describes a configuration alert for USB debugging being enabled, with low severity and fixed
 * localized texts. getContentFragment supplies DevSettingsWizardPage, so the alert view can show
 * the developer settings page rather than only text. The event type is a literal string, and
 * constructors cover stored AlertData and an empty instance.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;
import app.ui.fragments.DevSettingsWizardPage;

public class UsbDebuggingAlert extends VulnerabilityAlert {
    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_additional_info);
    }

    @Override
    public AlertFamily getAlertFamily() {
        // Configuration family, like UnknownSourcesAlert, because the condition is a setting the
        // user can switch off.
        return AlertFamily.Configuration;
    }

    @Override
    public Fragment getContentFragment() {
        // Builds a new wizard page on every call rather than reusing an instance.
        return new DevSettingsWizardPage();
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_notification);
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_recommendations);
    }

    @Override
    public Severity getSeverity() {
        return Severity.low;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_short_description);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_vulnerability_usb_debugging_title);
    }

    @Override
    public String getEventType() {
        return "USB_DEBUGGING";
    }

    public UsbDebuggingAlert(AlertData alertData) {
        super(alertData);
    }

    public UsbDebuggingAlert() {
    }
}

/*
 * Describes an indicator-of-compromise alert for a device that fails a secure boot check, with
 * medium severity and texts taken from string resources. getNotification is not overridden here,
 * so it comes from VulnerabilityAlert. The public UNSECURE_BOOT constant is the event type.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class UnsecureBootAlert extends VulnerabilityAlert {
    /**
     * Lower-case event type that getEventType returns.
     */
    public static final String UNSECURE_BOOT = "unsecure_boot";

    public UnsecureBootAlert(AlertData alertData) {
        super(alertData);
    }

    public UnsecureBootAlert() {
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.unsecure_boot_additional_info);
    }

    /**
     * Indicator of compromise, the same family SystemIntegrityAlert uses, though severity here is
     * medium rather than high.
     */
    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.IndicatorOfCompromise;
    }

    @Override
    public String getReasoning() {
        return AppContext.getContext().getString(R.string.unsecure_boot_reasoning);
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.unsecure_boot_recommendations);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.unsecure_boot_short_description);
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.unsecure_boot_title);
    }

    @Override
    public String getEventType() {
        return UNSECURE_BOOT;
    }
}

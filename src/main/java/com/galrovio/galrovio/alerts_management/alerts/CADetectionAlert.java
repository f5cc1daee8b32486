/*
 * Describes the alert for a detected untrusted certificate authority. Text getters read localized
 * resources through AppContext, the detail screen is a TrustedCertificatesFragment, and the
 * notification offers a single button to view certificates. Family is Configuration and severity
 * is high whatever the stored data, which is only passed through to the base class.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractProtectedThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.TrustedCertificatesFragment;
import app.common.AppContext;

import java.util.Collections;
import java.util.List;

/*
 * CA detection alert
 */
public class CADetectionAlert extends AbstractProtectedThreatAlert {

    @Override
    public String getEventType() {
        String UNTRUSTED_CA_TYPE = "UNTRUSTED_CA";
        return UNTRUSTED_CA_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public Fragment getContentFragment() {
        // A new fragment instance is created on every call, so each caller gets its own screen.
        return new TrustedCertificatesFragment();
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_notification);
        return text;
    }

    @Override
    public List<Integer> getNotificationActions() {
        // Always exactly one string resource id, with no condition, unlike BadReputationFileAlert,
        // which drops its button when a permission is missing.
        return Collections.singletonList(R.string.alert_remediation_button_view_certificates);
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_reasoning);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.high;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_short_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_ca_detection_title);
        return text;
    }

    /**
     * Rebuilds the alert from a stored record; the no-argument form below leaves all record fields
     * to the base class.
     */
    public CADetectionAlert(AlertData alertItem) {
        super(alertItem);
    }

    public CADetectionAlert() {
    }
}

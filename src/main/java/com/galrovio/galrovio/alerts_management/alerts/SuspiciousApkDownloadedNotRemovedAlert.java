package com.galrovio.galrovio.alerts_management.alerts;

import app.common.AppContext;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

/**
 * App alert: suspicious app downloaded
 */
public class SuspiciousApkDownloadedNotRemovedAlert extends SuspiciousAppAlert {

    public SuspiciousApkDownloadedNotRemovedAlert() {
    }

    public SuspiciousApkDownloadedNotRemovedAlert(AlertData alertData) {
        super(alertData);
    }

    public SuspiciousApkDownloadedNotRemovedAlert(String packageName, String reason, String origin, String fileName) {
        super(packageName, reason, origin);
        alertData.fileName = fileName;
    }

    @Override
    public String getEventType() {
        return "SUSPICIOUS_APP";
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.UnwantedApp;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_not_removed_title);
    }

    @Override
    public String getShortDescription() {
        return AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_not_removed_short_description);
    }

    /**
     * The reason given for the app comes after the general reasoning.
     */
    @Override
    public String getReasoning() {
        String reason = getLocalizedReason();
        String text = AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_not_removed_reasoning);
        return reason.isEmpty() ? text : text + "\n" + reason;
    }

    @Override
    public CharSequence getRecommendations() {
        return AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_not_removed_recommendations);
    }

    /**
     * Package, reason, origin and file name go to the removed-APK alert, with this alert's injector.
     */
    @Override
    public AbstractAppAlert convertToApkRemovedAlert() {
        SuspiciousApkDownloadedRemovedAlert alert = new SuspiciousApkDownloadedRemovedAlert(alertData.packageName, alertData.reasonText, alertData.riskScore, alertData.fileName);
        alert.setInjector(injector);
        return alert;
    }
}

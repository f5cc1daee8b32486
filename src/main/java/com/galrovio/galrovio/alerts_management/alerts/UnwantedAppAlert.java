/*
 * Describes an alert for an installed app judged unwanted, built from a package name, reason and
 * origin, and optionally a file path, all passed to the app-alert base class. The short
 * description combines the app name, localized risk score and localized reason.
 * convertToApkRemovedAlert produces the downloaded-and-removed variant, carrying over the stored
 * package, reason, risk score and file name and wiring it to the same injector.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;
import app.core2.AlertFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Alert for an installed app judged unwanted.
 */
public class UnwantedAppAlert extends AbstractAppAlert {

    public UnwantedAppAlert(AlertData alertData) {
        super(alertData);
    }

    public UnwantedAppAlert(String packageName, String reason, String origin, String filePath) {
        super(packageName, reason, origin, filePath);
    }

    public UnwantedAppAlert() {
    }

    public UnwantedAppAlert(String packageName, String reason, String origin) {
        super(packageName, reason, origin);
    }

    @Override
    public AbstractAppAlert convertToApkRemovedAlert() {
        // The factory comes from this alert's injector, so the new alert is injected from the same
        // configuration.
        AlertFactory alertFactory = injector.getConfig();
        // riskScore is passed in the origin slot, and fileName carries over so the new alert's
        // reasoning can name the file.
        UnwantedApkDownloadedRemovedAlert alert = new UnwantedApkDownloadedRemovedAlert(alertData.packageName,
                alertData.reasonText, alertData.riskScore, alertData.fileName);
        // Without this call the new alert would have no injector.
        alert.setInjector(alertFactory.injector);
        return alert;
    }

    @Override
    public String getAdditionalInfo() {
        return AppContext.getContext().getString(R.string.alert_unwanted_app_additional_info);
    }

    @Override
    public AlertFamily getAlertFamily() {
        return AlertFamily.UnwantedApp;
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_unwanted_app_notification);
    }

    public List<String> getReasonArray() {
        // String.split drops trailing empty strings, so "a\nb\n" gives [a, b]. Arrays.asList
        // returns a fixed-size list, so add and remove throw UnsupportedOperationException.
        return Arrays.asList(getReasoning().split("\n"));
    }

    @Override
    public String getShortDescription() {
        // The reason text stored at construction is the third argument.
        return AppContext.getContext().getString(R.string.alert_unwanted_app_short_description, getAppName(), getLocalizedRiskScore(), getLocalizedReason());
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.alert_unwanted_app_title);
    }

    @Override
    public String getEventType() {
        return "UNWANTED_APP";
    }
}

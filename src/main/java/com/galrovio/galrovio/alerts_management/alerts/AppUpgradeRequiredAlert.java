/*
 * Supplies the text and settings of the alert raised when the app must be upgraded. Each text
 * getter reads a localized string resource through AppContext, and the reasoning text also
 * includes the installed version name read from DeviceInfo. Family and severity are constants, so
 * every instance reports Configuration and medium.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import android.text.Html;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.detection.download.DeviceInfo;
import app.common.AppContext;

/*
 * Alert telling the user that the app needs an upgrade
 */
public class AppUpgradeRequiredAlert extends AbstractThreatAlert {
    @Override
    public String getEventType() {
        // The key for this alert kind is a local literal, not a public constant as in CaptiveAlert
        // and FakeCellTowerAlert, so other code cannot reference it.
        String APP_UPGRADE_TYPE = "APP_UPGRADE";
        return APP_UPGRADE_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Configuration;
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        // The running app's version name is read on each call, so the text shows the version
        // installed when the getter runs, not the one installed when the alert fired.
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_reasoning, DeviceInfo.getAppVersion(AppContext.getContext()).versionName);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_recommendations);
        // Only this getter here parses its resource as HTML, turning markup in the string into
        // styled text; the other getters return the raw string.
        return Html.fromHtml(text);
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_short_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_app_upgrade_title);
        return text;
    }

    /**
     * Rebuilds the alert from a stored record by handing it to the base class.
     */
    public AppUpgradeRequiredAlert(AlertData alertItem) {
        super(alertItem);
    }

    public AppUpgradeRequiredAlert() {
    }
}

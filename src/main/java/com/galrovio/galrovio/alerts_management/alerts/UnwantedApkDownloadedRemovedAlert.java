/*
 * Turns an unwanted-app alert into one reporting that a downloaded APK was removed, reusing every
 * text from UnwantedAppAlert except the notification and the reasoning.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

public class UnwantedApkDownloadedRemovedAlert extends UnwantedAppAlert {
    public UnwantedApkDownloadedRemovedAlert(AlertData alertData) {
        super(alertData);
    }

    public UnwantedApkDownloadedRemovedAlert(String packageName, String reason, String origin, String fileName) {
        super(packageName, reason, origin);
        // The file name is set after the parent constructor, so getApkFilename can later find it
        // for the reasoning text.
        alertData.fileName = fileName;
    }

    @Override
    public String getNotification() {
        return AppContext.getContext().getString(R.string.alert_unwanted_apk_downloaded_removed_notification);
    }

    @Override
    public String getReasoning() {
        String fileName = getApkFilename();
        // A known file name fills the format argument; a null name selects the variant text that
        // needs no argument.
        if (fileName != null) {
            return AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_removed_reasoning_footer, fileName);
        }
        return AppContext.getContext().getString(R.string.alert_suspicious_apk_downloaded_removed_reasoning_footer_no_appfile_name);
    }
}

/*
 * Represents a file flagged with a bad reputation, where the record's uid holds the file path.
 * That path is the alert's uid, appears in the recommendations text, and is what removeFile
 * deletes. Severity comes from the stored reputation level. A remove action is offered only while
 * write permission to external storage is granted. removeFile either deletes the file or, if the
 * file is already gone, removes the alert through the injector's gateway and options.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.BadReputationFileFragment;
import app.common.AppContext;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Threat Category: Malicious File
 *
 * A Bad Reputation File Alert is triggered for a file on the device that has a bad reputation.
 */
public class BadReputationFileAlert extends AbstractThreatAlert {

    public static final Logger logger = LoggerFactory.getLogger(BadReputationFileAlert.class);

    @Override
    public String getEventType() {
        String FILE_REPUTATION_TYPE = "FILE_REPUTATION";
        return FILE_REPUTATION_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_bad_reputation_file_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.BadReputation;
    }

    @Override
    public Fragment getContentFragment() {
        return new BadReputationFileFragment();
    }

    @Override
    public List<Integer> getNotificationActions() {
        // Without storage write permission no action buttons are offered; with it, the list holds
        // exactly one remove button.
        if (!injector.session.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return Collections.emptyList();
        }

        return Collections.singletonList(R.string.alert_bad_reputation_file_remove_button);
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_bad_reputation_file_reasoning);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_bad_reputation_file_recommendations, alertData.uid);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        String reputationLevel = alertData.reputationLevel;
        // Only the exact level "GT_BAD" raises severity to medium; any other level, including
        // null, yields low.
        if (reputationLevel != null && reputationLevel.equals("GT_BAD")) {
            return Alert.Severity.medium;
        }
        return Alert.Severity.low;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_bad_rep_file_short_description);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_bad_reputation_file_title);
        return text;
    }

    @Override
    public String getUid() {
        String UID = alertData.uid;
        return UID;
    }

    /**
     * Returns true when the file was already missing, after dropping the alert and its uid entry,
     * or when File.delete succeeds. Returns false when delete fails or a SecurityException is
     * thrown. When the file still exists, this method deletes only the file and does not call
     * deleteAlert.
     */
    public boolean removeFile() {
        try {
            // attempt to remove the file
            File file = new File(alertData.uid);
            if (!file.exists()) {
                // the file is already gone, so drop the alert directly
                injector.gateway.deleteAlert(this);
                injector.options.deleteByUid(alertData.uid);
                return true;
            }
            return file.delete();
        } catch (SecurityException e) {
            logger.error("can't remove file {}", alertData.uid, e);
            return false;
        }
    }

    /**
     * The uid passed here must be the file path, since removeFile and getRecommendations both use
     * it as one.
     */
    public BadReputationFileAlert(String reputationLevel, String fileName, String uid) {
        alertData.fileName = fileName;
        alertData.reputationLevel = reputationLevel;
        alertData.uid = uid;
    }

    public BadReputationFileAlert(AlertData alertItem) {
        super(alertItem);
    }

    public BadReputationFileAlert() {
    }
}

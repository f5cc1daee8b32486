/*
 * Describes the alert for a suspected fake cell tower, identified by a cell id stored in its
 * AlertData record. The id is inserted into the reasoning and short description texts and also
 * forms the alert's uid. All other text comes from localized resources through AppContext. Family
 * is Network and severity is medium.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractProtectedThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;

/*
 * Fake Cell Tower alert
 */
public class FakeCellTowerAlert extends AbstractProtectedThreatAlert {
    /**
     * Public so other code can match this event type without an instance; getEventType returns it.
     */
    public static final String EVENT_TYPE = "FAKE_CELL_TOWER";

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_additional_info);
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Network;
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        // Reads the cell id through getAlertData(), while getUid reads the alertData field
        // directly.
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_reasoning, getAlertData().cid);
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_short_description, getAlertData().cid);
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_fake_cell_tower_title);
        return text;
    }

    @Override
    public String getUid() {
        // Combines the class name with the cell id: cid 1234 gives "FakeCellTowerAlert[1234]", so
        // two alerts for the same cell share a uid.
        String UID = String.format("%s[%d]", FakeCellTowerAlert.class.getSimpleName(), alertData.cid);
        return UID;
    }

    public FakeCellTowerAlert(AlertData alertItem) {
        super(alertItem);
    }

    /**
     * Only the cell id is set; every other record field is left as the base class provides it.
     */
    public FakeCellTowerAlert(int cid) {
        alertData.cid = cid;
    }

    public FakeCellTowerAlert() {
    }
}

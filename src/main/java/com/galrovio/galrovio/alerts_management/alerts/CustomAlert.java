/*
 * Represents a free-form alert whose title, subtitle, body and publish date come from the caller
 * instead of string resources. Its uid is built from the given id. Its fired and dismissed dates
 * prefer the record's own values over the base class's. It always asks for a notification and
 * never asks to be hidden.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.CustomAlertFragment;

import java.util.Date;

public class CustomAlert extends AbstractThreatAlert {
    @Override
    public String getEventType() {
        // No event type is defined for this alert kind, so callers of getEventType receive null.
        return null;
    }

    @Override
    public String getAdditionalInfo() {
        String text = "";
        return text;
    }

    @Override
    public Alert.AlertFamily getAlertFamily() {
        return Alert.AlertFamily.Custom;
    }

    @Override
    public Fragment getContentFragment() {
        return new CustomAlertFragment();
    }

    @Override
    public Date getDismissedAt() {
        Date dismissDate = alertData.dismissDate;

        // fall back to the base dismiss date when none was set
        if(dismissDate != null){
            return dismissDate;
        }else {
            return super.getDismissedAt();
        }
    }

    @Override
    public Date getFiredAt() {
        Date publishDate = alertData.publishDate;
        // A stored publish date, when present, is reported as the firing time; otherwise the base
        // class decides.
        if(publishDate != null){
            return publishDate;
        }else {
            return super.getFiredAt();
        }
    }

    @Override
    public String getNotification() {
        // The notification reuses the custom title, the same text that getTitle returns.
        String text = alertData.customTitle;
        return text;
    }

    @Override
    public String getReasoning() {
        String text = alertData.customBody;
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = "";
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        return Alert.Severity.minimal;
    }

    @Override
    public String getShortDescription() {
        String text = alertData.customSubtitle;
        return text;
    }

    @Override
    public String getTitle() {
        String text = alertData.customTitle;
        return text;
    }

    @Override
    public String getUid() {
        String UID = alertData.uid;
        return UID;
    }

    public CustomAlert(String id, String title, String subtitle, String body, Date publishDate) {
        // The id is wrapped in the class name: id "42" gives "CustomAlert[42]", and a null id
        // gives "CustomAlert[null]".
        String UID = String.format("%s[%s]", CustomAlert.class.getSimpleName(), id);
        this.alertData.uid = UID;
        alertData.customTitle = title;
        alertData.customSubtitle = subtitle;
        alertData.customBody = body;
        alertData.publishDate = publishDate;
    }

    /**
     * Returns false here, and shouldShowNotification below returns true, whatever the stored data
     * holds.
     */
    @Override
    public boolean shouldHideAlert() {
        return false;
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }

    public CustomAlert(AlertData alertItem) {
        super(alertItem);
    }

    public CustomAlert() {
    }
}

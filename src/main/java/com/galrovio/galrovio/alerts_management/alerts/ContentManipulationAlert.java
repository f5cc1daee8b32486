/*
 * Describes a content manipulation alert on a Wi-Fi network, carrying a risk score and a list of
 * classifications in its AlertData record. Severity comes from the risk score, the detail screen
 * is a ContentManipulationFragment, and text getters read localized resources through AppContext
 * with the network name inserted. When a newer alert of this kind arrives, merge takes over its
 * classifications and risk score before the base class finishes the merge.
 */
package com.galrovio.galrovio.alerts_management.alerts;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractWiFiAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.ui.fragments.ContentManipulationFragment;
import app.common.AppContext;

import java.util.ArrayList;
import java.util.List;

/*
 * Content manipulation alert
 */
public class ContentManipulationAlert extends AbstractWiFiAlert {
    @Override
    public String getEventType() {
        String CONTENT_MANIPULATION_TYPE = "CONTENT_MANIPULATION";
        return CONTENT_MANIPULATION_TYPE;
    }

    @Override
    public String getAdditionalInfo() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_additional_info);
        return text;
    }

    /**
     * Returns the record's list itself, not a separate list, so changes made by the caller show up
     * in this alert.
     */
    public List<String> getClassifications() {
        return alertData.classifications;
    }

    @Override
    public Fragment getContentFragment() {
        return new ContentManipulationFragment();
    }

    @Override
    public String getNotification() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_notification);
        return text;
    }

    @Override
    public String getReasoning() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_reasoning, getNetworkName());
        return text;
    }

    @Override
    public CharSequence getRecommendations() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_recommendations);
        return text;
    }

    @Override
    public Alert.Severity getSeverity() {
        String riskScore = alertData.riskScore;
        // A non-null score must match a Severity constant name exactly, for example "high",
        // because Enum.valueOf throws IllegalArgumentException otherwise; a null score falls back
        // to medium.
        return (riskScore != null) ? Alert.Severity.valueOf(riskScore) : Alert.Severity.medium;
    }

    @Override
    public String getShortDescription() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_short_description, getNetworkName());
        return text;
    }

    @Override
    public String getTitle() {
        String text = AppContext.getResources().getString(R.string.alert_content_manipulation_title);
        return text;
    }

    @Override
    public Alert.AlertState merge(Alert newAlert) {
        // The cast requires newAlert to be a ContentManipulationAlert; any other type throws
        // ClassCastException.
        ContentManipulationAlert newCMofdAlert = (ContentManipulationAlert) newAlert;

        // The newer values replace the current ones even when they are null, and the list
        // reference is shared with newAlert rather than duplicated.
        this.alertData.classifications = newCMofdAlert.alertData.classifications;
        this.alertData.riskScore = newCMofdAlert.alertData.riskScore;

        return super.merge(newAlert);
    }

    /**
     * Sets the network identity through the two-argument constructor first, then stores the score
     * and classifications.
     */
    public ContentManipulationAlert(String networkName, String bssid, String riskScore, ArrayList<String> classifications) {
        this(networkName, bssid);
        alertData.riskScore = riskScore;
        alertData.classifications = classifications;
    }

    public ContentManipulationAlert(String ssid, String bssid) {
        super(ssid, bssid);
    }

    public ContentManipulationAlert(AlertData alertItem) {
        super(alertItem);
    }

    public ContentManipulationAlert() {
    }
}

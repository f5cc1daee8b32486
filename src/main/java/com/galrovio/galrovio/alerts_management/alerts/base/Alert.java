package com.galrovio.galrovio.alerts_management.alerts.base;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.database.raw_object.AlertData;

import app.di.dependencies.ScanDependencies;

import java.util.Date;
import java.util.List;

/**
 * Root of the alert hierarchy. Every alert keeps its stored state in one AlertData row.
 */
public interface Alert {

    /**
     * Ordered from least to most severe, so compareTo gives the severity order.
     */
    enum Severity {
        none,
        minimal,
        low,
        medium,
        high
    }

    enum AlertFamily {
        Configuration,
        Network,
        IndicatorOfCompromise,
        Custom,
        UnwantedApp,
        BadReputation
    }

    /**
     * Outcome of storing an alert (AlertManager.saveAlert) or merging it into the stored one.
     */
    enum AlertState {
        AlertStateNew,
        AlertStateMergedSame,
        AlertStateMergedUpdated,
        AlertStateMergedRevived,
        AlertStateMergedDismissed,
        AlertStateHidden,
        AlertStateError
    }

    String getUid();

    String getEventType();

    String getTitle();

    String getShortDescription();

    String getNotification();

    Severity getSeverity();

    AlertFamily getAlertFamily();

    Date getFiredAt();

    Date getDismissedAt();

    boolean isDismissed();

    Alert dismiss();

    Alert dismiss(Date time);

    AlertState merge(Alert other);

    boolean shouldHideAlert();

    boolean shouldShowNotification();

    boolean shouldMoveToForegroundAndShowAlert();

    List<Integer> getNotificationActions();

    AlertData getAlertData();

    void setInjector(ScanDependencies injector);

    void setAlertData(AlertData alertData);

    boolean useSvgIcon();

    int svgIconId();

    String getIconText();

    int getIconColor();

    /**
     * The detail page shown below the alert's title in the alert details screen.
     */
    Fragment getContentFragment();
}

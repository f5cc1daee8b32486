package com.galrovio.galrovio.alerts_management.alerts.base;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.common.AppContext;
import app.di.dependencies.ScanDependencies;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Common state of every alert. The AlertData row carries the fully qualified class name in
 * objectType (AlertFactory.createFromData rebuilds the alert from it) and the fire time.
 * Dependencies arrive through setInjector after construction.
 */
public abstract class AbstractAlert implements Alert {
    public AlertData alertData;
    public ScanDependencies injector;

    public AbstractAlert() {
        alertData = new AlertData();
        alertData.objectType = getClass().getName();
        alertData.firedAt = new Date();
    }

    /**
     * Builds the alert from a stored row.
     */
    public AbstractAlert(AlertData alertData) {
        this.alertData = alertData;
    }

    @Override
    public void setInjector(ScanDependencies injector) {
        this.injector = injector;
    }

    /**
     * The class name identifies the alert unless a subclass stored its own uid, so one alert of
     * each type is kept.
     */
    @Override
    public String getUid() {
        if (alertData.uid == null) {
            alertData.uid = getClass().getSimpleName();
        }
        return alertData.uid;
    }

    @Override
    public Date getFiredAt() {
        return alertData.firedAt;
    }

    @Override
    public Date getDismissedAt() {
        return alertData.dismissedAt;
    }

    @Override
    public boolean isDismissed() {
        return alertData.dismissedAt != null;
    }

    @Override
    public Alert dismiss() {
        return dismiss(new Date());
    }

    @Override
    public Alert dismiss(Date time) {
        alertData.dismissedAt = time;
        return this;
    }

    /**
     * Merges an incoming alert with the same uid into this stored one. A dismissed incoming alert
     * dismisses this one; an active incoming alert revives a dismissed one; otherwise the stored
     * texts are replaced when they changed.
     */
    @Override
    public AlertState merge(Alert other) {
        AlertData incoming = other.getAlertData();
        if (other.isDismissed()) {
            if (isDismissed()) {
                return AlertState.AlertStateMergedSame;
            }
            alertData.dismissedAt = incoming.dismissedAt;
            return AlertState.AlertStateMergedDismissed;
        }
        if (isDismissed()) {
            copyContent(incoming);
            alertData.dismissedAt = null;
            alertData.firedAt = incoming.firedAt != null ? incoming.firedAt : new Date();
            return AlertState.AlertStateMergedRevived;
        }
        if (Objects.equals(getShortDescription(), other.getShortDescription())
                && Objects.equals(getTitle(), other.getTitle())) {
            return AlertState.AlertStateMergedSame;
        }
        copyContent(incoming);
        return AlertState.AlertStateMergedUpdated;
    }

    /**
     * Takes the incoming row's content while keeping this row's id, uid and fire time.
     */
    private void copyContent(AlertData incoming) {
        Integer id = alertData.id;
        String uid = alertData.uid;
        Date firedAt = alertData.firedAt;
        Date dismissedAt = alertData.dismissedAt;
        alertData = incoming;
        alertData.id = id;
        alertData.uid = uid;
        alertData.firedAt = firedAt;
        alertData.dismissedAt = dismissedAt;
    }

    /**
     * The notification shows the title unless the alert has a notification text of its own.
     */
    @Override
    public String getNotification() {
        return getTitle();
    }

    @Override
    public boolean shouldHideAlert() {
        return false;
    }

    @Override
    public boolean shouldShowNotification() {
        return !isDismissed();
    }

    @Override
    public boolean shouldMoveToForegroundAndShowAlert() {
        return false;
    }

    @Override
    public List<Integer> getNotificationActions() {
        return new ArrayList<>();
    }

    @Override
    public AlertData getAlertData() {
        return alertData;
    }

    @Override
    public void setAlertData(AlertData alertData) {
        this.alertData = alertData;
    }

    @Override
    public boolean useSvgIcon() {
        return false;
    }

    @Override
    public int svgIconId() {
        return R.drawable.danger_marker;
    }

    @Override
    public String getIconText() {
        return AppContext.getContext().getString(R.string.alert_threat_default_icon);
    }

    /**
     * Colour resource of the list icon, by severity.
     */
    @Override
    public int getIconColor() {
        Severity severity = getSeverity();
        if (severity == null) {
            return R.color.galrovio_light_blue;
        }
        switch (severity) {
            case high:
                return R.color.galrovio_red;
            case medium:
                return R.color.galrovio_orange;
            case low:
                return R.color.detections_state_unsafe_low;
            default:
                return R.color.galrovio_light_blue;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + alertData.uid + "]";
    }
}

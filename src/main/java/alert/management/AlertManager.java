/*
 * Records, merges, dismisses and deletes alerts, with storage handled by an AlertStore and each
 * change passed on to registered AlertListener objects. saveAlert is the main path. It drops
 * hidden alerts and lets the AppRemovalManager policy auto-remove the app behind an app alert. It
 * then creates or merges the alert against the stored row with the same uid, tells listeners, and
 * may post a notification while the app is in the background. When the app was auto-removed, it
 * finally stores the alert as dismissed. Most public methods lock this manager instance, so store
 * access and listener changes made through it run one at a time.
 */
package alert.management;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.CADetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.UnwantedAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerableAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.AlertData;

import app.apkinfo2.AppRemovalManager;
import app.core.ActivityLifecycleTracker;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import javax.inject.Provider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertManager {

    public static final Logger logger = LoggerFactory.getLogger(AlertManager.class);


    public Alert.AlertState saveAlert(Alert alert, boolean suppressNotification) {
        // Only the merge branch replaces this value, so a newly created alert reports New.
        Alert.AlertState alertState = Alert.AlertState.AlertStateNew;

        Alert.AlertState errorState = Alert.AlertState.AlertStateError;
        // The whole lookup-then-create-or-merge sequence runs under this manager's monitor, so two
        // saves through this manager cannot both see no stored row and both create one. Callers
        // such as addAlert and dismissAlert already hold the same lock; Java monitors are
        // reentrant, so the nested entry succeeds.
        synchronized (this) {
            if(alert == null) {
                return errorState;
            }

            if (alert.shouldHideAlert()) {
                return Alert.AlertState.AlertStateHidden;
            }

            boolean illegalAppAutoDeleted = false;
            if (alert instanceof AbstractAppAlert) {
                // The removal decision is made before anything is stored. A true result forces a
                // notification below and makes the method end by storing the alert as dismissed.
                if (policy.get().autoRemoveMalware((AbstractAppAlert) alert)) {
                    illegalAppAutoDeleted = true;
                }
            }

            // The result of this lookup chooses between create and merge. getAlertByUid also
            // returns null when its query throws SQLException, so a failed lookup falls into the
            // create branch.
            Alert existingAlert = store.getAlertByUid(alert.getUid());
            if (existingAlert == null) {
                // A dismissed alert with no stored counterpart is never created: it reports
                // MergedSame and no listener is called.
                if(alert.isDismissed()) return Alert.AlertState.AlertStateMergedSame;

                boolean createStatus;
                try {
                    // The row is written through the DAO directly. A SQLException is logged and
                    // turns into AlertStateError before any listener hears about the alert.
                    Dao<AlertData, Long> alertDao = (Dao) store.databaseHelper.getDaoWithCache(AlertData.class);
                    alertDao.create(alert.getAlertData());
                    createStatus = true;
                } catch (SQLException e) {
                    AlertStore.logger.error("Failed to create alert: " + alert, e);
                    createStatus = false;
                }
                if (!createStatus) {
                    logger.error("Failed to save alert to storage");
                    return errorState;
                }

                for (AlertListener listener : listeners) {
                    listener.onAlertAdded(alert);
                }
            } else {
                // merge changes existingAlert, which is what gets saved, and its returned state
                // drives the notification decision below. Listeners, however, receive the incoming
                // alert and not the merged object.
                alertState = existingAlert.merge(alert);
                boolean created = store.updateAlert(existingAlert);
                if (!created) {
                    logger.error("Failed to save alert to storage");
                    return errorState;
                }

                for (AlertListener listener : listeners) {
                    listener.onAlertUpdated(alert);
                }
            }

            // A notification needs three things: suppression is off, the state is New,
            // MergedRevived or MergedUpdated (or the app was auto-deleted), and the app is in the
            // background. For example, a merge that returns MergedSame with no auto-delete posts
            // nothing, even in the background.
            boolean isNotificationRequired = Arrays.asList(
                    Alert.AlertState.AlertStateNew,
                    Alert.AlertState.AlertStateMergedRevived,
                    Alert.AlertState.AlertStateMergedUpdated)
                   .contains(alertState);
            if(!suppressNotification && (isNotificationRequired || illegalAppAutoDeleted) && ActivityLifecycleTracker.isInBackground()) {
                synchronized (notificationManager) {
                    notificationManager.handleAlert(alert, null);
                }
            }

            // The Alert returned by dismiss() is merged into a freshly reloaded copy of the stored
            // row and saved. A failed update is not reported, and the method returns
            // MergedDismissed whatever state the save produced.
            if(illegalAppAutoDeleted) {
                Alert dismissedAlert = alert.dismiss();
                Alert storedAlert = store.getAlertByUid(alert.getUid());
                if (storedAlert != null) {
                    storedAlert.merge(dismissedAlert);
                    store.updateAlert(storedAlert);
                }
                notifyDismissed(alert);
                return Alert.AlertState.AlertStateMergedDismissed;
            }

            return alertState;
        }
    }

    /**
     * Same as saveAlert with notifications allowed.
     */
    public synchronized Alert.AlertState addAlert(Alert alert){
        return saveAlert(alert, false);
    }


    /**
     * Callbacks made from saveAlert and deleteAlert run on the caller's thread while the manager's
     * lock is held.
     */
    public interface AlertListener {
        void onAlertAdded(Alert alert);
        void onAlertUpdated(Alert alert);
        void onAlertDismissed(Alert alert);
        void onAlertDeleted(Alert alert);
    }

    /**
     * A plain LinkedList that only addListener writes to, under the manager's lock. Nothing here
     * removes entries, and a listener added twice is called twice.
     */
    public final List<AlertListener> listeners;
    public final AlertStore store;
    public NotificationManager notificationManager;
    /**
     * The provider is resolved on every save of an app alert, so the removal manager is obtained
     * only when one is needed.
     */
    public final Provider<AppRemovalManager> policy;

    public AlertManager(NotificationManager notificationManager, AlertStore alertStore,
                        Provider<AppRemovalManager> policy) {
        this.notificationManager = notificationManager;
        this.store = alertStore;
        this.listeners = new LinkedList<>();
        this.policy = policy;
    }

    public synchronized void addListener(AlertListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The dismissed alert goes through addAlert, so it merges into the stored row and listeners
     * get onAlertUpdated before onAlertDismissed. If no stored row exists and the dismissed alert
     * reports isDismissed, nothing is stored, but onAlertDismissed still fires.
     */
    public synchronized void dismissAlert(Alert alert) {
        Alert dismissedAlert = alert.dismiss();
        addAlert(dismissedAlert);
        notifyDismissed(alert);
    }

    /**
     * Like dismissAlert, but the dismissal time comes from the caller.
     */
    public synchronized void dismissAlertAt(Alert alert, Date time) {
        Alert dismissedAlert = alert.dismiss(time);
        addAlert(dismissedAlert);
        notifyDismissed(alert);
    }

    /**
     * A single bulk column update. It skips merge logic and notifies no listener.
     */
    public synchronized void dismissAlertsForPackage(String packageName) {
        store.dismissAlertsForPackage(packageName);
    }

    /**
     * Returns only rows with no dismissed_at, newest fired_at first.
     */
    public synchronized List<Alert> getAlerts() {
        return store.getActiveAlerts();
    }

    public synchronized <T extends Alert> List<T> getAlertsOfType(Class<T> type) {
        return store.getAlertsOfType(type);
    }

    public synchronized long countActiveAlerts() {
        return store.countActiveAlerts();
    }

    /**
     * Guava's filter returns a lazy view. The predicate runs when the caller iterates, after this
     * method has returned and released the lock.
     */
    public synchronized Collection<Alert> getCADetectionAlerts() {
        return Collections2.filter(getAlerts(),
                alert -> AlertManager.isCADetection(alert) && !alert.shouldHideAlert());
    }

    public Collection<Alert> getNetworkAlerts() {
        synchronized (this) {
            List<Alert> alerts = store.getActiveAlerts();
            ArrayList<Alert> networkAlerts = new ArrayList<>();
            for(Alert alert: alerts){
                if(Alert.AlertFamily.Network.equals(alert.getAlertFamily())) {
                    networkAlerts.add(alert);
                }
            }
            return networkAlerts;
        }
    }

    /**
     * The store adds a dismissed_at IS NULL condition, so only active alerts of these exact class
     * names are returned.
     */
    public synchronized List<AbstractAppAlert> getAppAlerts() {
        return store.getAlertsOfTypes(MalwareAlert.class, UnwantedAppAlert.class, VulnerableAppAlert.class);
    }

    public synchronized Alert getAlertByUid(String uid) {
        return store.getAlertByUid(uid);
    }

    /**
     * Unlike getAlerts this includes dismissed rows, newest first. On a SQLException it returns an
     * empty list.
     */
    public synchronized List<Alert> getAllAlerts(){
        try {
            Dao<AlertData, Long> alertDao = (Dao) store.databaseHelper.getDaoWithCache(AlertData.class);
            QueryBuilder<AlertData, Long> builder = alertDao.queryBuilder();

            builder.orderBy("fired_at", false);

            List<AlertData> items = builder.query();

            return store.toAlerts(items);
        } catch (SQLException e) {
            AlertStore.logger.error("Failed to get alert list", e);
            return new ArrayList<>();
        }
    }

    /**
     * The store applies no dismissal filter here, so dismissed alerts are included. The result is
     * null, not empty, if the query fails.
     */
    public synchronized List<AbstractAppAlert> getAlertsForPackage(String packageName) {
        return store.getAppAlertsForPackage(packageName);
    }

    public synchronized List<BadReputationFileAlert> getBadReputationFileAlerts() {
        return store.getAlertsOfType(BadReputationFileAlert.class);
    }

    public synchronized List<Alert> getDismissedAlerts() {
        return store.getDismissedAlerts();
    }


    /**
     * Uses instanceof, so subclasses of VulnerabilityAlert are included. getAlertsOfType, by
     * contrast, matches only the exact stored class name.
     */
    public List<VulnerabilityAlert> getVulnerabilityAlerts() {
        synchronized (this) {
            List<Alert> alerts = store.getActiveAlerts();
            ArrayList<VulnerabilityAlert> vulnerabilityAlerts = new ArrayList<>();
            for (Alert alert : alerts) {
                if (alert instanceof VulnerabilityAlert)
                    vulnerabilityAlerts.add((VulnerabilityAlert) alert);
            }
            return vulnerabilityAlerts;
        }
    }

    /**
     * Null or empty input gives none. Otherwise it picks the alert whose Severity compares highest
     * and returns that severity; ties do not matter because only the severity is returned.
     */
    public Alert.Severity getHighestSeverity(Collection<? extends Alert> alerts) {
        if(alerts == null || alerts.isEmpty()) {
            return Alert.Severity.none;
        }

        return Collections.max(alerts, new Comparator<Alert>() {
            @Override
            public int compare(Alert firstAlert, Alert secondAlert) {
                return firstAlert.getSeverity().compareTo(secondAlert.getSeverity());
            }
        }).getSeverity();
    }

    /**
     * "Active" here only means not hidden; dismissal is not checked.
     */
    public static boolean isActiveVulnerability(Alert alert) {
        return alert instanceof VulnerabilityAlert && !alert.shouldHideAlert();
    }

    public static boolean isCADetection(Alert alert) {
        return (alert instanceof CADetectionAlert);
    }

    /**
     * Not synchronized itself. It holds the manager's lock only when its caller does.
     */
    public final void notifyDismissed(Alert alert) {
        for (AlertListener listener : listeners) {
            listener.onAlertDismissed(alert);
        }
    }

    /**
     * Listeners are told only when at least one row was deleted. Zero rows or a SQL error pass
     * silently.
     */
    public synchronized void deleteAlert(Alert alert) {
        boolean deleteAlertStatus = store.deleteAlert(alert);
        if(deleteAlertStatus) {
            for (AlertListener listener : listeners) {
                listener.onAlertDeleted(alert);
            }
        }
    }

    /**
     * Covers every alert stored for the package, dismissed ones included. For example, with files
     * [a, b], removing a leaves [b] and the alert is updated; with files [a] and the app gone,
     * removing a empties the list and the alert is dismissed. An alert with no files while the app
     * is still installed is left untouched.
     */
    public synchronized void removeFileFromAlerts(String appPackageName, String filePath, boolean isAppInstalledOrHasAPKs) {
        List<AbstractAppAlert> appAlerts = store.getAppAlertsForPackage(appPackageName);
        // The store returns null when its query fails.
        if (appAlerts == null)
            return;
        for (AbstractAppAlert appAlert: appAlerts){
            // The files list is edited in place. A filePath not in the list leaves it unchanged
            // but still leads to an update or a dismissal.
            ArrayList<String> appAlertFiles = appAlert.getAlertData().files;
            if (appAlertFiles != null && !appAlertFiles.isEmpty()){
                appAlertFiles.remove(filePath);
                if (appAlertFiles.isEmpty() && !isAppInstalledOrHasAPKs){
                    logger.info("After deletion of file: {}, app {} is no longer installed or has apks present" +
                            " - going to close alert", filePath, appPackageName);
                    dismissAlert(appAlert);
                }else{
                    logger.info("Removed file at: {}, alert is still active (has file or the app {} is still installed)",
                            filePath, appPackageName);
                    // The edited list is assigned back onto the alert data before storeUpdate
                    // writes the row.
                    AlertData alertData = appAlert.getAlertData();
                    alertData.files = appAlertFiles;
                    appAlert.setAlertData(alertData);
                    store.updateAlert(appAlert);
                }
            }else if (!isAppInstalledOrHasAPKs) {
                logger.info("App {} is no longer installed or has apks present - going to close alert," +
                        " didnt have {} in its paths", appPackageName, filePath);
                dismissAlert(appAlert);
            }
        }
    }
}

/*
 * Builds KillMalwareTask instances for app alerts and decides which stored app alerts qualify for
 * a kill. createKillAction only forwards the alert, the intent type and the shared collaborators.
 * The qualifying rule lives in shouldKill, which hasKillableAlerts applies to the app alerts held
 * by AlertManager.
 */
package app.core2;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.ProcessesUtils;

import alert.management.AlertManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.KillMalwareTask;
import app.detection.download.NetworkTypeDetector;

import com.google.common.collect.Iterators;
import com.google.common.base.Objects;
import com.google.common.base.Predicate;

import java.util.List;

public class KillActionFactory {
    public SharedVarsCache config;
    public PendingEventsManager pendingEvents;
    public AlertManager alertStore;
    public RemoteConfig settings;
    public ProcessesUtils processes;
    public NetworkTypeDetector deviceInfo;

    public KillActionFactory(SharedVarsCache config, PendingEventsManager pendingEvents, AlertManager alertStore, RemoteConfig settings, ProcessesUtils processes, NetworkTypeDetector deviceInfo) {
        this.config = config;
        this.pendingEvents = pendingEvents;
        this.alertStore = alertStore;
        this.settings = settings;
        this.processes = processes;
        this.deviceInfo = deviceInfo;
    }

    public KillMalwareTask createKillAction(AbstractAppAlert alert, Integer intentType){
        return new KillMalwareTask(alert, intentType, config, pendingEvents, alertStore, settings, processes, deviceInfo);
    }

    /**
     * Guava's filter is lazy, so the scan stops at the first alert that shouldKill accepts; an
     * empty alert list yields false.
     */
    public boolean hasKillableAlerts(){
        final Predicate<AbstractAppAlert> killPredicate = this::shouldKill;

        List<AbstractAppAlert> appAlerts = alertStore.getAppAlerts();

        if (!Iterators.filter(appAlerts.iterator(), killPredicate).hasNext())
            return false;

        return true;
    }

    /**
     * Every check must pass: the remote kill setting is on, the alert names a package,
     * malware_kill_minimum_severity is configured, and the alert's severity is at least that
     * minimum.
     */
    public boolean shouldKill(AbstractAppAlert abstractAlert) {
        if (!settings.isKillRunningMalware()) {
            return false;
        }

        if (abstractAlert.getPackageName() == null) {
            return false;
        }

        // The value must spell an Alert.Severity constant exactly, because Enum.valueOf throws
        // IllegalArgumentException for any other string.
        String minimumSeverity = (String) settings.getConfigurationMap().get("malware_kill_minimum_severity");
        if (minimumSeverity == null) {
            return false;
        }

        // Enum compareTo follows declaration order, so an alert whose severity is declared before
        // the minimum is rejected, and one declared at or after it passes.
        if (abstractAlert.getSeverity().compareTo(Alert.Severity.valueOf(minimumSeverity)) < 0) {
            return false;
        }

        return true;
    }
}

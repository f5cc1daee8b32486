package app.security.detection;

import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.service.LocalService;

import i.d.c.c.e_2;
import i.d.c.i.a.k_2;
import i.d.d.k.i_2;

import app.detection.SharedVarsCache;
import app.detection.ServiceLauncher;
import app.detection.download.SuspendedIncidentsChecker;
import app.opstate.OpstateManager;
import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.di.dependencies.NetworkDependencies;
import app.network.probe.PendingEvent;
import app.detection.SessionStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import k.a.q.b.b;
import k.a.q.e.c.h_2;
import k.a.q.e.c.l_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the vulnerability checks for one detection pass, collects the alerts and events they
 * report, and reports them once the last check completes. It also tracks whether intensive mode
 * has started.
 */
public class VulnerabilitiesDetectionManager extends AbstractDetectionManager implements IntensiveModeListener {
    public static final Logger logger = LoggerFactory.getLogger(VulnerabilitiesDetectionManager.class);
    public static List<Class<? extends VulnerabilityCheck>> primaryChecks = Arrays.asList(SecuritySettingCheck.class,
            GooglePlayProtectCheck.class,
            UsbDebuggingCheck.class,
            UnknownSourcesCheck.class,
            PasscodeCheck.class,
            EncryptionInactiveCheck.class,
            DeviceStateCheck.class);
    public static List<Class<? extends VulnerabilityCheck>> secondaryChecks = Arrays.asList(RootDetection.class,
            SELinuxCheck.class,
            SystemIntegrityCheck.class,
            WritableSystemPartitionCheck.class,
            ModifiedEnvironmentCheck.class,
            SuspiciousFilesCheck.class,
            UnsecureBootCheck.class,
            ThresholdsDetection.class);
    public final NetworkDependencies checkContext;
    public final AlertManager vulnerabilityRepository;
    public CheckSettings checkGroups;
    public PendingEventsManager eventsManager;
    public List<Alert> detectedAlerts;
    public List<Alert> resolvedAlerts;
    public String trigger;
    public List<PendingEvent> pendingEvents;

    public ComplianceManager scheduler;
    public Context context;
    public SessionStore settings;
    public List<VulnerabilityCheck> pendingChecks2;
    public List<VulnerabilityCheck> pendingChecksSecondary;
    public Date intensiveModeStart = null;
    public OpstateManager statusReporter;

    public VulnerabilitiesDetectionManager(
            NetworkDependencies context,
            AlertManager alertsRepository,
            SharedVarsCache config,
            PendingEventsManager pendingEventsManager,
            ComplianceManager scheduler,
            RemoteConfig preferences,
            SessionStore settings,
            DeviceDiagnostics state,
            SuspendedIncidentsChecker threatCheck,
            OpstateManager reporter,
            CheckSettings checkSettings) {
        super(state, preferences, config, threatCheck);

        this.checkContext = context;
        this.vulnerabilityRepository = alertsRepository;
        this.eventsManager = pendingEventsManager;
        this.scheduler = scheduler;
        this.context = k_2.O();
        this.settings = settings;
        pendingChecks2 = new ArrayList<>();
        pendingChecksSecondary = new ArrayList<>();

        statusReporter = reporter;
        checkGroups = checkSettings;
        // Primary checks are built only when this returns true. A class that cannot be
        // instantiated is logged and skipped, so the list can be shorter than primaryChecks.
        if (checkSettings.isQuaternaryChecksDisabled()) {
            for (Class<? extends VulnerabilityCheck> checkClass : primaryChecks) {
                try {
                    VulnerabilityCheck check = checkClass.newInstance();
                    check.context = checkContext;

                    pendingChecks2.add(check);
                } catch (Exception ex) {
                    logger.error("Unable to instantiate {} check: {}", checkClass.getName(), ex.getMessage());
                    i_2.a().c(ex);
                }
            }
        }

        // Secondary checks are built only when this returns true, with the same skip-on-failure
        // rule as above.
        if (checkSettings.isTertiaryChecksDisabled()) {
            for (Class<? extends VulnerabilityCheck> checkClass : secondaryChecks) {
                try {
                    VulnerabilityCheck check = checkClass.newInstance();
                    check.context = checkContext;

                    pendingChecksSecondary.add(check);
                } catch (Exception ex) {
                    logger.error("Unable to instantiate {} check: {}", checkClass.getName(), ex.getMessage());
                    i_2.a().c(ex);
                }
            }
        }
    }

    /**
     * Only checks that the state manager does not report as disabled stay in the list. The later
     * flattening stage in performDetection then runs only those.
     */
    public final synchronized void collectPendingChecks(ArrayList<VulnerabilityCheck> checks) {
        Collection<VulnerabilityCheck> nonProblematicChecks = e_2.b(checks,
                item -> !detectionStateManager.isDisabled(item));
        checks.retainAll(nonProblematicChecks);
        pendingChecks.addAll(nonProblematicChecks);
        // When nothing is left to run, no onCheckCompleted will ever arrive, so the pass must be
        // finished here.
        if (pendingChecks.isEmpty()) {
            finishDetection();
        }
    }

    public synchronized void startDetection(DetectionCallback callback, String trigger) {
        // A pass starts only when the session is logged in, at least one check group flag is set,
        // and no pass is already running.
        if (!settings.isLoggedIn()) {
            return;
        }

        if (!checkGroups.isTertiaryChecksDisabled() && !checkGroups.isQuaternaryChecksDisabled()) return;
        if (running) {
            return;
        }
        super.start2(callback);
        this.trigger = trigger;
        if ("remote".equals(trigger)) {
            // A remote trigger clears the stored vulnerability hash codes before the pass.
            config.putObject("vulnerabilities_hash_codes", new HashMap<>());
        }

        if (isIntensiveMode()) {
            // For example, "remote" becomes "remote_intensive", and a null trigger becomes
            // "intensive".
            this.trigger = trigger == null ? "intensive" : trigger + "_intensive";
        }
        detectionStateManager.start(this);
    }

    /**
     * Resolved alerts are applied before detected ones. If an alert is in both lists, the later
     * addAlert (or deleteAlert when hidden) decides its final state.
     */
    public final void finishDetection() {
        k.a.f_2.h(resolvedAlerts)
                .f(this::reportAlertUnsafe, k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c)
                .e();

        k.a.f_2.h(detectedAlerts)
                .f(this::reportAlertOpen, k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c)
                .e();

        Collection<Alert> activeVulnerabilities;
        synchronized (vulnerabilityRepository) {
            activeVulnerabilities = e_2.b(vulnerabilityRepository.getAlerts(),
                    AlertManager::isActiveVulnerability);
        }
        // Open vulnerabilities include the active vulnerability alerts plus the CA detection and
        // bad-reputation file alerts. Any of these makes the state UNSAFE with the highest
        // severity among them.
        Collection<Alert> openVulnerabilities = e_2.e(i.d.a.d.f.n.d.E(activeVulnerabilities,
                vulnerabilityRepository.getCADetectionAlerts(),
                vulnerabilityRepository.getBadReputationFileAlerts()));

        if (!openVulnerabilities.isEmpty()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("severity", vulnerabilityRepository.getHighestSeverity(openVulnerabilities));
            updateState(DetectionState.UNSAFE, null, params);
        } else {
            setStateWithValue(DetectionState.SAFE, null);
        }

        if (settings.hasCustomerId()) {
            statusReporter.setVulnerabilityOpstate(System.currentTimeMillis());
        }

        // This runs under the same lock as onPendingEvent, so events queued during the flush are
        // not lost. Each event is handed to the events manager once and then removed.
        synchronized (this) {
            Iterator<PendingEvent> iterator = pendingEvents.iterator();
            while (iterator.hasNext()) {
                PendingEvent event = iterator.next();
                eventsManager.addEvent(event);
                iterator.remove();
            }
        }
        // running is cleared only after everything above, so a new startDetection cannot overlap
        // this report.
        running = false;
        scheduler.refreshOfflineCompliance(false);
    }

    public void runCheck(VulnerabilityCheck check) {
        try {
            check.startCheck(this, trigger);
        } catch (Exception ex) {
            logger.error("Unexpected exception occurred during check: {}, exception message: {}", check.getClass().getName(), ex.getMessage());
            i_2.a().c(ex);
            onCheckCompleted(check, false);
        }
    }

    public final void reportAlertOpen(Alert alert) {
        // Hidden alerts are deleted instead of being stored.
        if (alert.shouldHideAlert()) {
            vulnerabilityRepository.deleteAlert(alert);
        } else {
            vulnerabilityRepository.addAlert(alert);
        }
    }

    public final void reportAlertUnsafe(Alert alert) {
        if (alert.shouldHideAlert()) {
            vulnerabilityRepository.deleteAlert(alert);
        } else {
            vulnerabilityRepository.dismissAlert(alert);
        }
    }

    public boolean isIntensiveMode() {
        synchronized (this) {
            return intensiveModeStart !=
                    null;
        }
    }

    public final boolean isIntensiveTrigger(String trigger) {
        if (trigger == null) {
            return false;
        }

        // A missing config list means no trigger is intensive.
        List<String> triggers = (List<String>) preferences.getConfigurationMap().get("intensive_mode_triggers");
        return (triggers != null ? triggers : new ArrayList<String>()).contains(trigger);
    }

    public void startIntensiveService(String trigger) {
        Intent intent = new Intent(context, LocalService.class);
        intent.setAction(LocalService.ACTION_RUN_DETECTION);
        boolean isIntensiveTrigger = isIntensiveTrigger(trigger);
        if (isIntensiveTrigger) {
            logger.info("Starting intensive mode with trigger {}", trigger);
        }
        // The trigger is always forwarded. The intensive flag is true only for configured
        // triggers.
        intent.putExtra(LocalService.EXTRA_INTENSIVE_MODE, isIntensiveTrigger);
        intent.putExtra(LocalService.EXTRA_TRIGGER, trigger);
        ServiceLauncher.launch(context, intent, false);
    }

    @Override
    public void onAlertDetected(ThreatCheck check, Alert alert) {
        // Add to open vulnerabilities
        detectedAlerts.add(alert);
    }

    @Override
    public void onAlertRaised(ThreatCheck checkType, Alert alert, boolean shouldNotify) {
        // Add to open vulnerabilities
        detectedAlerts.add(alert);
    }

    @Override
    public void onAlertResolved(ThreatCheck check, Alert alert) {
        resolvedAlerts.add(alert);
    }

    @Override
    public synchronized void onPendingEvent(ThreatCheck check, PendingEvent event) {
        event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        // Tags the event with the trigger of the current pass, including any "_intensive" suffix.
        event.event.data.put("trigger", trigger);
        pendingEvents.add(event);
    }

    @Override
    public void reportEvent(VulnerabilityCheck checkName, HashMap<String, Serializable> payload, String eventName) {
        HashMap<String, Serializable> event = eventsManager.buildEventMap(eventName);
        event.putAll(payload);
        onPendingEvent(checkName, new PendingEvent(PendingEventsManager.Queues.OsIntegrity, event));
    }

    @Override
    public void performDetection(Map<String, Object> hashData) {
        // Collect the checks to run on a background scheduler, then run each of them
        ArrayList checks = new ArrayList<>();
        b.a(checks, "item is null");
        h_2 checksSource = new h_2<>(checks);
        k.a.i_2 workScheduler = k.a.t.a.c;
        b.a(workScheduler, "scheduler is null");
        k.a.f_2 observable = new k.a.q.e.c.m_2<>(checksSource, workScheduler);
        k.a.f_2 prepared = observable.f((k.a.p.e_2<ArrayList>) list -> {
            logger.trace("Start checking for vulnerabilities. Intensive Mode: {}", Boolean.valueOf(isIntensiveMode()));

            // New lists per pass, so alerts and events from an earlier pass are never reported
            // again.
            this.pendingChecks = new ArrayList<>();
            this.detectedAlerts = new LinkedList<>();
            this.resolvedAlerts = new LinkedList<>();
            this.pendingEvents = new LinkedList<>();
        }, k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c);
        k.a.f_2 withSecondaryChecks = prepared.f((k.a.p.e_2<ArrayList>) list -> list.addAll(this.pendingChecksSecondary),
                k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c);
        k.a.f_2 withAllChecks = withSecondaryChecks.f((k.a.p.e_2<ArrayList>) this::addSecondaryChecks,
                k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c);
        k.a.f_2 collected = withAllChecks.f((k.a.p.e_2<ArrayList>) this::collectPendingChecks,
                k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c);
        k.a.p.f_2 mapper = (k.a.p.f_2<ArrayList, k.a.f_2>) k.a.f_2::h;
        int bufferSize = k.a.c.a_5;
        b.a(mapper, "mapper is null");
        b.b(Integer.MAX_VALUE, "maxConcurrency");
        b.b(bufferSize, "bufferSize");
        k.a.f_2 flattened;
        if (collected instanceof k.a.q.c.f_2) {
            Object value = ((k.a.q.c.f_2) collected).call();
            flattened = value == null ? k.a.q.e.c.d.a : new l_2<>(value, mapper);
        } else {
            flattened = new k.a.q.e.c.f_2<>(collected, mapper, false, Integer.MAX_VALUE, bufferSize);
        }
        flattened.f((k.a.p.e_2<VulnerabilityCheck>) this::runCheck, k.a.q.b.a.d, k.a.q.b.a.c, k.a.q.b.a.c)
                .i();
    }

    @Override
    public void handleResult(ThreatCheck check) {
        onCheckCompleted(check, false);
    }

    @Override
    public void startIntensiveMode(String trigger) {
        // Only triggers listed in "intensive_mode_triggers" can start intensive mode.
        if (!isIntensiveTrigger(trigger)) {
            return;
        }

        logger.info("About to start intensive mode (triggered by {})", trigger);
        // A quick check without the lock. It is repeated below under the lock so that two callers
        // cannot both start intensive mode.
        if (isIntensiveMode()) {
            logger.info("Intensive mode is already started for vulnerabilities detections manager");
            return;
        }

        synchronized (this) {
            if (!isIntensiveMode()) {
                Date date;
                synchronized (config) {
                    long startTime = config.getLong("ioc_intensive_mode_start_time");
                    // -1 means no start time has been recorded.
                    if (startTime == -1L) {
                        date = null;
                    } else {
                        date = new Date(startTime);
                    }
                }
                if (DeviceDiagnostics.isSameDay(date, new Date())) {
                    Long maxPeriod = preferences.getLongValueOrDefault("ioc_max_daily_intensive_mode_period", Long.MIN_VALUE);
                    // Defaults to 4 hours when no period is configured
                    maxPeriod = (maxPeriod != Long.MIN_VALUE ? maxPeriod * 1000L : 14400000L) / preferences.getIocIntensiveModePeriodMillis();

                    if (config.getIocIntensiveModeDailyCount() > maxPeriod) {
                        logger.info("Intensive mode threshold exceeded for vulnerabilities detections manager");
                        HashMap<String, Serializable> event = eventsManager.buildEventMap("IOC_INTENSIVE_MODE_THRESHOLD_EXCEEDED");
                        event.put("trigger", trigger);
                        PendingEvent pendingEvent = new PendingEvent(PendingEventsManager.Queues.OsIntegrity, event);
                        eventsManager.addEvent(pendingEvent);
                        return;
                    }
                } else {
                    // On a new day, the start time is reset and the daily count goes back to zero.
                    Date now = new Date();
                    synchronized (config) {
                        config.putLong("ioc_intensive_mode_start_time", now.getTime());
                    }
                    synchronized (config) {
                        config.putInt("ioc_intensive_mode_daily_count", 0);
                    }
                }
                intensiveModeStart = new Date();
                // The count rises only for starts that were allowed.
                config.incrementIocIntensiveModeDailyCount();
                logger.info("Intensive mode state started for vulnerabilities detections manager");
            } else {
                logger.info("Intensive mode is already started for vulnerabilities detections manager");
            }
        }
    }

    @Override
    public void onCheckCompleted(ThreatCheck check, boolean success) {
        boolean isPendingChecksEmpty = false;
        synchronized (this) {
            // remove returns false for an unknown or repeated completion. This makes the pass
            // finish exactly once, when the list first becomes empty.
            if (pendingChecks.remove(check)) {
                isPendingChecksEmpty = pendingChecks.size() == 0;
            }
        }

        // Finishing runs outside the lock, because finishDetection takes locks of its own.
        if (isPendingChecksEmpty) {
            finishDetection();
        }
    }

    @Override
    public void applySeverity(Alert.Severity severity) {
        synchronized (config) {
            config.putEnum("vulnerabilities_risk_level", severity);
        }
    }

    @Override
    public void applyState(DetectionState state) {
        synchronized (config) {
            config.putEnum("vulnerabilities_detections_state", state);
        }
    }

    public final void addSecondaryChecks(ArrayList<VulnerabilityCheck> checks) {
        // In intensive mode only secondary checks run, and primary checks are left out.
        if (!isIntensiveMode()) {
            checks.addAll(pendingChecks2);
        }
    }
}

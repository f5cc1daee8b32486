/*
 * Coordinates vulnerability detection runs over a set of state checks and turns their results into
 * a SAFE or UNSAFE state. The constructor instantiates the check classes that CheckSettings
 * allows. startDetection guards and tags the trigger before handing off to detectionStateManager.
 * performDetection resets the per-run lists on the io scheduler, drops checks with a suspended
 * threat and starts the rest, which call back through the IntensiveModeListener methods. When the
 * last pending check completes, finishDetection writes the collected alerts, sets the state,
 * flushes buffered events and clears running. While intensive mode lasts, the primary checks are
 * left out of runs; how often it may start each day is capped through the shared config.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.service.LocalService;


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

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import com.google.common.collect.Iterables;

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


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VulnerabilitiesDetectionManager extends AbstractDetectionManager implements IntensiveModeListener {
    public static final Logger logger = LoggerFactory.getLogger(VulnerabilitiesDetectionManager.class);
    /**
     * Instances of these seven classes form pendingChecks2, which a run includes only outside
     * intensive mode.
     */
    public static List<Class<? extends StateCheck>> primaryChecks = Arrays.asList(SecuritySettingCheck.class,
            GooglePlayProtectCheck.class,
            UsbDebuggingCheck.class,
            UnknownSourcesCheck.class,
            PasscodeCheck.class,
            EncryptionInactiveCheck.class,
            DeviceStateCheck.class);
    /**
     * Instances of these eight classes form pendingChecksSecondary, which every run includes.
     */
    public static List<Class<? extends StateCheck>> secondaryChecks = Arrays.asList(RootDetection.class,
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
    public List<StateCheck> pendingChecks2;
    public List<StateCheck> pendingChecksSecondary;
    /**
     * Non-null while intensive mode lasts; isIntensiveMode clears it once the configured period
     * has passed.
     */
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
        this.context = AppContext.getContext();
        this.settings = settings;
        pendingChecks2 = new ArrayList<>();
        pendingChecksSecondary = new ArrayList<>();

        statusReporter = reporter;
        checkGroups = checkSettings;
        // Each list is built only when its CheckSettings query returns true. A class that fails to
        // instantiate is logged and left out, so its check never runs.
        if (checkSettings.isQuaternaryChecksDisabled()) {
            for (Class<? extends StateCheck> checkClass : primaryChecks) {
                try {
                    StateCheck check = checkClass.newInstance();
                    // Every check shares the NetworkDependencies passed in as its context.
                    check.context = checkContext;

                    pendingChecks2.add(check);
                } catch (Exception ex) {
                    logger.error("Unable to instantiate {} check: {}", checkClass.getName(), ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        if (checkSettings.isTertiaryChecksDisabled()) {
            for (Class<? extends StateCheck> checkClass : secondaryChecks) {
                try {
                    StateCheck check = checkClass.newInstance();
                    check.context = checkContext;

                    pendingChecksSecondary.add(check);
                } catch (Exception ex) {
                    logger.error("Unable to instantiate {} check: {}", checkClass.getName(), ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    /**
     * Checks with a suspended threat are removed from the caller's list as well, so the flatMap in
     * performDetection starts only the checks now pending. When none remain, no completion
     * callback will arrive, so detection is finished here.
     */
    public final synchronized void collectPendingChecks(ArrayList<StateCheck> checks) {
        Collection<StateCheck> nonProblematicChecks = Collections2.filter(checks,
                item -> !detectionStateManager.hasSuspendedThreat(item));
        checks.retainAll(nonProblematicChecks);
        pendingChecks.addAll(nonProblematicChecks);
        if (pendingChecks.isEmpty()) {
            finishDetection();
        }
    }

    public synchronized void startDetection(DetectionCallback callback, String trigger) {
        if (!settings.isLoggedIn()) {
            return;
        }

        // Detection proceeds only if at least one of the two check groups was enabled, and a run
        // already in progress is not restarted.
        if (!checkGroups.isTertiaryChecksDisabled() && !checkGroups.isQuaternaryChecksDisabled()) return;
        if (running) {
            return;
        }
        super.onDetectionsStarting(callback);
        this.trigger = trigger;
        if ("remote".equals(trigger)) {
            // A remote trigger clears the stored vulnerabilities hash codes to an empty map before
            // the run.
            config.putObject("vulnerabilities_hash_codes", new HashMap<>());
        }

        if (isIntensiveMode()) {
            // Events stamped with the trigger later carry this suffix, e.g. trigger boot becomes
            // boot_intensive, and null becomes intensive.
            this.trigger = trigger == null ? "intensive" : trigger + "_intensive";
        }
        detectionStateManager.checkSuspendedIncidents(this);
    }

    public final void finishDetection() {
        // Resolved alerts are applied before detected ones, so an alert detected in this run is
        // written after any resolution of it. Hidden alerts are deleted instead of being dismissed
        // or added.
        Observable.fromIterable(resolvedAlerts)
                .doOnNext(this::reportAlertUnsafe)
                .subscribe();

        Observable.fromIterable(detectedAlerts)
                .doOnNext(this::reportAlertOpen)
                .subscribe();

        Collection<Alert> activeVulnerabilities;
        synchronized (vulnerabilityRepository) {
            activeVulnerabilities = Collections2.filter(vulnerabilityRepository.getAlerts(),
                    AlertManager::isActiveVulnerability);
        }
        // The state is UNSAFE with the highest severity among active vulnerabilities, CA detection
        // alerts and bad-reputation file alerts; when all three are empty it is SAFE.
        Collection<Alert> openVulnerabilities = Lists.newArrayList(Iterables.concat(activeVulnerabilities,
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

        // Events buffered by onPendingEvent are moved to the events manager and removed under the
        // same lock that guards their addition.
        synchronized (this) {
            Iterator<PendingEvent> iterator = pendingEvents.iterator();
            while (iterator.hasNext()) {
                PendingEvent event = iterator.next();
                eventsManager.addEvent(event);
                iterator.remove();
            }
        }
        // Clearing running lets the next startDetection begin a new run.
        running = false;
        scheduler.refreshOfflineCompliance(false);
    }

    public void runCheck(StateCheck check) {
        try {
            check.startCheck(this, trigger);
        } catch (Exception ex) {
            logger.error("Unexpected exception occurred during check: {}, exception message: {}", check.getClass().getName(), ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            onCheckCompleted(check, false);
        }
    }

    public final void reportAlertOpen(Alert alert) {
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
            if (intensiveModeStart != null
                    && System.currentTimeMillis() - intensiveModeStart.getTime() >= preferences.getIocIntensiveModePeriodMillis()) {
                intensiveModeStart = null;
            }
            return intensiveModeStart !=
                    null;
        }
    }

    public final boolean isIntensiveTrigger(String trigger) {
        if (trigger == null) {
            return false;
        }

        List<String> triggers = (List<String>) preferences.getConfigurationMap().get("intensive_mode_triggers");
        // A null trigger or a missing intensive_mode_triggers list means no trigger is intensive.
        return (triggers != null ? triggers : new ArrayList<String>()).contains(trigger);
    }

    public void startIntensiveService(String trigger) {
        Intent intent = new Intent(context, LocalService.class);
        intent.setAction(LocalService.runDetectionsAction);
        boolean isIntensiveTrigger = isIntensiveTrigger(trigger);
        if (isIntensiveTrigger) {
            logger.info("Starting intensive mode with trigger {}", trigger);
        }
        // The service is started for every trigger; this extra only tells it whether the trigger
        // is intensive.
        intent.putExtra(LocalService.EXTRA_INTENSIVE_MODE, isIntensiveTrigger);
        intent.putExtra(LocalService.runDetectionsTrigger, trigger);
        ServiceLauncher.startService(context, intent, false);
    }

    /**
     * Alerts collected here and in onAlertRaised are written by finishDetection; the lists are
     * recreated at the start of each performDetection.
     */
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
        // Each buffered event gets a geolocation extra and the current trigger, including any
        // intensive suffix, and is held until finishDetection hands it to the events manager.
        event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        event.event.data.put("trigger", trigger);
        pendingEvents.add(event);
    }

    @Override
    public void reportEvent(StateCheck checkName, HashMap<String, Serializable> payload, String eventName) {
        HashMap<String, Serializable> event = eventsManager.buildEventMap(eventName);
        // Payload entries are put after the base map, so they replace base keys of the same name.
        event.putAll(payload);
        onPendingEvent(checkName, new PendingEvent(PendingEventsManager.Queues.OsIntegrity, event));
    }

    @Override
    public void performDetection(Map<String, Object> hashData) {
        // Collect the checks to run on a background scheduler, then run each of them
        ArrayList<StateCheck> checks = new ArrayList<>();
        Observable<ArrayList<StateCheck>> checksSource = Observable.just(checks);
        Scheduler workScheduler = Schedulers.io();
        Observable<ArrayList<StateCheck>> observable = checksSource.subscribeOn(workScheduler);
        // The per-run lists are recreated before any check is added or started, so results from an
        // earlier run are discarded.
        Observable<ArrayList<StateCheck>> prepared = observable.doOnNext(list -> {
            logger.trace("Start checking for vulnerabilities. Intensive Mode: {}", Boolean.valueOf(isIntensiveMode()));

            this.pendingChecks = new ArrayList<>();
            this.detectedAlerts = new LinkedList<>();
            this.resolvedAlerts = new LinkedList<>();
            this.pendingEvents = new LinkedList<>();
        });
        Observable<ArrayList<StateCheck>> withSecondaryChecks = prepared.doOnNext(list -> list.addAll(this.pendingChecksSecondary));
        // addSecondaryChecks appends the primary checks, and only outside intensive mode.
        Observable<ArrayList<StateCheck>> withAllChecks = withSecondaryChecks.doOnNext(this::addSecondaryChecks);
        Observable<ArrayList<StateCheck>> collected = withAllChecks.doOnNext(this::collectPendingChecks);
        // By this point collectPendingChecks has trimmed the list, so only unsuspended checks are
        // started, one after another.
        Observable<StateCheck> flattened = collected.flatMap(Observable::fromIterable);
        flattened.doOnNext(this::runCheck)
                .subscribe();
    }

    @Override
    public void handleResult(ThreatCheck check) {
        // Checks that report through handleResult drain the pending list the same way as direct
        // completions.
        onCheckCompleted(check, false);
    }

    @Override
    public void startIntensiveMode(String trigger) {
        if (!isIntensiveTrigger(trigger)) {
            return;
        }

        logger.info("About to start intensive mode (triggered by {})", trigger);
        // The unlocked check is repeated inside the lock, so concurrent calls start intensive mode
        // at most once.
        if (isIntensiveMode()) {
            logger.info("Intensive mode is already started for vulnerabilities detections manager");
            return;
        }

        synchronized (this) {
            if (!isIntensiveMode()) {
                Date date;
                synchronized (config) {
                    long startTime = config.getLong("ioc_intensive_mode_start_time");
                    // A stored -1 means no start day has been recorded.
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

                    // The daily cap is the configured seconds in milliseconds, or the default,
                    // divided by one intensive period: with a 1,800,000 ms period the default
                    // gives 8. The test is count greater than cap, and the count is incremented
                    // after each start. So counts 0 through 8 still start, allowing 9 starts that
                    // day before the threshold event is queued.
                    if (config.getIocIntensiveModeDailyCount() > maxPeriod) {
                        logger.info("Intensive mode threshold exceeded for vulnerabilities detections manager");
                        HashMap<String, Serializable> event = eventsManager.buildEventMap("IOC_INTENSIVE_MODE_THRESHOLD_EXCEEDED");
                        event.put("trigger", trigger);
                        PendingEvent pendingEvent = new PendingEvent(PendingEventsManager.Queues.OsIntegrity, event);
                        eventsManager.addEvent(pendingEvent);
                        return;
                    }
                } else {
                    // On a new day the stored day anchor is reset to now and the daily count to
                    // zero; later starts on the same day keep that anchor.
                    Date now = new Date();
                    synchronized (config) {
                        config.putLong2("ioc_intensive_mode_start_time", now.getTime());
                    }
                    synchronized (config) {
                        config.putInt2("ioc_intensive_mode_daily_count", 0);
                    }
                }
                intensiveModeStart = new Date();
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
            // Only a check that is still pending can finish the run, so a duplicate or unknown
            // completion does nothing. finishDetection is then called outside the lock.
            if (pendingChecks.remove(check)) {
                isPendingChecksEmpty = pendingChecks.size() == 0;
            }
        }

        if (isPendingChecksEmpty) {
            finishDetection();
        }
    }

    @Override
    public void applySeverity(Alert.Severity severity) {
        // Risk level and detection state are persisted to the shared config under its lock.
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

    public final void addSecondaryChecks(ArrayList<StateCheck> checks) {
        // Adds the primary check instances held in pendingChecks2, and skips them entirely while
        // intensive mode is active.
        if (!isIntensiveMode()) {
            checks.addAll(pendingChecks2);
        }
    }
}

/*
 * Tracks APK files that appear in or vanish from watched paths, records them in a database and
 * scans them offline for malware. publishFilePath sends a path through the
 * SuspendedIncidentsChecker. Unless the malware alert is suspended, onComplete schedules
 * checkApkFile on the TempFilesHelper. checkApkFile passes a non-empty file that is new, or whose
 * size changed, to onApkDownloaded. That method parses and hashes the APK, stores a row,
 * optionally attaches a netstat snapshot, sends an inventory event when no customer id is set, and
 * runs reportOfflineAlert. Deletions flow from onFileDeleted to onApkRemoved, which clears the
 * tracking state and then removes the file record or updates alerts.
 */
package app.detection.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import alert.management.AlertManager;
import app.apkinfo.ApkInfoDao;
import app.apkinfo2.ApkScanner;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.stapler.scan.ScanController;
import app.checks.malware.MalwareCheck;
import app.compliance.EnforcementAction;
import app.config.RemoteConfig;
import app.device.PasswordPolicyApplier;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;
import app.core2.AppPackageInfoFactory;
import app.detection.SessionStore;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareApkDownloadedRemovedAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.malware.Apk;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import javax.inject.Provider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects apk files written to disk, records them and checks them for malware.
 */
public class ApkDownloadDetector implements SuspendedIncidentsChecker.Callback {

    public static final Logger LOG = LoggerFactory.getLogger(ApkDownloadDetector.class);

    /**
     * Alert types whose suspension turns this detector off; checked in onComplete.
     */
    public static final List<AbstractThreatAlert> THREAT_ALERTS =
            Lists.newArrayList(new AbstractThreatAlert[]{new MalwareAlert()});

    public AppInfoFactory appInfoFactory;
    public AlertManager apkRepository;
    public Provider<AppRemovalManager> settingsProvider;
    public PackageScanner offlineScanner;
    public ApkFactory apkLookup;
    public AppPackageInfoFactory packageTracker;
    public ScanController networkDetector;
    public AlertFactory alertFactory;
    public PasswordPolicyApplier whitelistChecker;
    public RemoteConfig configuration;
    public ApkFileDatabase apkFileDatabase;
    public ApkInfoDao apkFileRemover;
    public TempFilesHelper fileWatcher;
    public NetworkTypeDetector commandRunner;
    public SuspendedIncidentsChecker eventDispatcher;

    /**
     * Paths already handled by onApkDownloaded and not yet removed. It is a list, so contains and
     * remove are linear scans, and the check before add keeps duplicates out. It is read and
     * changed under the object's lock in the synchronized methods.
     */
    public List<String> pendingApkPaths;
    /**
     * Paired with pendingApkPaths. checkApkFile compares the stored size with the current length,
     * so a file stored at 4096 bytes that now measures 8192 is processed again.
     */
    public Map<String, Long> apkSizes;  // Keeps track of the size of each apk, used to detect changes
    public SessionStore deviceState;

    public ApkDownloadDetector(AppInfoFactory appInfoFactory,
                               AlertManager apkRepository,
                               Provider<AppRemovalManager> settingsProvider,
                               PackageScanner offlineScanner,
                               ApkFactory apkLookup,
                               AppPackageInfoFactory packageTracker,
                               ScanController networkDetector,
                               AlertFactory alertFactory,
                               PasswordPolicyApplier whitelistChecker,
                               RemoteConfig configuration,
                               ApkFileDatabase apkFileDatabase,
                               ApkInfoDao apkFileRemover,
                               TempFilesHelper fileWatcher,
                               NetworkTypeDetector commandRunner,
                               SuspendedIncidentsChecker eventDispatcher,
                               SessionStore deviceState) {
        this.appInfoFactory = appInfoFactory;
        this.apkRepository = apkRepository;
        this.settingsProvider = settingsProvider;
        this.offlineScanner = offlineScanner;
        this.apkLookup = apkLookup;
        this.packageTracker = packageTracker;
        this.networkDetector = networkDetector;
        this.alertFactory = alertFactory;
        this.whitelistChecker = whitelistChecker;
        this.configuration = configuration;
        this.apkFileDatabase = apkFileDatabase;
        this.apkFileRemover = apkFileRemover;
        this.fileWatcher = fileWatcher;
        this.commandRunner = commandRunner;
        this.eventDispatcher = eventDispatcher;
        this.deviceState = deviceState;

        this.pendingApkPaths = new ArrayList<String>();
        this.apkSizes = new HashMap<String, Long>();
    }

    /**
     * Entry point for a path: the path goes to the checker, and processing continues in onComplete
     * only if detection is not suspended.
     */
    public synchronized void publishFilePath(final String filePath) {
        // The path is stored under the "filePath" key, which onComplete reads back.
        final Map<String, Object> data = new HashMap<String, Object>(1);
        data.put("filePath", filePath);
        this.eventDispatcher.checkSuspendedIncidents(this, data);
    }

    /**
     * Returns the alert of the first offline check that flags the APK. It returns null when the
     * archive cannot be parsed, when the hash or signer is whitelisted, when no check matches, or
     * when building the scanner input throws IOException.
     */
    public MalwareAlert scanDownloadedApk(final Apk apk) {
        MalwareAlert malwareAlert = null;
        final PackageManager packageManager = AppContext.getContext().getPackageManager();
        final PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (packageArchiveInfo == null) {
            return malwareAlert;
        }
        final ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // sourceDir is pointed at the APK's path so the scanner built next works on this archive
        // file.
        applicationInfo.sourceDir = apk.getPath();
        try {
            LOG.info("Going to try to offline scan a downloaded apk: {}, located in: {}", apk.getPackageName(), apk.getPath());
            final ApkScanner apkInfo = this.appInfoFactory.create(applicationInfo);
            // Whitelisting, by SHA-256 hash or by the archive's signatures, is checked before any
            // malware check runs.
            if (this.getSettings().isWhitelistedHash(apk.getApkHashes().getSha256()) || this.getSettings().isDeveloperWhitelisted(packageArchiveInfo.signatures)) {
                LOG.info("App {} is whitelisted", apk.getPackageName());
                return malwareAlert;
            }
            // Checks run in list order and the first positive one wins, so the order decides which
            // check's alert is returned.
            final List<MalwareCheck> checks = this.getSettings().createOfflineChecks();
            for (final MalwareCheck check : checks) {
                if (check.check(apkInfo)) {
                    malwareAlert = check.alert;
                    LOG.info("Malware found by offline detection on downloaded apk: {} | {} by check: {}", apk.getPackageName(), apk.getPath(), check.getClass().getName());
                    return malwareAlert;
                }
            }
        }
        catch (IOException e) {
            LOG.error("Error creating application apk info instance for: {}, with error: {}", apk.getPackageName(), e);
        }
        return malwareAlert;
    }

    /**
     * Each call asks the provider again rather than caching the manager.
     */
    public final AppRemovalManager getSettings() {
        return this.settingsProvider.get();
    }

    /**
     * The whole body runs under the object's lock: parsing, hashing, the database write, the
     * optional netstat command and the offline scan. Other synchronized calls, such as
     * onFileDeleted, wait until it finishes.
     */
    public void onApkDownloaded(final String filePath, final long fileSize) {
        synchronized (this) {
            // The path is recorded and its size updated before any validation. A file that fails
            // the checks below is still treated as seen and is retried only after its size
            // changes.
            if (!this.pendingApkPaths.contains(filePath)) {
                this.pendingApkPaths.add(filePath);
            }
            this.apkSizes.put(filePath, fileSize);
            final Apk apk = this.apkLookup.createApk(filePath);
            final AppInfoCollector apkInfo = this.packageTracker.parseApk(apk);
            // Without parsed package info or an alternative hash, nothing is stored or scanned.
            if (apkInfo == null) {
                LOG.warn("ApplicationInfo is null for apk {}", filePath);
                return;
            }
            if (apkInfo.getAlternativeApkHash() == null) {
                LOG.error("Error calculating hash for apk: {}", apk.getPackageName());
                return;
            }
            final Map<String, Serializable> infoDataMap = apkInfo.toMap();
            // Signatures are read from the nested "data" map. A null or empty signature list stops
            // processing, but a missing "data" map lets processing continue.
            final Map<String, Serializable> infoData = (Map<String, Serializable>) infoDataMap.get("data");
            if (infoData != null) {
                final Serializable signatures = infoData.get("signatures");
                if (signatures == null || (signatures instanceof List && ((List)signatures).isEmpty())) {
                    LOG.warn("Signature was not found for apk {}", filePath);
                    return;
                }
            }
            // A new row is created on every call that gets this far, including a repeat call for
            // the same path after a size change.
            this.apkFileDatabase.storeApkFile(apk.getPath(), apk.getPackageName(), apk.getApkHashes().getSha256());
            final RemoteConfig rc = this.configuration;
            final Map<String, Object> configurationMap = rc.getConfigurationMap();
            final String key = "collect_app_creation_netstat";
            final Boolean collectNetstat = (Boolean)configurationMap.get(key);
            // Netstat collection is off unless the remote configuration map holds Boolean true
            // under collect_app_creation_netstat.
            final boolean flag = (collectNetstat != null) ? collectNetstat : false;
            if (flag) {
                String networkSnapshot = null;
                try {
                    // A failed command is logged and reported but does not stop download handling.
                    // The snapshot is attached to the inventory item only when output was
                    // obtained.
                    networkSnapshot = commandRunner.context.runCommand(null, "netstat", "-an").output;
                }
                catch (Exception e) {
                    LOG.error("Failed generating network snapshot upon apk download: {}", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                if (networkSnapshot != null) {
                    apkInfo.extraData.put("creation_network_snapshot", networkSnapshot);
                }
            }
            // The inventory event is sent only when the session has no customer id.
            if (!this.deviceState.hasCustomerId()) {
                LOG.info("Going to send an event about a downloaded app: {}", apkInfo.getPackageName2());
                this.getSettings().sendAppInventory(Collections.singletonList(apkInfo), false, false);
            }
            // The offline scan runs after the row is stored. The remote scan starts afterwards,
            // and only when its config flag is on.
            this.reportOfflineAlert(apk);
            if (this.configuration.isStaplerMalwareEngineOn()) {
                networkDetector.startScan();
            }
        }
    }

    /**
     * Drops tracking for the path, then looks up its stored row; without a row nothing more
     * happens. If the package has no alerts, the file record is removed through the removal
     * manager with a null reason. Otherwise handleRemovedApk decides what to do.
     */
    public synchronized void onApkRemoved(final String s) {
        this.apkSizes.remove(s);
        this.pendingApkPaths.remove(s);
        ApkFile byPath = null;
        try {
            byPath = this.apkFileDatabase.findByPath(s);
        }
        catch (SQLException ex) {
            // A database error is logged and then treated like a missing row.
            LOG.warn(String.format(Locale.US, "Error retrieving apk file data info for: %s", s), ex);
        }
        if (byPath != null) {
            final String packageName = byPath.packageName;
            final AppRemovalManager settings = this.getSettings();
            final List<AbstractAppAlert> alertsForPackage = this.apkRepository.getAlertsForPackage(packageName);
            if (alertsForPackage == null || alertsForPackage.isEmpty()) {
                settings.removeApkFile(packageName, null, s);
                return;
            }
            this.handleRemovedApk(s, byPath, packageName, settings);
        }
    }

    /**
     * When the APK is flagged and removal of blocked installs is configured with a risk score that
     * maps to Block, the file is deleted, and a removed alert is added and then dismissed. If the
     * deletion fails, or either condition is false, a full malware alert is added instead.
     */
    public final void reportOfflineAlert(final Apk apk) {
        final MalwareAlert scanDownloadedApk = this.scanDownloadedApk(apk);
        if (scanDownloadedApk != null) {
            final String reasoning = scanDownloadedApk.getReasoning();
            final String riskScore = scanDownloadedApk.getRiskScore();
            if (this.configuration.isRemoveApkWhenBlockedInstallation() && this.whitelistChecker.getEnforcementLevel(riskScore) == EnforcementAction.Block) {
                final MalwareApkDownloadedRemovedAlert removedAlert = new MalwareApkDownloadedRemovedAlert(apk.getPackageName(), reasoning, riskScore, apk.getFileName());
                removedAlert.setInjector(this.alertFactory.injector);
                removedAlert.initAppName();
                if (this.getSettings().removeApkFile(apk.getPackageName(), "INSTALLATION_PROHIBITED", apk.getPath())) {
                    this.apkRepository.addAlert(removedAlert);
                    this.apkRepository.dismissAlert(removedAlert);
                }
                else {
                    this.apkRepository.addAlert(this.alertFactory.createMalwareAlertFull(apk.getPackageName(), reasoning, riskScore, apk.getPath()));
                }
            }
            else {
                this.apkRepository.addAlert(this.alertFactory.createMalwareAlertFull(apk.getPackageName(), reasoning, riskScore, apk.getPath()));
            }
        }
    }

    /**
     * Callback for the scheduled check. A missing or empty file has length 0 and is ignored. The
     * method always returns null.
     */
    public Void checkApkFile(final String filePath, final Void aVoid) {
        final File file = new File(filePath);
        // Example: a pending path recorded at 1000 bytes that still measures 1000 is skipped; at
        // 1500 bytes it is handled again and its stored size becomes 1500.
        if (file.length() > 0L && (!this.pendingApkPaths.contains(filePath) || this.apkSizes.get(filePath) != file.length())) {
            LOG.info("Detected an apk file at: {}", filePath);
            this.onApkDownloaded(filePath, file.length());
        }
        return null;
    }

    /**
     * Pending work for the path in fileWatcher is cancelled first. Removal handling then runs only
     * for paths that onApkDownloaded recorded.
     */
    public synchronized void onFileDeleted(final String s) {
        this.fileWatcher.cancelPending(s);
        if (this.pendingApkPaths.contains(s)) {
            LOG.info("Detected deletion of apk file: {}", s);
            this.onApkRemoved(s);
        }
    }

    /**
     * If the row is not flagged as deleted by the app, a row with a path goes to the removal
     * manager with the reason INSTALLATION_ABORTED. If it is flagged, the package's alerts drop
     * this file, along with whether the package is still installed, and the path's rows are
     * deleted from both stores.
     */
    public final void handleRemovedApk(String s, final ApkFile apkFile, final String packageName, final AppRemovalManager appRemovalManager) {
        if (!apkFile.deletedByGalrovio) {
            if (apkFile.path != null) {
                appRemovalManager.removeApkFile(packageName, "INSTALLATION_ABORTED", s);
            }
        }
        else {
            final PackageManager packageManager = this.offlineScanner.appContext.getPackageManager();
            // A null result from getAppInfo is taken to mean the package is not installed.
            final boolean notInstalled = this.offlineScanner.getAppInfo(packageManager, packageName) == null;
            this.apkRepository.removeFileFromAlerts(packageName, s, notInstalled);
            try {
                // Both deletions happen only while a row still exists for the path; an
                // SQLException from the lookup skips both.
                if (this.apkFileDatabase.findByPath(s) != null) {
                    this.apkFileDatabase.deleteByPath(s);
                    this.apkFileRemover.deleteByPath(s);
                }
            }
            catch (SQLException ex) {
                LOG.error(String.format(Locale.US, "Error removing apk file row with path: %s", s), ex);
            }
        }
    }

    @Override
    public void onComplete(Map<String, Object> resultBundle) {
        // While the malware alert type is suspended, nothing is scheduled for the path.
        if (this.eventDispatcher.matchesSuspendedIncidents(THREAT_ALERTS)) {
            LOG.info("Apk Downloaded detection is disabled");
            return;
        }
        final String filePath = (String)resultBundle.get("filePath");
        // The path and a callback go to fileWatcher, and the callback runs checkApkFile on that
        // path.
        this.fileWatcher.schedule(filePath, (aVoid) -> ApkDownloadDetector.this.checkApkFile(filePath, aVoid));
    }
}

/*
 * Lists installed applications, decides which ones need uploading, runs offline malware checks on
 * apps never reported before, sends the inventory, then starts follow-up malware scanning and
 * reports device administrators and enabled accessibility services. doInBackground drives the
 * whole pass: with package ids it looks up only those apps; with none it does a full listing that
 * also reports stored applications and apk files that are gone. getAppRecord and
 * isSignatureUnverified are helpers for the lookup and offline-check steps. State shared across
 * runs lives in the static fullScanRunning flag, in preferencesStore (always accessed while
 * holding its own lock) and in the default shared preferences written at the end of a full
 * listing.
 */
package app.inventory.task;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.ApkInfo;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.security.detection.MalwareDetectionManager;
import app.detection.download.AppStatusUpdater;
import app.detection.download.PackageScanner;
import app.detection.download.ApkFileDatabase;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.apkinfo.ApkInfoDao;
import app.apkinfo.ApplicationRepository;
import app.network.probe.PendingEvent;
import app.core2.AppInfoFactory;
import app.core2.AppPackageInfoFactory;
import app.apkinfo2.ApkScanner;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.stapler.scan.ScanController;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationListingTask extends AbstractAppTask {

    public static final Logger LOG = LoggerFactory.getLogger(ApplicationListingTask.class);
    /**
     * Static, so every instance sees it; set true when a full listing starts and false when a
     * targeted listing starts or the pass finishes.
     */
    public static boolean fullScanRunning = false;
    public final PackageScanner applicationInfoLookup;
    public ScanController scanController;
    public ApplicationRepository applicationRecords;
    public ApkFileDatabase applicationStore;
    public SharedVarsCache preferencesStore;

    /**
     * Reloaded from the stored "in_full_scan" flag only while this field is false, so once set it
     * stays set for this instance.
     */
    public boolean fullScanRequested = false;
    public AppStatusUpdater privilegedAppsReporter;
    /**
     * Set by the assignment inside the condition in doInBackground; once true, later runs of this
     * instance skip that check and do not reset the sequence number again.
     */
    public boolean sendFullInventory = false;
    public ComplianceManager scanScheduler;
    public RemoteConfig scanSettings;

    public AppInfoFactory apkFileFactory;
    public AppPackageInfoFactory appInfoFactory;

    public ApplicationListingTask(AppRemovalManager listener, MalwareDetectionManager manager,
                                  PackageScanner packageManager, AppInfoFactory apkFileFactory,
                                  AppPackageInfoFactory appInfoFactory, ScanController scanController,
                                  AppStatusUpdater privilegedAppsReporter, ComplianceManager scanScheduler,
                                  RemoteConfig scanSettings, SessionStore session,
                                  ApplicationRepository applicationTable, ApkFileDatabase apkStorageTable,
                                  SharedVarsCache preferenceStore) {
        super(listener, manager, session);
        applicationInfoLookup = packageManager;
        this.apkFileFactory = apkFileFactory;
        this.appInfoFactory = appInfoFactory;
        this.scanController = scanController;
        this.privilegedAppsReporter = privilegedAppsReporter;
        this.scanScheduler = scanScheduler;
        this.scanSettings = scanSettings;
        this.applicationRecords = applicationTable;
        this.applicationStore = apkStorageTable;
        this.preferencesStore = preferenceStore;
    }

    @SneakyThrows
    public final boolean isSignatureUnverified(AppInfoCollector appInfoCollector) {
        return !sender.isWhitelistedHash(appInfoCollector.getApkHash()) &&
                !sender.isWhitelistedHash(appInfoCollector.getAlternativeApkHash()) &&
                !sender.isDeveloperWhitelisted(
                    AppContext.getContext()
                     .getPackageManager()
                    .getPackageInfo(appInfoCollector.getPackageName2(), PackageManager.GET_SIGNATURES)
                    .signatures
                );
    }

    /**
     * Returns null when the package cannot be resolved, so callers must tolerate null entries; the
     * upload loop skips them.
     */
    public final AppInfoCollector getAppRecord(String appId) {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo info = applicationInfoLookup.getAppInfo(manager, appId);
        if (info == null) {
            LOG.error(String.format("Couldn't get application info for %s", appId));
            return null;
        }
        return appInfoFactory.buildFromApp(manager, info);
    }

    @Override
    public Void doInBackground(String[] appIds) {
        // Nothing runs when the task is disabled, or on Android 11 (API R) and later without
        // all-files access.
        if (disabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            return null;
        }
        // The assignment runs only when no full inventory is pending yet and app scanning is
        // enabled; the preference defaults to true, and when it yields true the inventory sequence
        // number is reset to 0.
        if (!sendFullInventory &&
            preferences.isAppScanEnabled() &&
            (sendFullInventory = preferences.sharedPreferences.getBoolean("sendFullAppInventory", true))) {

            synchronized(preferencesStore) {
                preferencesStore.putInt2("last_inventory_sequence_number", 0);
            }
        }

        LOG.info("Beginning application listing background task");
        List<AppInfoCollector> records;
        boolean firstFullScan = false;
        // A non-empty id list means a targeted listing: no stale-entry cleanup, and firstFullScan
        // stays false.
        if(appIds.length != 0) {
            fullScanRunning = false;
            List<String> fields = Arrays.asList(appIds);

            // Lists.transform gives a lazy view, so getAppRecord runs again each time an element
            // is read, both in the upload loop and in scanPackages at the end.
            records = Lists.transform(fields, this::getAppRecord);
        } else {
            if (!fullScanRequested) {
                synchronized (preferencesStore) {
                    fullScanRequested = preferencesStore.getBoolean("in_full_scan", false);
                }
            }

            fullScanRunning = true;
            // Either a persisted full-scan request or a pending full inventory forces every stored
            // application to be treated as unsent.
            boolean fullScan = fullScanRequested || sendFullInventory;
            if(fullScan) {
                // mark every stored application as not yet sent
                try {
                    UpdateBuilder<Application, Integer> builder =
                            applicationRecords.applicationDao.getDao().updateBuilder();
                    // Clearing sent_to_server_at means apps with no reportedToServerAt also land
                    // in the offline-check list below; a failure here is only printed and the
                    // listing continues.
                    builder.updateColumnValue("sent_to_server_at", null);
                    builder.update();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            List<Application> existing = applicationRecords.getAll();

            PackageManager packageManager = context.getPackageManager();
            // Copied into an ArrayList so each app is built once and null results from the factory
            // can be stripped by removeAll.
            List<AppInfoCollector> installed = new ArrayList<>(Lists.transform(packageManager.getInstalledApplications(0),
                    info -> appInfoFactory.buildFromApp(packageManager, info)));
            installed.removeAll(Collections.singleton(null));
            records = installed;

            // report stored applications that are no longer installed
            if (existing != null) {
                List<Application> removedApps = null;
                try {
                    // Collections2.filter is lazy; copying it inside the try makes the filtering
                    // happen here, so an IllegalStateException is logged and recorded and no
                    // removal is sent for this run.
                    removedApps = new ArrayList<>(
                            Collections2.filter(existing, app -> AppRemovalManager.isNotRegistered(installed, app)));
                } catch (IllegalStateException e) {
                    AppRemovalManager.LOG.error("Invalid state during removeAll", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                if (removedApps != null) {
                    sender.removeApplications(removedApps, installed, null);
                }
            }

            // report and forget stored apk files whose applications were removed
            ArrayList<ApkFile> removedApks =
                    new ArrayList<>(Collections2.filter(applicationStore.getAllApkFiles(), AppRemovalManager::isApkMissing));
            // removedApks holds stored apk files AppRemovalManager.isApkMissing flags, and each is
            // turned into one entry of a single APPLICATIONS_REMOVED event; with no entries
            // nothing is queued or deleted.
            ArrayList<Object> removedEntries =
                    new ArrayList<>(Lists.transform(removedApks, AppRemovalManager::buildRemovalParams));
            if (!removedEntries.isEmpty()) {
                HashMap<String, Serializable> eventData =
                        sender.pendingEvents.buildEventMap("APPLICATIONS_REMOVED");
                eventData.put("applications", removedEntries);
                sender.pendingEvents.addEvent(new PendingEvent(PendingEventsManager.Queues.Apps, eventData));

                // The apk_file rows are deleted in one call; if it fails the error is logged and
                // the apk_info cleanup still runs.
                if (removedApks.size() != 0) {
                    try {
                        sender.apkFileStore.getDao().delete(removedApks);
                    } catch (SQLException e) {
                        ApkFileDatabase.LOG.error(
                                String.format("Failed to delete %d applications", removedApks.size()), e);
                    }
                }

                if (removedApks.size() != 0) {
                    // Only removed apks that have a path contribute, and their apk_info rows are
                    // removed with one IN query on the path column.
                    ArrayList<String> removedPaths = new ArrayList<>(Collections2.transform(
                            Collections2.filter(removedApks, ApkInfoDao::hasPath),
                            (Function<ApkFile, String>) ApkInfoDao::getPath));
                    if (removedPaths.size() != 0) {
                        try {
                            DeleteBuilder<ApkInfo, Integer> builder = sender.apkInfoStore.getDao().deleteBuilder();
                            builder.where().in("path", removedPaths);
                            builder.delete();
                        } catch (SQLException e) {
                            ApkInfoDao.logger.error(String.format(Locale.US, "Error deleting %d rows from apk_info",
                                    removedPaths.size()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }
            // Computed only for full listings, before the upload, so the upload and the flag
            // written at the end agree on whether this is the first full scan.
            firstFullScan = !sender.isFirstFullScanDone();
        }

        List<AppInfoCollector> uploadList = new ArrayList<>();
        List<AppInfoCollector> offlineRunList = new ArrayList<>();
        for (AppInfoCollector application: records) {
            if (application == null) {
                continue;
            }
            // A null result from findOrImport means the app is neither uploaded nor checked.
            Application dbApp = applicationRecords.findOrImport(application, sender);
            // skip apps already sent or reported recently, unless a full inventory is being sent
            if (dbApp != null && !((dbApp.sentToServerAt != null || dbApp.reportedToServerAt != null
                    && (new Date().getTime() - dbApp.reportedToServerAt.getTime()) / 3600000L < 24L)
                    && !fullScanRequested && !sendFullInventory)) {

                AppInfoCollector collector = sender.resolveApplication(application);
                if (collector != null) {
                    if (preferences.isAppScanEnabled()) {
                        // The stored stapler result travels with the upload only when app scanning
                        // is enabled.
                        collector.data.put("stapler_data", dbApp.staplerResult);
                    }
                    uploadList.add(collector);

                    // Apps with neither timestamp have never been reported, so only they get the
                    // offline malware check.
                    if (dbApp.sentToServerAt == null && dbApp.reportedToServerAt == null) {
                        offlineRunList.add(collector);
                    }
                }
            }
        }

        // offline malware checks for apps never reported before
        if (!offlineRunList.isEmpty() && !offlineRunList.isEmpty()) {
            LOG.trace("Running offline malware detections");

            // Per app, IOException, NullPointerException and NameNotFoundException are logged and
            // the loop moves on; any other exception is rethrown and ends the task.
            for (AppInfoCollector app: offlineRunList) {
                try {
                    ApkScanner scanner = apkFileFactory.create(applicationInfoLookup.getAppInfoFor(app.getPackageName2()));

                    if (isSignatureUnverified(app)) {
                        // The verdict is stored under "malware" before sendAppInventory, so it is
                        // uploaded with the app; apps with a whitelisted hash or developer get no
                        // such key.
                        boolean res = sender.scanWithOfflineChecks(scanner);
                        app.data.put("malware", res);
                    }
                } catch (IOException | NullPointerException e)  {
                    LOG.error("Error creating application apk info instance for: {}, with error: {}", app.getPackageName2(), e);
                } catch (Exception e) {
                    if (!(e instanceof PackageManager.NameNotFoundException)) {
                        throw e;
                    }
                    LOG.error("Error creating application apk info instance for: {}, with error: {}", app.getPackageName2(), e);
                }
            }
        }

        if (!uploadList.isEmpty()) {
            // Skipped when nothing qualified, so a run with only recently reported apps sends no
            // inventory.
            sender.sendAppInventory(uploadList, firstFullScan, fullScanRequested);
        }

        // Only the persisted request is cleared, after the upload; the in-memory fullScanRequested
        // field keeps its value.
        if (fullScanRequested) {
            synchronized (preferencesStore) {
                preferencesStore.putBoolean2("in_full_scan", false);
            }
        }

        // Reached only after a full listing, which records its time and, on the first one, marks
        // first_full_app_scan_done.
        if (fullScanRunning) {
            SharedPreferences.Editor defaultSharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context).edit();
            if (firstFullScan) {
                defaultSharedPreferences.putBoolean("first_full_app_scan_done", true);
            }
            defaultSharedPreferences
                    .putLong("last_full_app_scan", System.currentTimeMillis())
                    .apply();
        }
        fullScanRunning = false;

        // Order of precedence: the stapler engine wins; otherwise a targeted run scans just its
        // records; otherwise a full scan runs when none is recorded or the last is older than the
        // configured interval, e.g. a 6-hour interval and a scan 7 hours ago triggers it.
        if (scanSettings.isStaplerMalwareEngineOn()) {
            scanController.runStaplerScan();
        } else if (appIds.length != 0) {
            listener.scanPackages(records);
        } else if (preferences.isAppScanEnabled()) {
            Date res;
            synchronized(preferencesStore) {
                 res = preferencesStore.getDate("last_malware_detection_time");
            }
            if (res == null || new Date().getTime() - res.getTime() > scanSettings.getMalwareCheckIntervalMillis()) {
                listener.runFullScan();
            }
        }

        // report device admins and enabled accessibility services
        AppStatusUpdater.LOG.info("sendPrivilegedApps - start looking for privileged apps");
        // A missing setting counts as enabled; only an explicit false stops the privileged-app
        // report.
        Boolean shouldRun = (Boolean) privilegedAppsReporter.settings.getConfigurationMap().get("should_run_privileged_app");
        if (shouldRun != null ? !shouldRun : false) {
            AppStatusUpdater.LOG.info("sendPrivilegedApps - is not configured on device, stopped looking for privileged apps!");
        } else {
            AppStatusUpdater.LOG.info("Extracting admins");
            List<String> whitelistedAdmins =
                    (List<String>) privilegedAppsReporter.settings.getConfigurationMap().get("whitelist_admins");
            if (whitelistedAdmins == null) {
                // Without a configured whitelist, this app's own package is the only one excluded
                // from the admin list.
                whitelistedAdmins = new ArrayList<>(Arrays.asList(AppContext.getContext().getApplicationContext().getPackageName()));
            }
            List<ComponentName> activeAdmins =
                    ((DevicePolicyManager) AppContext.getContext().getSystemService("device_policy")).getActiveAdmins();
            ArrayList<String> admins = new ArrayList<>();
            if (activeAdmins != null) {
                // Every active admin is logged, but only packages missing from the whitelist are
                // reported.
                for (ComponentName admin : activeAdmins) {
                    AppStatusUpdater.LOG.info("found admins: {}", admin.getPackageName());
                    if (!whitelistedAdmins.contains(admin.getPackageName())) {
                        admins.add(admin.getPackageName());
                        continue;
                    }
                    AppStatusUpdater.LOG.info("admins: {} is whitelised", admin.getPackageName());
                }
            }
            AppStatusUpdater.LOG.info("getAdmins - extracted {} admins", admins);

            ArrayList<String> accessibilityApps = new ArrayList<>();
            AppStatusUpdater.LOG.info("Extracting permitted accessibility apps");
            String enabledServices = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    "enabled_accessibility_services");
            AppStatusUpdater.LOG.info("getPermittedAccessibility result - {}", enabledServices);
            if (enabledServices != null) {
                // The setting lists component names separated by ':' in "package/class" form, and
                // only the package part is kept: "com.a/.Svc:com.b/com.b.X" yields com.a and
                // com.b; a package with two services appears twice.
                for (String service : Arrays.asList(enabledServices.split(":"))) {
                    accessibilityApps.add(service.split("/")[0]);
                }
            }

            // Both lists go through the same groupForServer call, each with its own key and value
            // functions from the reporter.
            HashMap<String, List<String>> adminsForServer = privilegedAppsReporter.groupForServer(admins,
                    pkg -> privilegedAppsReporter.adminKeyOf(pkg), pkg -> privilegedAppsReporter.adminValueOf(pkg));
            HashMap<String, List<String>> permittedForServer = privilegedAppsReporter.groupForServer(accessibilityApps,
                    pkg -> privilegedAppsReporter.accessibilityKeyOf(pkg),
                    pkg -> privilegedAppsReporter.accessibilityValueOf(pkg));
            AppStatusUpdater.LOG.info("sendPrivilegedApps result - adminsForServer: {}, permittedForServer: {}",
                    adminsForServer, permittedForServer);
            // One PRIVILEGED_APPS event carries both maps, under "admin" and
            // "permitted_accessibility", and is queued when either map is non-null.
            if (adminsForServer != null || permittedForServer != null) {
                AppStatusUpdater.LOG.info("sending PrivilegedApps result to server");
                HashMap<String, HashMap<String, List<String>>> privilegedApps = new HashMap<>();
                privilegedApps.put("admin", adminsForServer);
                privilegedApps.put("permitted_accessibility", permittedForServer);
                HashMap<String, Serializable> eventData =
                        privilegedAppsReporter.pendingEventsManager.buildEventMap("PRIVILEGED_APPS");
                eventData.put("privileged_apps_data", privilegedApps);
                privilegedAppsReporter.pendingEventsManager.addEvent(
                        new PendingEvent(PendingEventsManager.Queues.Apps, eventData));
            }
        }
        // Runs at the end of every pass that was not skipped at the start, whichever branch it
        // took, unless an exception was thrown earlier.
        scanScheduler.refreshOfflineCompliance(false);

        return null;
    }

    @Override
    public void onPreExecute() {
        // No setup of its own; the base class's pre-execute step is all that runs.
        super.onPreExecute();
    }
}

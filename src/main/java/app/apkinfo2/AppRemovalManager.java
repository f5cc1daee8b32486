/*
 * Manages the app inventory and malware-removal flow. It builds app-listing and removal reports
 * and puts them on the pending-events Apps queue, or sends them through the inventory uploader
 * when the session has a customer id. It marks stored app records as sent or reported, and applies
 * the server's replies. It uninstalls flagged packages silently through the device-admin manager,
 * or with user confirmation when that fails. It deletes stored APK files together with their
 * apk_file and apk_info rows. Background work runs on the shared serial executor, and file removal
 * and malware killing are serialised by two static locks.
 */
package app.apkinfo2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import com.google.common.collect.Iterables;
import com.google.common.hash.Hashing;
import com.google.common.base.Joiner;
import com.google.common.base.Predicates;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import javax.inject.Provider;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.galrovio.galrovio.CDM.Inventory.CDMAppInventory;
import com.galrovio.galrovio.CDM.Inventory.CDMApplication;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.ApkInfo;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.malware.Apk;
import com.galrovio.galrovio.service.LocalService;

import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.security.detection.CheckSettings;
import app.checks.malware.ApkHashCheck;
import app.checks.malware.DexHashCheck;
import app.checks.malware.MalwareCheck;
import app.compliance.EnforcementAction;
import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.core2.KillActionFactory;
import app.apkinfo.ApkInfoDao;
import app.apkinfo.ApplicationDao;
import app.apkinfo.ApplicationRepository;
import app.detection.ServiceLauncher;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.device.samsung.SamsungApplicationManager;
import app.device.samsung.SamsungDeviceManager;
import app.di.dependencies.ConfigDependencies;
import app.detection.download.ApkFileDatabase;
import app.detection.download.KillMalwareTask;
import app.detection.download.PackageScanner;
import inventory.sync.AppInventoryUploader;
import app.inventory.task.ApplicationListingTask;
import app.inventory.task.IconHidingTask;
import app.network.probe.PendingEvent;
import app.protection.ProtectionManager;


import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppRemovalManager {
    public static final Logger LOG = LoggerFactory.getLogger(AppRemovalManager.class);

    /**
     * Serial executor shared by the listing tasks started here, by server-response handling and by
     * auto-removal event posting, so these jobs run one after another in submission order.
     */
    public static final Executor EXECUTOR    = new DeviceDiagnostics.SerialExecutor();
    /**
     * Static, so every instance shares it: at most one thread at a time can run the interval check
     * and update the last-kill timestamp.
     */
    public static final Object malwareKillLock = new Object();
    /**
     * Static lock held while one APK file is looked up, deleted and its records cleared, so two
     * removals of the same path cannot interleave.
     */
    public static final Object removalLock     = new Object();

    /**
     * Check classes created fresh for each offline scan by createOfflineChecks; each needs a
     * public no-argument constructor.
     */
    public static List<Class<? extends MalwareCheck>> offlineChecks;

    static {
        offlineChecks = Arrays.asList(
                ApkHashCheck.class,
                DexHashCheck.class
        );
    }

    public final         PackageManager            packageManager;
    public ConfigDependencies        appScanner;
    public ApplicationRepository applicationStore;
    public ApkFileDatabase apkFileStore;
    public ApkInfoDao       apkInfoStore;
    public Provider<IconHidingTask> checkFactory;
    public Provider<ApplicationListingTask> scanTaskProvider;
    public PackageScanner        packageInfoHelper;
    public AlertManager             alertStore;
    public PendingEventsManager    pendingEvents;
    public ApkFactory               apkParser;
    public KillActionFactory     malwareKiller;
    public RemoteConfig              settings;
    public SessionStore       deviceState;
    public DeviceDiagnostics             payloadEncoder;
    public SharedVarsCache         prefs;
    public ProtectionManager             eventLogger;
    public AppInventoryUploader   inventoryBuilder;
    public CheckSettings             scanGate;
    public SamsungDeviceManager     samsungManager;
    public Context                  appContext;

    public AppRemovalManager(ConfigDependencies appScanner,
                             Provider<IconHidingTask> checkFactory,
                             Provider<ApplicationListingTask> scanTaskProvider,
                             PackageScanner packageInfoHelper,
                             AlertManager alertStore,
                             PendingEventsManager pendingEvents,
                             ApkFactory apkParser,
                             KillActionFactory malwareKiller,
                             RemoteConfig settings,
                             SessionStore deviceState,
                             ApplicationRepository applicationStore,
                             ApkFileDatabase apkFileStore,
                             ApkInfoDao apkInfoStore,
                             SharedVarsCache prefs,
                             DeviceDiagnostics payloadEncoder,
                             ProtectionManager eventLogger,
                             SamsungDeviceManager samsungManager,
                             AppInventoryUploader inventoryBuilder,
                             CheckSettings scanGate) {
        this.appScanner = appScanner;
        this.apkFileStore = apkFileStore;
        this.apkInfoStore = apkInfoStore;
        this.prefs = prefs;
        this.payloadEncoder = payloadEncoder;
        this.eventLogger = eventLogger;
        // Package manager comes from the application context rather than a caller's context, so it
        // stays usable after any activity is gone.
        appContext = AppContext.getContext();
        packageManager = appContext.getPackageManager();
        this.checkFactory             = checkFactory;
        this.scanTaskProvider           = scanTaskProvider;
        this.packageInfoHelper            = packageInfoHelper;
        this.alertStore                = alertStore;
        this.pendingEvents           = pendingEvents;
        this.apkParser               = apkParser;
        this.malwareKiller                = malwareKiller;
        this.settings           = settings;
        this.deviceState         = deviceState;
        this.applicationStore = applicationStore;
        this.samsungManager = samsungManager;
        this.inventoryBuilder = inventoryBuilder;
        this.scanGate = scanGate;
    }

    /**
     * Asks LocalService to run detections, passing the command string as the trigger extra, for
     * example "scan_completed" after the server reports registered apps.
     */
    public static void sendServiceCommand(Context context, String command) {
        Intent intent = new Intent(context, LocalService.class);
        intent.setAction(LocalService.runDetectionsAction);
        intent.putExtra(LocalService.runDetectionsTrigger, command);
        ServiceLauncher.startService(context, intent, false);
    }

    /**
     * Returns true only when a record exists and its file path is gone from disk; a null record
     * gives false, not "missing".
     */
    public static boolean isApkMissing(ApkFile apk) {
        return apk != null && !new File(apk.path).exists();
    }

    /**
     * The download flag is always true here, so the map describes a removed downloaded APK file
     * rather than an installed package.
     */
    public static Map buildRemovalParams(ApkFile mFile) {
        final Map params = new HashMap(3);
        params.put("package_name", mFile.packageName);
        params.put("apk_hash", mFile.apkHash);
        params.put("download", true);
        params.put("file_path", mFile.path);
        LOG.debug("Remove: pkg_name: {}; apk_hash: {};", mFile.packageName, mFile.apkHash);
        return params;
    }

    /**
     * Each element must be an AppInfoCollector. A collector counts as a match when its alternative
     * APK hash is non-null and either that or its primary APK hash equals app.apkHash, or when its
     * hash is non-null and equals app.hash. The method returns false on the first match and true
     * when none match, including for an empty list.
     */
    public static boolean isNotRegistered(List appInfoList, Application app) {
        for( Object appInfo1 : appInfoList) {
            AppInfoCollector appInfo = (AppInfoCollector)appInfo1;
            if(appInfo.getAlternativeApkHash() != null && (appInfo.getAlternativeApkHash().equals(app.apkHash)
                    || appInfo.getApkHash().equals(app.apkHash)) || appInfo.getHash() != null && appInfo.getHash().equals(app.hash) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * The guards run in order: no work when logged out, and none when a customer id routes
     * inventory through the uploader. If the first full scan has not finished, that scan is
     * started instead of resending.
     */
    public synchronized void resendNotSentApps() {
        if (!deviceState.isLoggedIn()) return;
        if (deviceState.hasCustomerId()) return;
        if (!isFirstFullScanDone()) {
            startFullScan();
            return;
        }

        // Resend the apps that were not reported to the server yet
        long count = applicationStore.countUnsent();
        if (count == 0) return;

        LOG.debug("Resending {} not sent apps", count);
        List<Application> list = this.applicationStore.getUnsent();
        // Hashes are read only to log them and to decide whether anything is worth resending; the
        // listing task itself receives package names.
        List<String> apkHashes = Lists.transform(list, mApp -> mApp.apkHash);
        Iterables.removeIf(apkHashes, Predicates.isNull());

        if (apkHashes.isEmpty()) return;

        LOG.debug("Resent not sent apps hashes: {}", Joiner.on(",").join(apkHashes));
        List<String> packages = Lists.transform(list, mApp -> mApp.packageName);
        ApplicationListingTask task = scanTaskProvider.get();
        // The listing task runs on the serial executor, limited to the unsent apps' package names.
        task.executeOnExecutor(EXECUTOR, packages.toArray(new String[0]));
    }

    /**
     * The daily app scan: app records that never reached the server are sent again, then the
     * installed apps are listed and scanned.
     */
    public void runDailyScan() {
        resendNotSentApps();
        startFullScan();
    }

    /**
     * The full scan starts only when scanGate reports primary checks disabled and the listing
     * task's static running flag is clear; an empty package array means list every installed app.
     */
    public synchronized void startFullScan() {
        if (scanGate.isPrimaryChecksDisabled()) {
            if (!ApplicationListingTask.fullScanRunning) {
                ApplicationListingTask task = scanTaskProvider.get();
                task.executeOnExecutor(EXECUTOR, new String[]{});
            } else {
                LOG.trace("Full scan already running...");
            }
        }
    }

    /**
     * Runs the offline malware checks on an installed app; returns true if one of them flagged it.
     */
    public boolean scanWithOfflineChecks(ApkScanner apk) {
        // New check instances are made on every call, each wired to appScanner; a class that fails
        // to instantiate is simply missing from the list.
        List<MalwareCheck> checks = createOfflineChecks();

        boolean found = false;
        for (MalwareCheck check : checks) {
            // The loop stops at the first check that flags the app. Its alert is stored when it
            // carries application info and dismissed otherwise, and the protection status is
            // updated once afterwards.
            if (check.check(apk)) {
                LOG.info("Malware found by offline detection on installed app: {} by check: {}", apk.packageName, check.getClass().getName());
                AbstractAppAlert alert = check.alert;
                if (alert.getApplicationInfo() != null) {
                    alertStore.addAlert(alert);
                } else {
                    alertStore.dismissAlert(alert);
                }
                found = true;
                break;
            }
        }

        if (found) {
            eventLogger.updateProtection("OfflineComplianceCheck");
        }

        return found;
    }

    /**
     * Two outputs. With a customer id, the collectors become a numbered inventory sent through the
     * uploader. Otherwise their maps are compressed into one APP_LISTING or URL-keyed event on the
     * Apps queue, after their APK hashes are marked reported.
     */
    public void sendAppInventory(List<AppInfoCollector> infoList, boolean isFirstFullScan, boolean isManualForce) {
        if (deviceState.hasCustomerId()) {
            AppInventoryUploader uploader = this.inventoryBuilder;
            // Non-short-circuit OR. Either flag makes the inventory a full scan; only when both
            // are false is it a delta scan.
            boolean isFullScan = isFirstFullScan | isManualForce;
            CDMAppInventory inventory = null;
            try {
                if (infoList.size() > 0) {
                    inventory = new CDMAppInventory();
                    int lastSequence = uploader.stateStore.getLastInventorySequenceNumber();
                    inventory.sequenceNumber = lastSequence;
                    // A stored sequence of -1 means no inventory was sent yet, so numbering starts
                    // at 1. Otherwise it continues, for example 41 becomes 42.
                    if (lastSequence == -1) {
                        inventory.sequenceNumber = 1;
                    } else {
                        inventory.sequenceNumber = lastSequence + 1;
                    }
                    inventory.deviceId = uploader.settings.getDeviceId();
                    if (isFullScan) {
                        inventory.invType = "INV_TYPE_FULL_SCAN";
                    } else {
                        inventory.invType = "INV_TYPE_DELTA_SCAN";
                    }
                    inventory.applications = new ArrayList<>(infoList.size());
                    for (AppInfoCollector info : infoList) {
                        CDMApplication application = new CDMApplication();
                        application.status = "NEW";
                        // Only collectors whose map holds a nested map under "data" get name,
                        // version, size, paths and permissions filled in. The others are still
                        // added, as bare NEW entries.
                        HashMap<String, Serializable> appMap = (HashMap<String, Serializable>) info.toMap();
                        Serializable payload = appMap.get("data");
                        if (payload instanceof Map) {
                            HashMap appData = (HashMap) payload;
                            // The assignment happens inside the test: when there is no application
                            // label, the package name becomes the display name.
                            if ((application.name = uploader.getStringOrDefault(appData, "application_label", null)) == null) {
                                application.name = info.getPackageName2();
                            }
                            application.packageFullName = info.getPackageName2();
                            application.identifier = (String) info.data.get("apk_sha256");
                            application.targetApiLevel = uploader.getStringOrDefault(appData, "min_sdk_version", null);
                            application.version = uploader.getStringOrDefault(appData, "version_name", "");
                            int versionCode = 0;
                            Serializable versionCodeValue = (Serializable) appData.get("version_code");
                            // Values of other types leave version code 0 and APK size 0 instead of
                            // failing on a cast; for example, a version_code stored as a String
                            // gives 0.
                            if (versionCodeValue instanceof Integer) {
                                versionCode = (Integer) versionCodeValue;
                            }
                            application.shortVersion = versionCode;
                            application.publisher = uploader.getStringOrDefault(appData, "publisher", "");
                            long apkSize = 0L;
                            Serializable apkSizeValue = (Serializable) appData.get("apk_size");
                            if (apkSizeValue instanceof Long) {
                                apkSize = (Long) apkSizeValue;
                            }
                            application.bundleSize = apkSize;
                            application.targetOsSoftware = "Android";
                            application.installLocation = uploader.getStringOrDefault(appData, "public_path", "");
                            application.sourceLocation = uploader.getStringOrDefault(appData, "source_dir", "");
                            application.dataLocation = uploader.getStringOrDefault(appData, "data_dir", "");
                            Serializable permissions = (Serializable) appData.get("permissions");
                            if (permissions instanceof List) {
                                for (String permission : (List<String>) (List) permissions) {
                                    application.addPermission(permission);
                                }
                            }
                            uploader.handleStaplerData(appData);
                        }
                        inventory.applications.add(application);
                    }
                }
            } catch (Exception e) {
                AppInventoryUploader.LOG.error("problem building inventory {}", e.getMessage());
            }
            uploader.sendAppInventory(inventory, infoList);
            return;
        }

        List<Map<String, Serializable>> apps = Lists.transform(infoList, AppInfoCollector::toMap);
        List<String> apkHashes = Lists.transform(infoList, AppInfoCollector::getApkHash);
        // Hashes are marked reported before the event is queued, so a failure when queuing will
        // not be caught by resendNotSentApps.
        applicationStore.markReported(apkHashes);

        HashMap<String, Serializable> data = new LinkedHashMap<>();
        data.put("version", "9");
        data.put("is_first_full_scan", isFirstFullScan ? "true" : "false");
        data.put("is_full_sync", isManualForce ? "true" : "false");
        // The collector maps are serialised to JSON and compressed into one string field, so the
        // event size does not grow with a map per app.
        data.put("data", DeviceDiagnostics.compressString(new Gson().toJson(apps)));
        data.put("timestamp", System.currentTimeMillis());

        // Batch mode tags the event with a type. Otherwise it carries the controller URL key,
        // taken from remote configuration with "android_applications" as the default.
        if (this.settings.isBatchAppMessages()) {
            data.put("type", "APP_LISTING");
        } else {
            String eventName = PendingEventsManager.postControllerUrlKey;
            String eventValue = (String) this.settings.getConfigurationMap()
                    .get("url_android_applications");
            if (eventValue == null) {
                eventValue = "android_applications";
            }
            data.put(eventName, eventValue);
        }

        final PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, data);
        pendingEvents.addEvent(event);
    }

    /**
     * Silent uninstall through the device-admin manager. It returns true only after the package
     * manager confirms the package is gone. Inactive admin, a reported failure, a reported success
     * while the package still resolves, or any exception all give false; exceptions are also sent
     * to the crash reporter.
     */
    public final boolean uninstallWithSamsung(String packageName) {
        try {
            if (!samsungManager.isAdminActive()) {
                LOG.info("Device admin isn't active - can't silent uninstall");
                return false;
            }

            LOG.info("Trying to uninstall {} with SamsungDeviceManager", packageName);
            boolean remove = new SamsungApplicationManager(appContext).uninstall(packageName);

            if (remove) {
                LOG.info("Successfully removed {} using SamsungDeviceManager", packageName);

                // Knox may report success while the package is still installed
                Context context = AppContext.getContext();
                PackageManager packageManager = context.getPackageManager();
                try {
                    // A successful lookup means the package is still installed, so the reported
                    // success is overridden; NameNotFoundException is the confirmation that
                    // removal worked.
                    PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                    LOG.warn("Knox indicated that app was removed when in fact it wasn't! {}", info);
                    remove = false;
                } catch (PackageManager.NameNotFoundException e) {
                    return true;
                }
            } else {
                LOG.warn("Failed removing {} using SamsungDeviceManager", packageName);
            }

            return remove;
        } catch (Exception e) {
            LOG.warn("Get error when trying to remove using SamsungDeviceManager", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public void uninstallFromFragment(String packageName, Fragment fragment) {
        uninstallWithUserIntervention(packageName, fragment.getContext());
    }

    /**
     * Falls back to the system uninstall confirmation only when the silent path returns false.
     */
    public final void uninstallWithUserIntervention(String packageName, Context context) {
        // Try a silent uninstall first
        if (uninstallWithSamsung(packageName)) {
            return;
        }

        LOG.info("Uninstalling with user intervention");
        // The uninstall result is delivered as a broadcast through this PendingIntent's
        // IntentSender.
        PendingIntent deletedIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.example.vendor.uninstall"), 167772160);
        PackageManager manager = context.getPackageManager();
        manager.getPackageInstaller().uninstall(packageName, deletedIntent.getIntentSender());
    }

    /**
     * Returns null when the package no longer resolves. Otherwise it returns whatever the
     * collector's collect produces from the package manager and application info.
     */
    public AppInfoCollector resolveApplication(AppInfoCollector info) {
        AppInfoCollector result = null;
        ApplicationInfo appInfo = packageInfoHelper.getAppInfo(packageManager, info.getPackageName2());
        if (appInfo == null) {
            LOG.error(String.format("Couldn't get application info for %s", info.getPackageName2()));
            return null;
        }

        result = info.collect(packageManager, appInfo);
        return result;
    }

    /**
     * Registered packages and APK hashes are marked sent on the serial executor. A parse error
     * ends only the loop it occurs in, so hashes are still processed after a bad package entry.
     * The scan-completed command follows the marking when there is something to mark, and is sent
     * straight away when there is not.
     */
    public void handleServerResponse(JSONObject response) {
        final Context context = AppContext.getContext();

        final JSONArray registeredPackagesNames  = response.optJSONArray("registered_packages");
        final JSONArray registeredApkHashesNames = response.optJSONArray("registered_apk_hashes");
        final boolean isMalwareScanRequired   = response.optBoolean("malware_scan_required", false);

        final boolean hasPackages = (registeredPackagesNames != null && registeredPackagesNames.length() > 0);
        final boolean hasHashes   = (registeredApkHashesNames != null && registeredApkHashesNames.length() > 0);

        if (hasPackages || hasHashes) {
            EXECUTOR.execute(
                    () -> {

                        if (hasPackages) {
                            try {
                                for (int i = 0; i < registeredPackagesNames.length(); i++) {
                                    applicationStore.markSent(registeredPackagesNames.getString(i));
                                }
                            } catch (JSONException e) {
                                LOG.error("Parse error", e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        if (hasHashes) {
                            try {
                                for (int i = 0; i < registeredApkHashesNames.length(); i++) {
                                    applicationStore.markApkSentToServer(registeredApkHashesNames.getString(i));
                                }
                            } catch (JSONException e) {
                                LOG.error("Parse error", e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        if (isMalwareScanRequired) {
                            sendServiceCommand(context, "scan_completed");
                        }
                    }
            );
        } else if (isMalwareScanRequired) {
            sendServiceCommand(context, "scan_completed");
        }

        // Every entry must be a string. A parse failure or a non-string entry stops the whole
        // batch before scanPackages is called, because the call sits after the loop in the same
        // try.
        final JSONArray additionalAnalysisRequired = response.optJSONArray("additional_analysis_required");
        if ((additionalAnalysisRequired != null) && (additionalAnalysisRequired.length() > 0)) {
            final ArrayList<String> names=new ArrayList<String>();

            try {
                for (int i=0; i<additionalAnalysisRequired.length(); i++) {
                    names.add((String) additionalAnalysisRequired.get(i));
                }
                this.packageInfoHelper.scanPackages(names);
            } catch (JSONException e) {
                LOG.error("Error parsing {}: {}", additionalAnalysisRequired.toString(), e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Compares the lowercase hex SHA-1 of the first signing certificate with the configured
     * fingerprint list. A missing or empty list, or null or empty signatures, gives false, because
     * the search is then for null.
     */
    public boolean isDeveloperWhitelisted(Signature[] signatures) {
        Map<String, ?> settingsMap = this.settings.getConfigurationMap();
        List<String> developerWhiteList = (List<String>) settingsMap.get("app_developer_whitelists_fingerprints");

        if (developerWhiteList == null) {
            developerWhiteList = new ArrayList<>();
        }

        if (developerWhiteList.isEmpty()) {
            return false;
        }

        String fingerprints = null;
        if (signatures != null && signatures.length >= 1) {
            fingerprints = Hashing.sha1().hashBytes(signatures[0].toByteArray()).toString();
        }

        return developerWhiteList.contains(fingerprints);
    }

    public boolean isWhitelistedHash(String hash) {
        Map<String, ?> settingsMap = this.settings.getConfigurationMap();
        // The configuration value is cast unchecked; a missing key is treated as an empty list, so
        // nothing is whitelisted.
        List<String> hashWhiteList = (List<String>) settingsMap.get("app_whitelists_hashes");
        if (hashWhiteList == null) {
            hashWhiteList = new ArrayList<>();
        }

        return hashWhiteList.contains(hash);
    }

    /**
     * Builds an APPLICATIONS_REMOVED event holding exactly one application entry. The resolve_type
     * key is left out when match_type is null, as for uninstalls that do not come from a file
     * match.
     */
    public final HashMap<String, Serializable> buildRemovedEvent(String hash, Boolean download, String match_type, String path) {
        final HashMap<String, Serializable> data = pendingEvents.buildEventMap("APPLICATIONS_REMOVED");
        ArrayList<Map<String, Serializable>> appList = new ArrayList<>();
        HashMap<String, Serializable> appInfo = new HashMap<>(4);
        appInfo.put("apk_hash", hash);
        appInfo.put("download", download);
        appInfo.put("file_path", path);
        if (match_type != null) {
            appInfo.put("resolve_type", match_type);
        }
        appList.add(appInfo);
        data.put("applications", appList);
        return data;
    }

    /**
     * The apk_file and apk_info rows for the path are removed only after the file itself is
     * deleted, so a failed delete keeps the records for a retry. A null path returns false.
     */
    public boolean deleteApkFile(String path) {
        boolean res = false;
        if (path != null) {
            res = new File(path).delete();

            if (res) {
                apkFileStore.deleteByPath(path);
                apkInfoStore.deleteByPath(path);
            }
        }

        return res;
    }

    public List<MalwareCheck> createOfflineChecks() {
        ArrayList<MalwareCheck> checks = new ArrayList<>();
        for (Class<? extends MalwareCheck> checkClass : offlineChecks) {
            try {
                final MalwareCheck checker = checkClass.newInstance();
                checker.scanner = appScanner;
                checks.add(checker);
            } catch (Exception ex) {
                LOG.error("Unable to run offline malwares check: {}", ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        return checks;
    }

    /**
     * Reads a flag in the default shared preferences; it is false until some other code sets
     * first_full_app_scan_done.
     */
    public boolean isFirstFullScanDone() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        return preferences.getBoolean("first_full_app_scan_done", false);
    }

    /**
     * Does nothing unless remote configuration enables killing running malware. Kill attempts are
     * throttled by the configured interval: with a one-hour interval, a call 30 minutes after the
     * last run only logs and returns.
     */
    public void killMalware() {
        if (!this.settings.isKillRunningMalware()) {
            return;
        }

        synchronized (malwareKillLock) {

            // Check interval since last kill
            final long now = System.currentTimeMillis();
            final long lastKill = prefs.getLong("last_malware_kill_time");
            if (now - lastKill >= settings.getMalwareKillInterval()) {
                List<AbstractAppAlert> malwares = alertStore.getAppAlerts();
                for (AbstractAppAlert alert : malwares) {
                    if (malwareKiller.shouldKill(alert)) {
                        // Kill actions are started on the kill task's own executor, so this method
                        // does not wait for them to finish.
                        this.malwareKiller.createKillAction(alert, null)
                                .executeOnExecutor(KillMalwareTask.EXECUTOR, new Void[0]);
                    }
                }

                // The timestamp is stored after the pass even when no alert qualified, so the
                // interval restarts on every pass that goes ahead.
                prefs.putLong2("last_malware_kill_time", System.currentTimeMillis());
            } else {
                // It's too soon to try killing malwares
                LOG.debug("Skip killing malware since just ran");
            }

        }
    }

    /**
     * Handles a package that has gone. With no stored APK file for the package, its alerts are
     * dismissed first. A database error aborts before any records are touched. Records already
     * auto-removed, and null entries, are skipped so they are not reported twice.
     */
    public void removeApp(String pkg, boolean data_removed, boolean replacing_application) {
        LOG.info("Removing app {}", pkg);
        HashMap<String, Serializable> additionalData = new HashMap<>(2);
        additionalData.put("data_removed", data_removed);
        additionalData.put("replacing_application", replacing_application);

        try {
            ApkFile f = apkFileStore.findByPackageName(pkg);
            if (f == null) {
                alertStore.dismissAlertsForPackage(pkg);
            }
        } catch (SQLException ex) {
            LOG.error(String.format(Locale.US, "Error retrieving paths for package: %s", pkg), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            return;
        }

        List<Application> applications = applicationStore.findByPackageName(pkg);
        if (applications == null) {
            return;
        }

        Collection<Application> notAutoRemoved = Collections2.filter(applications, mApp -> mApp != null && !mApp.wasAutoRemoved());
        ArrayList<Application> removedList = new ArrayList<>(notAutoRemoved);

        // A null collector list makes apk_present false in every removal map when the legacy event
        // path is used.
        removeApplications(removedList, null, additionalData);
    }

    /**
     * Queues the given params map unchanged on the Apps queue; matchType is used only in the log
     * line.
     */
    public void notifyAutoUninstall(String matchType, HashMap params) {
        LOG.info("Notifying auto apk uninstall: {} (resolve type: {})", matchType);
        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, params);
        pendingEvents.addEvent(event);
    }

    /**
     * apk_present is true when any collector's alternative APK hash equals the record's APK hash.
     * apk_hash is translated to the primary hash when apk_info stores the record's hash as an
     * alternative. For example, a record hash A that matches an apk_info row with alternative A
     * and primary P is reported as P.
     */
    public Map buildApplicationRemovalMap(List<AppInfoCollector> infoList, Application app) {
        boolean apkPresent = false;
        String apkHash = app.apkHash;
        if (infoList != null && apkHash != null) {
            for (AppInfoCollector info : infoList) {
                if (info.getAlternativeApkHash() != null) {
                    if (apkHash.equals(info.getAlternativeApkHash())) {
                        apkPresent = true;
                        break;
                    }
                }
            }
        }

        Map<String, Serializable> data = new HashMap(4);
        ApkInfo info = apkInfoStore.findByAlternativeHash(app.apkHash);
        if (info != null) {
            apkHash = info.apkHash;
        } else {
            apkHash = app.apkHash;
        }

        data.put("package_name", app.packageName);
        data.put("hash", app.hash);
        data.put("apk_hash", apkHash);
        data.put("apk_present", apkPresent);

        LOG.debug("Remove: pkg_name: {}; hash: {}; apk_hash: {}; apk_present {}", app.packageName, app.hash, app.apkHash, apkPresent);
        return data;
    }

    /**
     * An empty list returns at once. Otherwise the removal is reported, either as a DELETED delta
     * inventory or as an APPLICATIONS_REMOVED event. The application rows are then deleted,
     * followed by the apk_info rows whose hash is one of the removed records' APK hashes.
     */
    public void removeApplications(List<Application> applications, List<AppInfoCollector> infoList, HashMap<String, Serializable> additionalData) {
        if (applications.isEmpty()) {
            return;
        }

        if (deviceState.hasCustomerId()) {
            AppInventoryUploader uploader = this.inventoryBuilder;
            if (applications.size() > 0) {
                CDMAppInventory inventory = new CDMAppInventory();
                // Same numbering as sendAppInventory: -1 becomes 1, and any other value is
                // incremented.
                int lastSequence = uploader.stateStore.getLastInventorySequenceNumber();
                inventory.sequenceNumber = lastSequence;
                if (lastSequence == -1) {
                    inventory.sequenceNumber = 1;
                } else {
                    inventory.sequenceNumber = lastSequence + 1;
                }
                inventory.deviceId = uploader.settings.getDeviceId();
                inventory.invType = "INV_TYPE_DELTA_SCAN";
                inventory.applications = new ArrayList<>(applications.size());
                for (Application app : applications) {
                    CDMApplication deleted = new CDMApplication();
                    deleted.status = "DELETED";
                    deleted.packageFullName = app.packageName;
                    deleted.identifier = app.apkHash;
                    inventory.applications.add(deleted);
                }
                uploader.sendAppInventory(inventory, null);
            }
            // Clear the analysis timestamp so the apps are analyzed again
            for (Application app : applications) {
                ApplicationRepository repository = applicationStore;
                String apkHash = app.apkHash;
                // The update is done while holding the repository's monitor, the same lock later
                // used for deleting, so the two writes cannot interleave.
                synchronized (repository) {
                    ApplicationDao dao = repository.applicationDao;
                    try {
                        UpdateBuilder<Application, Integer> builder = dao.getDao().updateBuilder();
                        builder.where().eq("hash", new SelectArg(apkHash));
                        builder.updateColumnValue("stapler_analyzed_at", null);
                        builder.update();
                    } catch (SQLException e) {
                        ApplicationDao.logger.warn("Failed to clear stapler analyzed at", e);
                    }
                }
            }
        } else {
            final HashMap<String, Serializable> data
                    = pendingEvents.buildEventMap("APPLICATIONS_REMOVED");

            List<Map> removed = Lists.transform(applications, (app) -> buildApplicationRemovalMap(infoList, app));
            ArrayList<Map> listWithoutNull = new ArrayList(removed);
            listWithoutNull.removeAll(Collections.singleton(null));

            // Leaving here also skips deleting the application and apk_info rows below.
            if (listWithoutNull.isEmpty()) return; //Same as no packages were removed

            data.put("applications", listWithoutNull);
            if (additionalData != null) {
                data.put("additional_data", additionalData);
            }
            final PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, data);
            pendingEvents.addEvent(event);
        }

        ApplicationRepository repository = applicationStore;
        synchronized (repository) {
            repository.applicationDao.deleteApplications(applications);
        }

        if (applications.size() != 0) {
            // Records without an APK hash are left out, so the IN clause holds only real hashes
            // and is not run at all when none remain.
            Collection<Application> withHash = Collections2.filter(applications, ApkInfoDao::hasApkHash);
            Function<Application, String> toHash = ApkInfoDao::getApkHash;
            ArrayList<String> hashes = new ArrayList<>(Collections2.transform(withHash, toHash));
            if (hashes.size() != 0) {
                try {
                    DeleteBuilder<ApkInfo, Integer> builder = this.apkInfoStore.getDao().deleteBuilder();
                    builder.where().in("hash", hashes);
                    builder.delete();
                } catch (SQLException e) {
                    ApkInfoDao.logger.error(String.format(Locale.US, "Error deleting %d rows from apk_info",
                            hashes.size()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Each alert's own file list is used when it has one. Otherwise the package's stored APK paths
     * are used, and an alert with neither is skipped. Results are combined with a
     * non-short-circuit AND: every path is still attempted, and one failure makes the result
     * false.
     */
    public Boolean removeAllFilesForPackage(String pKgName, String eventInfo) {
        boolean res = true;
        List<AbstractAppAlert> alerts = alertStore.getAlertsForPackage(pKgName);
        for (AbstractAppAlert alert : alerts) {
            if (alert.hasFiles()) {
                List<String> files = alert.getAlertData().files;
                for (String path : files) {
                    res &= removeApkFile(pKgName, eventInfo, path);
                }
            } else {
                List<String> apkPaths = apkFileStore.getPathsByPackageName(pKgName);
                if (apkPaths.isEmpty()) {
                    // Nothing stored for this alert; the remaining alerts are still processed.
                    continue;
                }
                for (String path : apkPaths) {
                    res &= removeApkFile(pKgName, eventInfo, path);
                }
            }
        }

        return res;
    }

    /**
     * Returns true when the file was removed or there was nothing to remove, and false on a failed
     * delete or a lookup error. A removal event is queued only when the file or its record
     * existed, with a hash from the stored record or computed from the file.
     */
    public boolean removeApkFile(String pKgName, String eventInfo, String path) {
        final HashMap<String, Serializable> data;
        synchronized (removalLock) {
            String apkHash;
            try {
                ApkFile file = apkFileStore.findByPackageAndPath(pKgName, path);

                // A file on disk with no record is parsed and recorded first, so the removal event
                // still carries its SHA-1.
                if (file == null && new File(path).exists()) {
                    Apk apk = apkParser.createApk(path);
                    apkFileStore.storeApkFile(path, pKgName, apk.getApkHashes().getSha1());
                    apkHash = apk.getApkHashes().getSha1();
                } else if (file == null) {
                    LOG.warn("File {} didn't exist - we didn't send events to server and there's no need to delete the file", path);
                    return true;
                } else {
                    apkHash = file.apkHash;
                }

                // The event is built before the file is deleted because the hash comes from the
                // record, which deletion removes.
                data = buildRemovedEvent(apkHash, true, eventInfo, path);

                boolean res;
                // A file already gone from disk only has its rows cleared, and still counts as a
                // success.
                if (new File(path).exists()) {
                    res = deleteApkFile(path);
                    if (!res) {
                        return false;
                    }
                } else {
                    apkFileStore.deleteByPath(path);
                    apkInfoStore.deleteByPath(path);
                }
            } catch (SQLException | NullPointerException | IllegalArgumentException ex) {
                LOG.error(String.format(Locale.US, "Error retrieving Apk file for package: %s", pKgName), ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
                return false;
            }

            // Alerts are changed only for removals that come with a resolve type. The last
            // argument says whether the package is still installed.
            if (eventInfo != null) {
                LOG.info("Apk: {} was removed, now going to modify the alert with package name: {}", path, pKgName);
                ApplicationInfo applicationInfo = packageInfoHelper.getAppInfo(packageInfoHelper.appContext.getPackageManager(), pKgName);
                alertStore.removeFileFromAlerts(pKgName, path, applicationInfo != null);
            }
        }

        // The event is queued on the IO scheduler after the lock is released, so slow event
        // storage does not hold up other removals.
        Completable.fromAction(() -> {
            LOG.info("Notifying apk removal: {} (path: {}, resolve type: {})", pKgName, path, eventInfo);
            PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, data);
            pendingEvents.addEvent(event);
        }).subscribeOn(Schedulers.io()).subscribe();
        return true;
    }

    /**
     * Uninstalls an installed package silently, but only when the configured install policy for
     * the alert's severity is Block; a missing policy gives false. Enum valueOf throws
     * IllegalArgumentException when the capitalised policy string matches no constant.
     */
    public boolean autoRemoveMalware(AbstractAppAlert app) {
        final String packageName = app.getPackageName();

        ApplicationInfo info = this.packageInfoHelper.getAppInfoFor(packageName);
        if (info == null) {
            return false;
        }

        String result = settings.getMalwareInstallPolicy(app.getSeverity().name());
        if (result == null) {
            return false;
        }

        EnforcementAction action = EnforcementAction.valueOf(payloadEncoder.capitalize(result));
        if (action != EnforcementAction.Block) {
            return false;
        }

        // The hash is computed from the installed source APK, and the icon is cached, while the
        // package still exists; after the uninstall neither can be read.
        Apk apk = this.apkParser.createApk(info.sourceDir);
        final String hash = apk.getApkHashes().getSha1();
        app.cacheAppIcon(false);

        boolean removed = uninstallWithSamsung(packageName);
        // With no hash there is no record update and no event, yet a successful uninstall still
        // returns true.
        if (removed && hash != null) {
            Application application = applicationStore.findByApkHashOnly(hash);
            if (application != null) {
                // Marking the record auto-removed lets removeApp skip it later, so the uninstall
                // is not reported a second time.
                application.autoRemoved = true;
                applicationStore.update(application);
            }

            final HashMap<String, Serializable> data = buildRemovedEvent(hash, false, "MALWARE_AUTO_REMOVED", null);

            EXECUTOR.execute(() -> {
                LOG.info("Notifying auto apk uninstall: {} (resolve type: {})", packageName, "MALWARE_AUTO_REMOVED");
                final PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, data);

                pendingEvents.addEvent(event);
            });
            return true;
        }

        return removed;
    }
}

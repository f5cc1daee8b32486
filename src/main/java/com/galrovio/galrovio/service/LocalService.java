/*
 * Long-lived Android service that coordinates the device-protection work of the app. onCreate
 * registers broadcast receivers and settings observers, starts helper services, runs the daily
 * tasks once, and arms the heartbeat and daily alarms. onStartCommand first passes a re-creation
 * loop guard, then sends each intent action (boot, connectivity change, detection request,
 * configuration ready or updated, permission granted) to its routine. Network changes all go
 * through onNetworkChanged, which records the network, adjusts VPN protection, checks the
 * blocklist and asks the detection scheduler whether full or lite detections are due. Results
 * leave the service as PendingEvent objects queued on the pending events manager, while
 * timestamps, hashes and last-known state are kept in the shared preference store.
 */
package com.galrovio.galrovio.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.AppContext;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousCorporateHotspotAlert;
import com.galrovio.galrovio.database.model.PendingMagiskIndicatorUpload;
import com.galrovio.galrovio.database.model.UploadApkJob;
import com.galrovio.galrovio.database.raw_object.CellTowerGsm;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.receiver.ScanForApksReceiver;
import com.galrovio.galrovio.receiver.GalrovioBroadcastReceiver;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core.ActivityLifecycleTracker;
import app.core.DeviceDiagnostics;
import app.core.ListenerRegistry;
import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;
import policy.checks.PolicyQuestion;
import app.config.RemoteConfig;
import app.detection.AuthCheck;
import app.detection.DetectionScheduler;
import app.detection.MapTypeToken;
import app.detection.ServiceLauncher;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.UpdateChecker;
import app.firmware.update.LgUpgradeCheckTask;
import app.detection.download.PermissionMatcher;
import app.detection.download.DeviceInfo;
import app.detection.download.FakeCellTowerDetector;
import app.detection.download.MmsStagefrightScanner;
import app.detection.download.KnoxManager;
import app.detection.download.MemoryMapReader;
import app.detection.download.NetworkTypeDetector;
import app.detection.download.PermissionHelper;
import app.detection.download.PushRegistrationSync;
import app.detection.download.SystemIntegrityChecker;
import app.download.TempFiles;
import app.detection.download.WifiReputationManager;
import app.detection.download.WifiTrustChecker;
import app.network.probe.EventSender;
import app.network.probe.PendingEvent;
import app.core2.AlertFactory;
import app.core2.NetworkSnapshotFactory;
import app.core2.NetworkTypeResolver;
import app.core2.PendingUploadConverter;
import app.core2.RequestFactory;
import app.apkinfo2.AppRemovalManager;
import app.inventory.task.IconHidingTask;
import app.notifications.PermissionNotifier;
import alert.management.AlertManager;
import app.notification.NotificationSource;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.receiver.InstallStatusReceiver;
import app.security.ArpSpoofDetector;
import app.security.detection.CheckSettings;
import app.security.detection.CustomAlertsDetectionManager;
import app.security.detection.DetectionCallback;
import app.security.detection.HarmfulAppsSync;
import app.security.detection.MalwareDetectionManager;
import app.security.detection.NetworkProbeScheduler;
import app.security.detection.OsVulnerabilityManager;
import app.security.detection.PortScanningDetector;
import app.security.detection.SystemFileScanTask;
import app.service.ConfigChangeObserver;
import app.service.ErrorMap;
import app.service.MacGatewayHandler;
import app.srp.SrpController;
import app.srp.SrpMode;
import app.apkinfo.CellTowerCache;
import app.apkinfo.NetworkCacheDao;
import app.apkinfo.NetworkCacheManager;
import app.apkinfo.PendingUploadManager;
import app.upload.worker.WorkScheduler;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The service registers itself as lifecycle, VPN and compliance listener in onCreate and removes
 * itself in onDestroy, so the interface callbacks below only arrive between those two calls.
 */
@SuppressWarnings({"CanBeFinal", "FieldCanBeLocal", "MissingPermission"})
public class LocalService extends dagger.android.DaggerService
        implements ActivityLifecycleTracker.LifecycleListener,
        DetectionCallback,
        ComplianceManager.ComplianceListener,
        VpnHelper.VpnListener,
        ComplianceManager.DeprecationListener {

    public static final Logger logger = LoggerFactory.getLogger(LocalService.class);

    // Action names are prefixed with the class name so they stay distinct from other apps'
    // actions. The two timer actions are not handled in onStartCommand; sendDetectionTrigger puts
    // one of them on the intent it hands to WorkScheduler, chosen by DetectionMode.
    public static final String detectionTimerAction = LocalService.class.getName() + ".DETECTION_TIMER";
    public static final String liteDetectionTimerAction = LocalService.class.getName() + ".LITE_DETECTION_TIMER";
    public static final String registerPushNotificationsAction = LocalService.class.getName() + ".REGISTER_PUSH_NOTIFICATIONS";

    // Apart from runConfigDetectionsAction, each of these run actions is matched in
    // onStartCommand. runConfigDetectionsAction is only used as the action of the intent built in
    // sendConfigDetectionsTrigger.
    public static final String runDetectionsAction = LocalService.class.getName() + ".RUN_DETECTIONS_ACTION";
    public static final String runMalwareDetectionsAction = LocalService.class.getName() + ".RUN_MALWARE_DETECTIONS_ACTION";
    public static final String runOsDetectionsAction = LocalService.class.getName() + ".RUN_OS_DETECTIONS_ACTION";
    public static final String runCustomDetectionsAction = LocalService.class.getName() + ".RUN_CUSTOM_DETECTIONS_ACTION";
    public static final String runPeriodicCustomDetectionsAction = LocalService.class.getName() + ".RUN_PERIODIC_CUSTOM_DETECTIONS_ACTION";
    public static final String runConfigDetectionsAction = LocalService.class.getName() + ".RUN_CONFIG_DETECTIONS_ACTION";
    public static final String configIntensiveMode = LocalService.class.getName() + ".CONFIG_INTENSIVE_MODE";
    public static final String configIntensiveModeReason = LocalService.class.getName() + ".CONFIG_INTENSIVE_MODE_REASON";

    // dailyVerificationAction and heartbeatAction are set on the PendingIntents that runDailyTasks
    // and onCreate give to AlarmManager, aimed at GalrovioBroadcastReceiver. A
    // dailyVerificationAction intent reaching onStartCommand runs runDailyTasks(false), which can
    // skip the work when it already ran recently.
    public static final String dailyVerificationAction = LocalService.class.getName() + ".DAILY_VERIFICATION_ACTION";
    public static final String heartbeatAction = LocalService.class.getName() + ".HEARTBEAT_ACTION";
    public static final String runNetworkProbesAction = LocalService.class.getName() + ".RUN_NETWORK_PROBES_ACTION";
    public static final String updateNetworkDetectionsFrequencyAction = LocalService.class.getName() + ".UPDATE_NETWORK_DETECTIONS_FREQUENCY_ACTION";
    public static final String configurationReadyAction = LocalService.class.getName() + ".CONFIGURATION_READY_ACTION";
    public static final String configurationUpdatedAction = LocalService.class.getName() + ".CONFIGURATION_UPDATED_ACTION";

    // runVerificationInBackground calls runDailyVerification(true), which never applies the
    // recency check. lgUpgradeCheckAction leads to runSecondaryTask. permissionGrantedAction
    // expects a "permission" string extra, and collectionSimInfoAction leads to collectSimInfo.
    public static final String runVerificationInBackground = LocalService.class.getName() + ".RUN_VERIFICATION_IN_BACKGROUND";
    public static final String lgUpgradeCheckAction = LocalService.class.getName() + ".LG_UPGRADE_CHECK";
    public static final String permissionGrantedAction = LocalService.class.getName() + ".PERMISSION_GRANTED_ACTION";
    public static final String collectionSimInfoAction = LocalService.class.getName() + ".COLLECTION_SIM_INFO_ACTION";

    // An extra key, not an action: the value stored under it is the trigger name passed on to the
    // detection routines, for example "app_became_active".
    public static final String runDetectionsTrigger = LocalService.class.getName() + ".RUN_DETECTIONS_TRIGGER";
    // Returned from onBind. LocalBinder hands back this service instance, so binding clients call
    // its public methods directly.
    public final IBinder binder = new LocalBinder();
    // Built once from the application context when the instance is created. The hotspot checks
    // below use it to read the current connection and to disconnect.
    public final WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService("wifi");

    // Set to true after startForeground is called in onCreate or onStartCommand. onDestroy reads
    // it to decide whether to call startForeground before shutting down.
    public boolean foregroundStarted = false;

    // start and startWithIntent below are the same call as this one. Each delegates to
    // ServiceLauncher with the flag false.
    public static void startServiceSafely(Context context, Intent intent) {
        ServiceLauncher.startService(context, intent, false);
    }

    /**
     * An HTTP 401 from the server starts the background verification, as in MdmCommandHandler.
     */
    public static final String ACTION_UNAUTHORIZED = runVerificationInBackground;
    // Same string as configIntensiveMode, exposed under an extra-style name.
    public static final String EXTRA_INTENSIVE_MODE = configIntensiveMode;

    public static void start(Context context, Intent intent) {
        startServiceSafely(context, intent);
    }

    public static void startWithIntent(Context context, Intent intent) {
        startServiceSafely(context, intent);
    }

    // Kept so startClipboardWatcher can stop the exact service it started earlier. It is null
    // whenever this service has not started the watcher or has stopped it.
    public Intent clipboardIntent;

    // Has the same role as clipboardIntent, for the service started by startStagefrightDetection.
    public Intent stagefrightIntent;

    public ComplianceManager complianceMonitor;

    public RequestFactory verificationClient;

    public PendingEventsManager pendingEventsManager;

    public NetworkCacheManager networkCacheRepository;

    public SessionStore deviceInfo;

    public PermissionHelper permissionChecker;

    public RemoteConfig appSettings;

    public VpnHelper vpnHelper;

    public DeviceInfo networkInfoProvider;

    public DeviceDiagnostics loggingHelper;

    public KnoxManager deviceAdminHelper;

    public SharedVarsCache preferenceStore;

    public AlertManager alertManager;

    public NetworkSnapshotFactory networkSnapshotProvider;

    public AlertFactory alertFactory;

    public BroadcastReceiver xndcUserNotificationReceiver;

    public SrpController featureChecker;

    public PendingUploadManager uploadQueue;

    public UpdateChecker rescanHelper;

    public ProtectionManager eventLogger;

    public CheckSettings featureFlags;

    public WifiReputationManager bootHelper;

    public PermissionNotifier knoxPushHelper;

    // Provider fields are read through get() at each use rather than keeping one instance. That
    // matters for AsyncTask-based tasks, since an AsyncTask instance can be executed only once.
    public javax.inject.Provider<BroadcastReceiver> mediaMountedReceiverProvider;

    public BroadcastReceiver packageReceiver;

    public BroadcastReceiver xndcServerReceiver;

    public BroadcastReceiver vpnStateReceiver;

    public javax.inject.Provider<ArpSpoofDetector> arpSpoofDetectorProvider;

    public SystemIntegrityChecker anchorStatusChecker;

    // Non-null only while the foreground repeating timer is scheduled. cancelTimer cancels it and
    // resets it to null before a new one is created.
    public Timer periodicTimer;

    public EventSender reachabilityManager;

    public NetworkProbeScheduler vpnConnection;

    public NetworkTypeResolver networkResolver;

    public NetworkTypeDetector commandRunner;

    public WifiTrustChecker wifiInfoHelper;

    public DetectionScheduler networkDetectionRunner;

    public javax.inject.Provider<HarmfulAppsSync> dataSyncTaskProvider;

    public PortScanningDetector protectionTask;

    public FakeCellTowerDetector cellTowerReporter;

    public PendingUploadConverter pendingUploadFactory;

    public javax.inject.Provider<SystemFileScanTask> executorProvider;

    public MalwareDetectionManager detectionRunner;

    public javax.inject.Provider<LgUpgradeCheckTask> cellInfoTaskProvider;

    public javax.inject.Provider<OsVulnerabilityManager> dataCollectorProvider;

    public MemoryMapReader procMapsReader;

    public javax.inject.Provider<CustomAlertsDetectionManager> detectionManagerProvider;

    public AppRemovalManager taskScheduler;

    public NotificationManager notifications;

    public NotificationSource foregroundNotifier;

    public ConfigChangeObserver settingsObserver;

    public PushRegistrationSync pushRegistrar;

    // The deprecated flag is saved first, then protection is adjusted. Deprecated stops
    // ComplianceSrp protection. Not deprecated restarts it only when the device is currently
    // non-compliant. A compliant, non-deprecated device sees no start or stop here.
    @Override
    public void onDeprecatedChanged(boolean deprecated) {
        ProtectionManager.ProtectionType type = ProtectionManager.ProtectionType.ComplianceSrp;

        SharedVarsCache prefs = preferenceStore;
        // Direct reads and writes on the preference store in this class are wrapped in a lock on
        // the store object itself. New direct accesses should keep doing so.
        synchronized (prefs) {
            prefs.putBoolean2("app_deprecated_status", deprecated);
        }

        if (deprecated) {
            eventLogger.stopProtection(type, "Local Service - appDeprecatedChanged");
        } else if (!complianceMonitor.isCompliant()) {
            eventLogger.startProtection(type, "Local Service - appDeprecatedChanged");
        }
    }

    // A null ComplianceInfo is handled the same as a compliant one: ComplianceSrp protection is
    // stopped. Hotspot handling after that only runs when blocking corporate hotspots for
    // non-compliance is turned on in the remote settings.
    @Override
    public void onComplianceChanged(ComplianceInfo compliance, boolean changed) {
        ProtectionManager.ProtectionType type = ProtectionManager.ProtectionType.ComplianceSrp;

        if (compliance == null || compliance.compliant) {
            eventLogger.stopProtection(type, "Local Service - complianceInfoChanged");
        } else {
            eventLogger.startProtection(type, "Local Service - complianceInfoChanged");
        }

        if (!appSettings.isBlockCorporateHotspotsWhenNoncompliant()) {
            return;
        }

        // When compliant, saved Wi-Fi configurations that match the corporate hotspot matcher are
        // enabled again. When non-compliant, a current connection to a trusted network is dropped
        // through disconnectCorporateHotspot.
        if (compliance == null || compliance.compliant) {
            WifiTrustChecker trustChecker = wifiInfoHelper;

            Context appContext = AppContext.getContext();
            WifiManager manager = (WifiManager) appContext.getApplicationContext().getSystemService("wifi");

            // The matcher is built from the trust store for the current customer-id state, and
            // matches on both SSID and BSSID of each saved configuration.
            PermissionMatcher current = trustChecker.trustStore.getCorporateHotspots(trustChecker.accountManager.hasCustomerId());
            WifiConfiguration toReenable = null;

            // getConfiguredNetworks can return null, for example without the needed permission. In
            // that case nothing is enabled.
            List<WifiConfiguration> networks = manager.getConfiguredNetworks();
            if (networks != null) {
                for (WifiConfiguration config : networks) {
                    if (current.matches(config.SSID, config.BSSID)) {
                        manager.enableNetwork(config.networkId, false);
                        toReenable = config;
                    }
                }
                // Each match is first enabled without a connect attempt. The last match in list
                // order is then enabled again with attemptConnect true. Example: matches A then B
                // leads to enable(A,false), enable(B,false), then enable(B,true), so B is the one
                // the system is asked to join.
                if (toReenable != null) {
                    manager.enableNetwork(toReenable.networkId, true);
                }
            }
        } else if (wifiInfoHelper.isTrustedNetwork(wifiManager.getConnectionInfo())) {
            disconnectCorporateHotspot();
        }
    }

    // The activity argument is not read, which lets onCreate call this with null. A full detection
    // and a config detection are queued, then network handling runs with a source other than
    // "reachability", so it can start VPN protection but does not update connectedAt.
    @Override
    public void onEnterForeground(Activity activity) {
        sendDetectionTrigger("app_became_active", DetectionMode.FULL);
        sendConfigDetectionsTrigger("app_became_active");
        onNetworkChanged("enter_foreground");

        // Cancelling first guarantees at most one foreground timer, even if this runs twice
        // without an onEnterBackground in between.
        cancelTimer();

        if (!deviceInfo.isRestricted()) {
            // Timer tasks run on the Timer's own thread. The delay and period are both 2 * 60 *
            // 1000 = 120000 ms, so the first periodic run comes two minutes after entering the
            // foreground and then every two minutes until cancelTimer.
            periodicTimer = new Timer();
            periodicTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendDetectionTrigger("periodic_foreground", DetectionMode.FULL);
                    sendConfigDetectionsTrigger("periodic_foreground");
                    runPeriodicDetections("periodic_foreground");
                }
            }, 2 * 60 * 1000, 2 * 60 * 1000);

            // Opening the app clears every notification posted through the notifier's manager. A
            // full scan also starts on each foreground entry, but only on unrestricted devices.
            notifications.notifier.manager.cancelAll();
            taskScheduler.startFullScan();
        }
    }

    // Only the foreground timer stops. Receivers, observers and alarms set up in onCreate stay
    // active while the app is in the background.
    @Override
    public void onEnterBackground(Activity activity) {
        cancelTimer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android O and later, startForeground uses notification id 6 when isServiceRunning
        // reports false for this class. Any exception is logged, and foregroundStarted is set to
        // true either way, so onDestroy will not call startForeground again.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && !DeviceDiagnostics.isServiceRunning(LocalService.class.getName(), true)) {
            try {
                startForeground(
                        6,
                        foregroundNotifier.createNotification(this)
                );
            } catch (Exception e) {
                logger.error("unable to start LocalService as a foreground service", e);
            }
            logger.info("called startForeground in OnCreate for LocalService");
            foregroundStarted = true;
        }

        // Receivers tied to malware protection are registered only on unrestricted devices. The
        // feature flag is read again before each block, so each block follows the current flag
        // value on its own.
        if (!deviceInfo.isRestricted()) {
            if (featureFlags.isMalwareProtectionEnabled()) {
                // Package add and remove broadcasts carry a package: data URI. Without the
                // "package" scheme on the filter, none of them would match.
                IntentFilter files = new IntentFilter();
                files.addAction(Intent.ACTION_PACKAGE_ADDED);
                files.addAction(Intent.ACTION_PACKAGE_REMOVED);
                files.addDataScheme("package");
                // The three-argument registerReceiver overload with an export flag is used from O
                // onward. Older releases use the two-argument form. The same pattern repeats for
                // every registration below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(packageReceiver, files, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(packageReceiver, files);
                }
            }

            if (featureFlags.isMalwareProtectionEnabled()) {
                // The media mounted filter needs the "file" scheme to match mount broadcasts.
                // Priority 999 puts this receiver early among receivers of an ordered broadcast.
                IntentFilter media = new IntentFilter();
                media.addAction(Intent.ACTION_MEDIA_MOUNTED);
                media.addDataScheme("file");
                media.setPriority(999);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(mediaMountedReceiverProvider.get(), media, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(mediaMountedReceiverProvider.get(), media);
                }
            }

            if (featureFlags.isMalwareProtectionEnabled()) {
                IntentFilter scanner = new IntentFilter();
                scanner.addAction(FileObserverService.SCAN_FOR_FILES_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(new ScanForApksReceiver(), scanner, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(new ScanForApksReceiver(), scanner);
                }
            }

            if (featureFlags.isMalwareProtectionEnabled()) {
                // Two install and uninstall actions from an external package go to
                // InstallStatusReceiver, again only when malware protection is enabled.
                IntentFilter partner = new IntentFilter("com.example.vendor.uninstall");
                partner.addAction("com.example.vendor.install");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(new InstallStatusReceiver(), partner, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(new InstallStatusReceiver(), partner);
                }
            }
        }

        // Boot completion is always delivered to GalrovioBroadcastReceiver. Connectivity, Wi-Fi
        // state and airplane mode changes are added only on unrestricted devices.
        IntentFilter galrovio = new IntentFilter();
        galrovio.addAction(Intent.ACTION_BOOT_COMPLETED);
        if (!deviceInfo.isRestricted()) {
            galrovio.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            galrovio.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            galrovio.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(new GalrovioBroadcastReceiver(), galrovio, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new GalrovioBroadcastReceiver(), galrovio);
        }

        // These three receivers listen for actions from another package and are registered as
        // exported, so broadcasts sent by other apps can reach them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                    xndcUserNotificationReceiver,
                    new IntentFilter("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_USER_NOTIFICATION"),
                    Context.RECEIVER_EXPORTED
            );
            registerReceiver(
                    vpnStateReceiver,
                    new IntentFilter("com.lanretro.starmobile.xndc.XNDCService.VPN_STATE"),
                    Context.RECEIVER_EXPORTED
            );
            registerReceiver(
                    xndcServerReceiver,
                    new IntentFilter("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_SERVER_NOTIFICATION"),
                    Context.RECEIVER_EXPORTED
            );
        } else {
            registerReceiver(xndcUserNotificationReceiver,
                    new IntentFilter("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_USER_NOTIFICATION"));
            registerReceiver(vpnStateReceiver, new IntentFilter("com.lanretro.starmobile.xndc.XNDCService.VPN_STATE"));
            registerReceiver(xndcServerReceiver,
                    new IntentFilter("com.lanretro.starmobile.xndc.XNDCConstants.BROADCAST_SERVER_NOTIFICATION"));
        }

        // The local filter named notifications hides the notifications field for the rest of
        // onCreate. Use this.notifications if the field is needed below this point.
        IntentFilter notifications = new IntentFilter();
        notifications.addAction("android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                    new NotificationManager.NotificationBroadcastReceiver(),
                    notifications,
                    Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            registerReceiver(new NotificationManager.NotificationBroadcastReceiver(), notifications);
        }

        // Both the version name and the version code are logged along with the device UUID, so log
        // output can be matched to a build and a device.
        String installedVersion = DeviceInfo.getAppVersion(this).versionName;
        long packageVersion = DeviceInfo.getAppVersionByPackage(this, getPackageName()).versionCode;

        logger.info("Service created - app version {} ({})", installedVersion, packageVersion);
        logger.info("Device UUID: {}", deviceInfo.getDeviceUuid());
        DeviceDiagnostics.logger.debug("Service onCreate");

        // MacGatewayHandler.start runs on the RxJava io scheduler so it stays off the calling
        // thread. The returned subscription is not kept, and onCreate does not wait for it.
        if (featureFlags.isNetworkProtectionEnabled()) {
            io.reactivex.Completable.fromAction(new MacGatewayHandler(appSettings, complianceMonitor)::start)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe();
        }

        // Push registration needs a user token or enrollment. Everything else in this block also
        // requires activation, and the MDM job is queued only on unrestricted devices.
        if (deviceInfo.getUserToken() != null || deviceInfo.isEnrolled()) {
            registerPushNotifications();

            if (deviceInfo.isActivated()) {
                if (!deviceInfo.isRestricted()) {
                    Intent jobIntent = new Intent(this, MdmJobIntentService.class);
                    jobIntent.setAction("android.intent.action.MAIN");
                    MdmJobIntentService.enqueueWork(this, jobIntent);
                }

                startFolderObserver();

                startFileObserver();

                startApkDownloadObserver();

                // The port-scanning task is handed to the static executor on PortScanningDetector.
                // The configuration-ready and configuration-updated actions submit the same task
                // object again.
                PortScanningDetector.executor.execute(protectionTask);

                startStagefrightDetection();
                startClipboardWatcher();
                WorkScheduler.scheduleMalwareKill();

                // The observer gets this service as its config before it is registered, so
                // callbacks from it have the service available from the first change. Each secure
                // setting is watched without descendant URIs (false).
                if (featureFlags.isDeviceSettingsMonitoringEnabled()) {
                    ContentResolver resolver = AppContext.getContext().getContentResolver();

                    ConfigChangeObserver observer = settingsObserver;
                    observer.config = this;

                    resolver.registerContentObserver(
                            Settings.Secure.getUriFor("development_settings_enabled"),
                            false,
                            observer);

                    resolver.registerContentObserver(
                            Settings.Secure.getUriFor("adb_enabled"),
                            false,
                            observer);

                    resolver.registerContentObserver(
                            Settings.Secure.getUriFor("package_verifier_enable"),
                            false,
                            observer);

                    resolver.registerContentObserver(
                            Settings.Secure.getUriFor("install_non_market_apps"),
                            false,
                            observer);
                }
            }
        }

        // Each registration here has a matching removal in onDestroy. The compliance listener list
        // is changed only while holding the monitor's lock, and restricted devices never join it.
        ActivityLifecycleTracker.addListener(this);
        vpnHelper.listeners.add(this);
        if (!deviceInfo.isRestricted()) {
            ComplianceManager monitor = complianceMonitor;
            synchronized (monitor) {
                monitor.complianceListeners.add(this);
            }
        }

        // When the tracker reports the app is not in the background, the foreground setup runs
        // right away instead of waiting for the next lifecycle transition.
        if (!ActivityLifecycleTracker.isInBackground()) {
            onEnterForeground(null);
        }

        // Passing true bypasses the recency check, so the daily tasks run on every creation of the
        // service, and the daily alarm is armed again as part of them.
        runDailyTasks(true);

        // The heartbeat alarm is set only on API 33 and later. With the default interval of 5 * 60
        // * 1000 = 300000 ms, the first trigger is now plus five minutes, then every five minutes.
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent, so a new alarm
        // replaces the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent alarmIntent = new Intent(this, GalrovioBroadcastReceiver.class);
            alarmIntent.setAction(LocalService.heartbeatAction);
            PendingIntent pending = PendingIntent.getBroadcast(
                    this,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);

            long interval = appSettings.getLongValueOrDefault("hearbeat_interval", 5 * 60 * 1000L);

            Calendar now = Calendar.getInstance();
            long trigger = now.getTimeInMillis() + interval;
            Date next = new Date(trigger);
            logger.info("next heartbeat {}", next);

            try {
                manager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        next.getTime(),
                        interval,
                        pending);
            } catch (SecurityException e) {
                logger.error("security exception setting heartbeat alarm.", e);
            }
        }
    }

    // On O and later, if onCreate did not record a foreground start, startForeground with id 6 is
    // called before super.onDestroy.
    @Override
    public void onDestroy() {
        if (!foregroundStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                    6,
                    foregroundNotifier.createNotification(this));
        }
        super.onDestroy();
        DeviceDiagnostics.logger.debug("Local service stopped");

        ActivityLifecycleTracker.removeListener(this);
        vpnHelper.listeners.remove(this);
        // Removal happens under the monitor's lock, matching how onCreate adds the listener.
        // Removing a listener that was never added, as on restricted devices, leaves the list
        // unchanged.
        ComplianceManager monitor = complianceMonitor;
        synchronized (monitor) {
            monitor.complianceListeners.remove(this);
        }

        // The null check lets teardown go ahead when no probe scheduler was set.
        NetworkProbeScheduler vpn = vpnConnection;
        if (vpn != null) {
            ListenerRegistry.removeListener(vpn);
        }

        cancelTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A caller asks for foreground mode with the boolean extra "foreground". Without it, this
        // call does not promote the service.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && intent != null
                && intent.getBooleanExtra("foreground", false)) {
            startForeground(
                    6,
                    foregroundNotifier.createNotification(this)
            );
            logger.info("called startForeground for Local Service in onStartCommand");
            foregroundStarted = true;
        }

        // Stored pending events are dispatched again before the loop guard runs, so they survive
        // a blocked start. The cached events are flushed only when nothing was pending and the
        // device has a network connection.
        PendingEventsManager pendingEvents = pendingEventsManager;
        List<PendingEvent> storedEvents = pendingEvents.eventDatabase.loadAll();
        if (!storedEvents.isEmpty()) {
            for (PendingEvent event : storedEvents) {
                pendingEvents.dispatchExtraFields(event);
            }
        } else if (networkInfoProvider.getActiveNetwork().networkType != DeviceInfo.NetworkType.None) {
            pendingEvents.storageManager.flush(false);
        }

        logger.info("Received start id {}: {}", startId, intent);
        DeviceDiagnostics.logger.debug("Received start id " + startId + ": " + intent);

        boolean blockedByLoop = false;

        // Guards against the app being recreated over and over in a short time span
        synchronized (this) {
            // windowMinutes is read with a default of 10 and only tested for being positive. A
            // value of zero or less turns the guard off and clears any cooldown that was stored.
            int windowMinutes = 0;
            Date cooldownStart;

            SharedVarsCache cache = preferenceStore;
            synchronized (cache) {
                windowMinutes = cache.getInt(
                        "galrovio_app_created_check_timespan_minutes",
                        10);
            }

            if (windowMinutes <= 0) {
                preferenceStore.setAppCreationCooldownStart(null);
            } else {
                SharedVarsCache creationCache = preferenceStore;
                synchronized (creationCache) {
                    cooldownStart = creationCache.getDate("app_creation_cooldown_start_at");
                }

                Date now = new Date();

                // An active cooldown blocks until the cooldown length has fully passed. Example:
                // cooldown started at 12:00 with the default 60 minutes gives 60 * 60 * 1000 =
                // 3600000 ms, so starts up to 13:00 are blocked, and the first start after 13:00
                // clears the cooldown.
                if (cooldownStart != null) {
                    int cooldownMinutes = appSettings.getIntValueOrDefault(
                            "galrovio_app_created_check_cooldown_time_minutes",
                            60);
                    long cooldownMillis = cooldownStart.getTime() + cooldownMinutes * 60 * 1000;
                    Date cooldownEnd = new Date(cooldownMillis);

                    if (!now.after(cooldownEnd)) {
                        blockedByLoop = true;
                        logger.info("GalrovioApp creation loop cool-down not over.");
                    } else {
                        logger.warn("GalrovioApp creation loop cool-down over.");
                        preferenceStore.setAppCreationCooldownStart(null);
                    }
                }

                // Without an active cooldown, the size of the creation log is compared with the
                // maximum (default 10). Eleven entries is more than 10, so a cooldown starting now
                // is stored and this start is blocked.
                if (!blockedByLoop) {
                    int maxCount = appSettings.getIntValueOrDefault("galrovio_app_created_check_count_max", 10);
                    int observed = preferenceStore.getAppCreationLog().size();
                    blockedByLoop = observed > maxCount;

                    if (blockedByLoop) {
                        logger.warn("GalrovioApp creation loop detected. Commencing cool-down.");
                        preferenceStore.setAppCreationCooldownStart(now);
                    }
                }
            }
        }

        // A blocked start returns START_NOT_STICKY, so the system does not recreate the service
        // after killing it. A non-fatal exception is sent to Crashlytics. Pending events were
        // still dispatched above.
        if (blockedByLoop) {
            logger.error("GalrovioApp is in a creation loop! Stopping LocalServices until cool-down is over.");
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException("GalrovioApp is in a creation loop! Stopping LocalServices until cool-down is over."));

            return START_NOT_STICKY;
        }

        // A null intent, such as a sticky restart by the system, or an intent without an action
        // does no further work.
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }

        String action = intent.getAction();

        // These three actions are handled even when the device is not activated. Every action
        // further down needs activation.
        if (action.equals(registerPushNotificationsAction)) {
            registerPushNotifications();
            return START_STICKY;
        }

        if (action.equals(dailyVerificationAction)) {
            runDailyTasks(false);
            return START_STICKY;
        }

        if (action.equals(runVerificationInBackground)) {
            runDailyVerification(true);
            return START_STICKY;
        }

        if (!deviceInfo.isActivated()) {
            return START_STICKY;
        }

        // After boot, the helper update runs if due, then network handling, then a config
        // detection under the service lock. If requestAdminPermission returns false,
        // requestKnoxLicense is tried instead.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            bootHelper.updateIfDue();

            onNetworkChanged("device_boot_completed");

            synchronized (this) {
                DeviceDiagnostics.logger.debug("Running vulnerabilities detections");
                sendConfigDetectionsTrigger("device_boot_completed");
            }

            if (!knoxPushHelper.requestAdminPermission()) {
                logger.info("admin push didn't happen. doing da knox push notif");
                knoxPushHelper.requestKnoxLicense();
            }

        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // The ARP check runs here only when connectivity validation is not set to Boolean
            // TRUE. When it is TRUE, the CONNECTIVITY_ACTION branch runs the check after
            // confirming connectivity. A string value "true" counts as off.
            if (!Boolean.TRUE.equals(appSettings.getConfigurationMap().get("connectivity_validation_enabled"))) {
                checkArpSpoofing();
            }

        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean finishConnecting = true;

            // With validation on, the "noConnectivity" extra decides whether the change counts as
            // finishing a connection. Diagnostic details are logged, and the snapshot is read
            // inside a try block so a failure only changes the log line.
            if (Boolean.TRUE.equals(appSettings.getConfigurationMap().get("connectivity_validation_enabled"))) {
                finishConnecting = !intent.getBooleanExtra("noConnectivity", false);
                NetworkInfo netInfo = intent.getParcelableExtra("networkInfo");

                logger.info("CONNECTIVITY_ACTION event - finishConnectingToNetwork: {} " +
                                ", intent network: {} " +
                                ", intent network properties: {} " +
                                ", device utils network (current): {} " +
                                ", device last network: {}",
                        finishConnecting, netInfo, networkResolver.resolve(netInfo),
                        networkInfoProvider.getActiveNetwork(),
                        preferenceStore.getLastNetwork());
                try {
                    NetworkSnapshot snapshot = networkSnapshotProvider.createSnapshot();
                    logger.info("CONNECTIVITY_ACTION event - gateway: {}, gateway mac: {}",
                            snapshot.getGateway(), snapshot.getGatewayMac());
                } catch (Exception e) {
                    logger.info("CONNECTIVITY_ACTION event - failed to get network snapshot");
                }
            }

            if (finishConnecting) {
                checkArpSpoofing();

                if (featureFlags.isNetworkProtectionEnabled()) {
                    NetworkInfo info = intent.getParcelableExtra("networkInfo");

                    bootHelper.updateIfDue();

                    DeviceInfo.NetworkDetails intentNetwork = networkResolver.resolve(info);
                    DeviceInfo.NetworkDetails currentNetwork = networkInfoProvider.getActiveNetwork();

                    // A broadcast describing a network other than the active one is treated as
                    // stale and dropped before any hotspot check or detection.
                    if (!intentNetwork.equals(currentNetwork)) {
                        logger.warn(
                                "Current network different than intent network, skipping (Intent: {}, Current: {})",
                                intentNetwork,
                                currentNetwork);
                        return START_STICKY;
                    }

                    // A true result means a hotspot was just disconnected, so there is no point
                    // running detections for it. A RuntimeException from the check is reported,
                    // and processing continues as if no hotspot was blocked.
                    try {
                        if (checkCorporateHotspotCompliance()) {
                            return START_STICKY;
                        }
                    } catch (RuntimeException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    DeviceInfo.NetworkDetails last = preferenceStore.getLastNetwork();
                    logger.debug("Last network: {}, Current network: {}", last, intentNetwork);

                    // With location permission, a network equal to the last recorded one is
                    // treated as a duplicate broadcast. Without it, network identity is not
                    // compared. Instead, a rescan is suppressed when the last tests found no
                    // threats and ran less than unknown_network_rescan_time seconds ago (default
                    // 300).
                    if (!networkInfoProvider.lacksLocationPermission()) {
                        if (intentNetwork.equals(last)) {
                            logger.debug("Duplicate intent, filtered out!");
                            return START_STICKY;
                        }

                    } else {
                        Date lastTestRun;
                        SharedVarsCache cache = preferenceStore;
                        synchronized (cache) {
                            lastTestRun = cache.getDate("last_network_tests_time");
                        }

                        SharedVarsCache.NetworkThreats threats = preferenceStore.getLastNetworkThreats();
                        // Example: last tests 120 s ago with an empty threat list and a threshold
                        // of 300 means skip. At 400 s, or with threats recorded, or with no
                        // recorded test time, detection goes ahead.
                        if ((threats == null || threats.threats.isEmpty()) && lastTestRun != null) {
                            long now = new Date().getTime();
                            long delta = now - lastTestRun.getTime();
                            long deltaInSeconds = TimeUnit.SECONDS.convert(delta, TimeUnit.MILLISECONDS);

                            int threshold = appSettings.getIntValueOrDefault("unknown_network_rescan_time", 300);

                            if (deltaInSeconds < threshold) {
                                logger.debug("Unknown ssid due to missing permissions - not enough time passed to rescan on network change");
                                return START_STICKY;
                            }
                        }
                    }

                    logger.info("Connected to a new network {}", intentNetwork);
                    // The "reachability" source makes onNetworkChanged stamp connectedAt on the
                    // cache record. It also keeps that call from starting VPN protection.
                    onNetworkChanged("reachability");
                }
            }

        } else if (action.equals(runDetectionsAction)) {
            // The trigger extra may be missing, in which case a null trigger name is passed on.
            sendDetectionTrigger(intent.getStringExtra(runDetectionsTrigger), DetectionMode.FULL);

        } else if (action.equals(runMalwareDetectionsAction)) {
            if (deviceInfo.isActivated()) {
                // Detection failures are swallowed, and the malware kill work is scheduled whether
                // or not detections succeeded.
                try {
                    detectionRunner.runMalwareDetections(null, true);
                } catch (AbstractDetectionManager.DetectionManagerException e) {
                    // detection failures are ignored here
                }
                WorkScheduler.scheduleMalwareKill();
            }

        } else if (action.equals(runOsDetectionsAction)) {
            // OS vulnerability detections run first, then the config detection is queued with the
            // same trigger name.
            String trigger = intent.getStringExtra(runDetectionsTrigger);

            runDetections();

            sendConfigDetectionsTrigger(trigger);

        } else if (action.equals(runCustomDetectionsAction)) {
            runPeriodicDetections(intent.getStringExtra(runDetectionsTrigger));

        } else if (action.equals(runPeriodicCustomDetectionsAction)) {
            runPeriodicDetections("periodic");

        } else if (action.equals(runNetworkProbesAction)) {
            vpnConnection.scheduleProbes();

        } else if (action.equals(configurationReadyAction)) {
            // When the configuration becomes ready, every observer and scan is started. The
            // configuration-updated branch restarts only a subset, and starts the file observer
            // only when the "scan_sd_card_enabled" extra is true.
            taskScheduler.startFullScan();

            startFileObserver();

            startCellInfoObserver();

            startApkDownloadObserver();

            startFolderObserver();

            dataCollectorProvider.get().runDetections(null);

            PortScanningDetector.executor.execute(protectionTask);

            startStagefrightDetection();
            startClipboardWatcher();
            WorkScheduler.scheduleMalwareKill();

        } else if (action.equals(configurationUpdatedAction)) {
            PortScanningDetector.executor.execute(protectionTask);

            startStagefrightDetection();
            startClipboardWatcher();
            WorkScheduler.scheduleMalwareKill();

            startCellInfoObserver();

            if (intent.getBooleanExtra("scan_sd_card_enabled", false)) {
                startFileObserver();
            }

        } else if (action.equals(lgUpgradeCheckAction)) {
            runSecondaryTask();

        } else if (action.equals("mdm_sync")) {
            logger.debug("Running MdmService");
            Intent mdmIntent = new Intent(this, MdmJobIntentService.class);
            mdmIntent.setAction("mdm_sync");
            MdmJobIntentService.enqueueWork(this, mdmIntent);

        } else if (action.equals(permissionGrantedAction)) {
            String permission;

            permission = intent.getStringExtra("permission");

            // Storage permission forces the file observer to start. Background location starts the
            // cell observer if fine or coarse location is already granted. Fine or coarse location
            // starts it before Android Q, where no separate background permission exists, or when
            // background location was granted earlier.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                if (featureFlags.isMalwareProtectionEnabled()) {
                    Intent fileIntent = new Intent(this, FileObserverService.class);
                    fileIntent.putExtra("force", true);
                    fileIntent.setAction("android.intent.action.MAIN");
                    ServiceLauncher.startService(getApplicationContext(), fileIntent, false);
                }
            } else if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                if (permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                        || permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    startCellInfoObserver();
                }
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    startCellInfoObserver();
                }
            }

        } else if (action.equals(collectionSimInfoAction)) {
            collectSimInfo();

            return START_STICKY;
        }

        return START_STICKY;
    }

    // Timer.cancel drops all scheduled runs. Resetting the field lets onEnterForeground tell that
    // no timer is active.
    public final void cancelTimer() {
        Timer timer = periodicTimer;
        if (timer != null) {
            timer.cancel();
            periodicTimer = null;
        }
    }

    public final void startFileObserver() {
        if (featureFlags.isMalwareProtectionEnabled()) {
            ServiceLauncher.startService(getApplicationContext(), new Intent(this, FileObserverService.class)
                    .setAction("android.intent.action.MAIN"), false);
        }
    }

    // Needs both a non-blank SI path and a non-empty "si_anchor_files" list. The folder observer
    // then starts unless the integrity check reports missing anchor files. Any exception from the
    // check or the start is logged and sent to Crashlytics.
    public void startFolderObserver() {
        if (!featureFlags.isMalwareProtectionEnabled()) return;

        String siPath = appSettings.getSiPath();

        Map settings = appSettings.getConfigurationMap();
        List files = (List) settings.get("si_anchor_files");
        if (files == null) {
            files = new ArrayList();
        }

        boolean siPathEmpty;
        boolean siAnchorEmpty = false;

        siPathEmpty = siPath.trim().equals("");
        siAnchorEmpty = files.isEmpty();

        if (siPathEmpty || siAnchorEmpty) {
            return;
        }

        try {
            SystemIntegrityChecker checker = anchorStatusChecker;
            SystemIntegrityChecker.ScanResult2 anchorStatus = checker.verifyIntegrity();
            if (anchorStatus != SystemIntegrityChecker.ScanResult2.MISSING_ANCHOR_FILES) {
                Intent observerIntent = new Intent(AppContext.getContext(), FolderObserverService.class);
                ServiceLauncher.startService(getApplicationContext(), observerIntent, false);
            }
        } catch (Exception e) {
            logger.error("Error initalizing observer intent", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // The cell info observer starts only when network protection and cell info are both enabled
    // and the SIM reports SIM_STATE_READY. A missing or locked SIM starts nothing.
    public final void startCellInfoObserver() {
        if (featureFlags.isNetworkProtectionEnabled()) {
            Context appContext = AppContext.getContext();
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

            if (appSettings.isCellInfoEnabled()) {
                int state = tm.getSimState();
                if (state == TelephonyManager.SIM_STATE_READY) {
                    logger.info("[CellInfo] Start cell info observer service");
                    Intent observerIntent = new Intent(this, CellInfoObserverService.class);
                    observerIntent.setAction("android.intent.action.MAIN");
                    ServiceLauncher.startService(getApplicationContext(), observerIntent, false);
                }
            }
        }
    }

    // Nothing is queued without an active network. The trigger name gets a lowercased network type
    // appended. Example: source "reachability" on NetworkType.WiFi gives "reachability_wifi".
    public void runNetworkDetections(String pollTrigger, DetectionMode mode, Intent intent) {
        DeviceInfo.NetworkDetails network = networkInfoProvider.getActiveNetwork();
        if (network.networkType == DeviceInfo.NetworkType.None) {
            return;
        }

        DeviceDiagnostics.logger.debug("Running network detections on: " + network.bssid);

        String trigger = pollTrigger + "_" + network.networkType.name().toLowerCase();

        logger.trace("Handling reachability status for network: {}, trigger: {}", network, trigger);

        sendDetectionTrigger(trigger, mode);
    }

    public final void onNetworkChanged(String source) {
        if (!featureFlags.isNetworkProtectionEnabled()) {
            return;
        }

        // The last network saved here is what the duplicate filter in onStartCommand compares
        // against on the next connectivity broadcast.
        DeviceInfo.NetworkDetails connectedNetwork = networkInfoProvider.getActiveNetwork();
        SharedVarsCache prefs = this.preferenceStore;

        synchronized (prefs) {
            prefs.putObject("last_network", connectedNetwork);
        }

        NetworkCacheManager cacheManager = this.networkCacheRepository;
        // The cache record is saved on every call. connectedAt changes only for the "reachability"
        // source, so foreground, boot and daily calls do not count as new connections.
        NetworkCache cacheRecord = cacheManager.getOrCreate(connectedNetwork);

        if (source.equals("reachability")) {
            cacheRecord.connectedAt = new Date();
        }
        cacheManager.save(cacheRecord);

        // Registered callbacks are notified under the registry lock before protection and
        // detection decisions. notifyListeners is called again at the end.
        synchronized (ListenerRegistry.lock) {
            for (ListenerRegistry.Callback cb : ListenerRegistry.listeners) {
                cb.onNotify();
            }
        }

        ProtectionManager.ProtectionType vpnTunnel = ProtectionManager.ProtectionType.VpnTunnel;
        DetectionMode liteMode = DetectionMode.LITE;
        DetectionMode fullMode = DetectionMode.FULL;

        if (featureFlags.isNetworkProtectionEnabled()) {
            VpnHelper helper = this.vpnHelper;
            VpnHelper.LOGGER.trace("Connected to: {}", connectedNetwork);
            // Active protection stops when the new network is not a VPN, unless
            // keep_protection_on_same_network is TRUE and the network equals the last VPN network.
            // Example: keep TRUE and reconnecting to that same Wi-Fi leaves protection on, while
            // any other Wi-Fi stops it.
            if (helper.isProtectionActive()) {
                if (connectedNetwork.networkType != DeviceInfo.NetworkType.Vpn
                        && (!Boolean.TRUE.equals(helper.devicePolicy.getVpnProtectionValue("keep_protection_on_same_network"))
                        || !connectedNetwork.equals(helper.preferences.getLastVpnNetwork()))) {
                    VpnHelper.LOGGER.trace("Connectivity changed, stopping protection.");
                    helper.protectionManager.stopProtection(vpnTunnel, "VpnHelper - Connectivity changed");
                } else {
                    VpnHelper.LOGGER.trace("Connected to VPN network, protection is active.");
                }
            } else {
                // When protection is inactive, any source except "reachability" tries to start it,
                // so foreground entry, boot and daily runs can bring it back.
                if (!source.equals("reachability")) {
                    helper.startProtection();
                }
                VpnHelper.LOGGER.trace("VPN is not active. Event: {}", source);
            }

            SharedVarsCache.NetworkThreats lastNetwork = preferenceStore.getLastNetworkThreats();

            boolean shouldNotify = false;

            // Threats recorded for a different network produce a NETWORK_CHANGE event and force a
            // full detection through shouldNotify. Either way the threat record is reset to an
            // empty list for the new network. With no record at all, nothing happens here.
            if (lastNetwork != null
                    && !lastNetwork.network.equals(connectedNetwork)) {

                if (!lastNetwork.threats.isEmpty()) {
                    PendingEventsManager events = pendingEventsManager;
                    HashMap<String, Serializable> changeData = events.createEvent("NETWORK_CHANGE");
                    events.addNetworkInfo(connectedNetwork, changeData);
                    PendingEvent changeEvent = new PendingEvent(changeData);
                    pendingEventsManager.addEvent(changeEvent);
                    shouldNotify = true;
                }

                preferenceStore.setLastNetworkThreats(connectedNetwork, new ArrayList(0));
            }

            DeviceInfo.NetworkType connectionType = connectedNetwork.networkType;
            // With no connection, the scheduler is still called for both modes. Its answers are
            // not used, because no detection can run without a network.
            if (connectionType == DeviceInfo.NetworkType.None) {
                networkDetectionRunner.scheduleDetection(connectedNetwork, fullMode, null);
                networkDetectionRunner.scheduleDetection(connectedNetwork, liteMode, null);
            } else {
                if (connectionType == DeviceInfo.NetworkType.WiFi) {
                    List blockedNetworks;

                    RemoteConfig config = appSettings;
                    Map configData = config.getConfigurationMap();
                    blockedNetworks = (List) configData.get("blacklisted_networks");
                    if (blockedNetworks == null) {
                        blockedNetworks = new ArrayList();
                    }

                    // Rules are compared against the normalized BSSID, so a rule's bssid has to be
                    // written in the form normalizeMacAddress produces.
                    String normalizedMac = DeviceDiagnostics.normalizeMacAddress(connectedNetwork.bssid);

                    Iterator iter = blockedNetworks.iterator();
                    Map blockRule = null;

                    while (iter.hasNext()) {
                        Map rule = (Map) iter.next();

                        if (isNetworkMatch(connectedNetwork, normalizedMac, rule)) {
                            blockRule = rule;
                            break;
                        }
                    }

                    // Only the first matching rule is used. It is copied into the event, the event
                    // asks for a geolocation extra field, and VPN tunnel protection is started.
                    if (blockRule != null) {
                        logger.info("Connected to blacklisted network {} {}",
                                blockRule.get("ssid"),
                                blockRule.get("bssid"));

                        PendingEventsManager events = pendingEventsManager;
                        HashMap<String, Serializable> eventData = events.createEvent("BLACKLISTED_NETWORK_CONNECTED");

                        events.addNetworkInfo(connectedNetwork, eventData);

                        HashMap<String, Object> ruleData = new HashMap<>(blockRule);
                        eventData.put("blacklist_rule", ruleData);

                        PendingEvent event = new PendingEvent(eventData);
                        event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
                        pendingEventsManager.addEvent(event);

                        eventLogger.startProtection(vpnTunnel, "LocalService - blacklisted network");
                    }
                }

                DetectionScheduler scheduler = networkDetectionRunner;

                // Both modes are always passed to the scheduler. Lite runs only when full is not
                // needed. Example: full needed means full only; full not needed but lite needed
                // means lite only; neither needed means the probe events are flushed instead.
                boolean fullNeeded = scheduler.scheduleDetection(connectedNetwork, fullMode, null) | shouldNotify;
                if (fullNeeded) {
                    runNetworkDetections(source, fullMode, null);
                }

                boolean liteNeeded = scheduler.scheduleDetection(connectedNetwork, liteMode, null);
                if (!fullNeeded && liteNeeded) {
                    runNetworkDetections(source, liteMode, null);
                }

                // When the scheduler wants neither mode, the cached events are still flushed on
                // the new network.
                if (!liteNeeded && !fullNeeded) {
                    reachabilityManager.flush(false);
                }
            }
        }

        ListenerRegistry.notifyListeners();
    }

    // Each call takes a fresh OS vulnerability manager from its provider. Nothing runs on a device
    // that is not activated.
    public void runDetections() {
        if (!deviceInfo.isActivated()) {
            return;
        }

        dataCollectorProvider.get().runDetections(null);
    }

    // The recency check is applied only when isBackground is false. It skips when the last
    // verification falls between the last scheduled sync time and now. Example: scheduled 08:00,
    // last 09:00, now 10:00 means skip, and a last time of 07:00 means the verification runs.
    public final void runDailyVerification(boolean isBackground) {
        Date nextVerification = deviceInfo.getLastScheduledSyncTime();
        Date lastVerification = this.preferenceStore.getLastVerificationTime();

        if (!isBackground && lastVerification != null) {
            boolean isBeforeScheduled = !lastVerification.before(nextVerification);
            if (isBeforeScheduled) {
                boolean isAfterNow = !lastVerification.after(new Date());

                if (isAfterNow) {
                    logger.info("Skipping verification. Last verification occurred at: {}.", lastVerification);
                    return;
                }
            }
        }

        logger.info("Performing daily verification");
        // Both listener callbacks are empty, so the result of the verification request is not used
        // here.
        this.verificationClient.createRequest(
                new AuthCheck.AuthListener() {
                    @Override
                    public void onResult(AuthCheck.AuthResult result) {
                    }

                    @Override
                    public void onResponse(JSONObject json, boolean authenticated) {
                    }
                }).sendVerificationRequest(true);
    }

    public final void runNetstatCollection() {
        if (!featureFlags.isNetworkProtectionEnabled()) {
            return;
        }

        // The interval comes from a long setting with a default of -1 and is narrowed to int. Any
        // value below 1, the default included, turns collection off.
        int intervalHours = this.appSettings.getLongValueOrDefault("netstat_interval_hours", -1L).intValue();

        SharedVarsCache prefs = this.preferenceStore;

        Date lastNetstatTime;

        synchronized (prefs) {
            // The last run time is read from the same "last_daily_tasks_time" key that
            // runDailyTasks writes its start time to after this call returns.
            lastNetstatTime = prefs.getDate("last_daily_tasks_time");
        }

        Date now = new Date();

        if (intervalHours < 1) {
            logger.trace("Skipping netstat interval is 0 or below; interval: {}", intervalHours);
            return;
        } else {
            // Example: interval 24, last time yesterday at 10:00, now 09:00. Due at 10:00 today,
            // which is later than now, so collection is skipped.
            if (lastNetstatTime != null) {
                long netstatDueAt = lastNetstatTime.getTime() + intervalHours * 60 * 60 * 1000;

                boolean tooSoon = netstatDueAt > now.getTime();
                if (tooSoon) {
                    logger.trace("Skipping netstat. it is not time yet to run. interval: {}; lastNetstatTime: {}", intervalHours, lastNetstatTime);
                    return;
                }
            }
        }

        String netstatResult;
        // "netstat -an" runs through the command runner. On failure the time is not updated, so
        // the next daily run tries again.
        try {
            netstatResult = commandRunner.context.runCommand(null, "netstat", "-an").output;
        } catch (Exception ex) {
            logger.error("NetworkUtil.getNetstatNAResult failed: ", ex);
            return;
        }

        SharedVarsCache prefs2 = this.preferenceStore;

        synchronized (prefs2) {
            prefs2.putDate("last_daily_tasks_time", now);
        }

        HashMap<String, Serializable> eventData = pendingEventsManager.createEvent("NETSTAT");

        eventData.put("data", netstatResult);
        eventData.put("timestamp", now.getTime());

        PendingEvent event = new PendingEvent(eventData);
        pendingEventsManager.addEvent(event);
    }

    // Unless firstTime is true, the work is skipped when the last daily run falls between the base
    // time and now. The start time is still written and the alarm re-armed even when skipped.
    public final void runDailyTasks(boolean firstTime) {
        Date lastVerification = this.preferenceStore.getLastVerificationTime();

        SharedVarsCache prefs = this.preferenceStore;

        Date lastDailyTasklastVerification;

        synchronized (prefs) {
            lastDailyTasklastVerification = prefs.getDate("last_daily_tasks_time");
        }

        Date nextVerification = deviceInfo.getLastScheduledSyncTime();
        Date base = deviceInfo.getBaseTime();

        logger.info("Last verification: {}, last scheduled sync time: {}, last daily tasks: {}, base: {}", lastVerification, nextVerification, lastDailyTasklastVerification, base);

        Date dailyTaskStartTime = new Date();

        boolean shouldSkip = false;

        if (!firstTime && lastDailyTasklastVerification != null) {
            boolean afterscheduled = !lastDailyTasklastVerification.before(base);
            if (afterscheduled) {
                boolean notAfterNow = !lastDailyTasklastVerification.after(new Date());
                if (notAfterNow) {
                    shouldSkip = true;
                }
            }
        }

        if (shouldSkip) {
            logger.info("Skipping daily tasks");
        } else {
            // Passes true when the app is in the foreground, which skips runDailyVerification's
            // recency check.
            if (deviceInfo.getUserToken() != null) {
                boolean inBackground = ActivityLifecycleTracker.isInBackground();
                runDailyVerification(!inBackground);
            }

            if (deviceInfo.isActivated()) {
                rescanHelper.checkForUpdate(null, false, true);

                vpnHelper.getProtectionStatus(false, true);

                ComplianceManager complianceManager = complianceMonitor;
                complianceManager.refreshOfflineCompliance(false);

                // Compliance is captured before the detections so the comparison near the end can
                // tell whether this run changed it.
                ComplianceInfo beforeCompliance = complianceManager.getComplianceInfo();

                runDetections();

                sendConfigDetectionsTrigger("periodic");

                if (featureFlags.isOsIntegrityEnabled()) {
                    try {
                        MemoryMapReader reader = procMapsReader;
                        // The sorted set gives a stable JSON string, so the SHA-1 hex digest
                        // changes only when the set of mapped libraries changes. The first run has
                        // no saved hash, so it always queues an event with prev_hash null.
                        TreeSet<String> mapLines = reader.readMappedLibraries();

                        String fileContents = new Gson().toJson(mapLines);
                        String newHash = com.google.common.hash.Hashing.sha1().hashString(fileContents, Charset.defaultCharset()).toString();

                        SharedVarsCache prefs2 = this.preferenceStore;
                        String savedHash;

                        synchronized (prefs2) {
                            savedHash = prefs2.getStringOrNull("proc_maps_hile_hash");
                        }

                        if (savedHash == null || !savedHash.equals(newHash)) {
                            SharedVarsCache prefs3 = this.preferenceStore;

                            synchronized (prefs3) {
                                prefs3.putString2("proc_maps_hile_hash", newHash);
                            }

                            HashMap alertFields = pendingEventsManager.createEvent("SYSTEM_INTEGRITY_MAP_FILES");
                            alertFields.put("files", mapLines.toArray());
                            alertFields.put("hash", newHash);
                            alertFields.put("prev_hash", savedHash);

                            PendingEvent event = new PendingEvent(alertFields);
                            pendingEventsManager.addEvent(event);
                        }
                    } catch (Exception e) {
                        logger.error("Error parsing proc maps file", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                if (deviceInfo.isActivated()) {
                    try {
                        detectionRunner.runMalwareDetections(null, false);
                    } catch (AbstractDetectionManager.DetectionManagerException e) {
                        // detection failures are ignored here
                    }

                    WorkScheduler.scheduleMalwareKill();
                }

                // Periodic custom detections, the daily scan and the icon-hiding task follow. The
                // icon-hiding task comes from the factory and runs on the shared EXECUTOR.
                runPeriodicDetections("periodic");

                this.taskScheduler.runDailyScan();

                AsyncTask iconHidingTask = (IconHidingTask) this.taskScheduler.checkFactory.get();
                iconHidingTask.executeOnExecutor(AppRemovalManager.EXECUTOR, new String[0]);

                reportCellTowers();

                runNetstatCollection();

                if (featureFlags.isOsIntegrityEnabled()) {
                    this.executorProvider.get()
                            .execute(new Void[0]);
                }

                // Default time-to-live values: 2678400000 ms is 31 days for cached APKs and
                // temporary files, and 1209600000 ms is 14 days for the MMS directory.
                String cachedApksDir = UploadApkJob.getCachedApksDir();
                long maxCachedTtl = this.appSettings.getLongValueOrDefault("max_cached_file_ttl", 2678400000L);
                deleteOldCachedFiles(cachedApksDir, maxCachedTtl);

                cleanupNetworkCache();
                registerPushNotifications();

                String mmsDir = MmsStagefrightScanner.getSfedDirectory(this);
                long mmsTtl = appSettings.getLongValueOrDefault("mms_cached_file_ttl", 1209600000L);
                deleteOldCachedFiles(mmsDir, mmsTtl);

                String cellInfoDir = TempFiles.getDirectory();
                long cellInfoTtl = appSettings.getLongValueOrDefault("max_cached_file_ttl", 2678400000L);
                deleteOldCachedFiles(cellInfoDir, cellInfoTtl);

                // Both flags default to false when missing. An event is built only when collection
                // is enabled and the configured path list is not empty.
                boolean collectMagiskIndicators = false;
                Map magiskConfig = appSettings.getConfigurationMap();

                Boolean storedMagiskFlag = (Boolean) magiskConfig.get("collect_magisk_indicators");

                if (storedMagiskFlag != null) {
                    collectMagiskIndicators = storedMagiskFlag.booleanValue();
                }

                if (collectMagiskIndicators) {
                    Map remoteConfig = this.appSettings.getConfigurationMap();
                    List magiskFilePaths = (List) remoteConfig.get("magisk_indicative_filepaths");
                    if (magiskFilePaths == null) {
                        magiskFilePaths = new ArrayList();
                    }

                    if (!magiskFilePaths.isEmpty()) {
                        HashMap indicators = new HashMap();
                        for (Object pathObj : magiskFilePaths) {
                            String path = (String) pathObj;
                            try {
                                HashMap fileInfo = new HashMap();

                                File file = new File(path);

                                // Each path records its stats, whether it exists and whether it is
                                // readable. When uploads are enabled and the file is readable, a
                                // pending upload capped at 64 * 1024 = 65536 bytes by default is
                                // stored, and its random id is recorded instead of false.
                                fileInfo.put("stats", this.loggingHelper.getFileStats(file, true));
                                fileInfo.put("exists", file.exists());
                                fileInfo.put("readable", file.canRead());

                                boolean uploadMagiskIndicators = false;
                                Map configPolicies = this.appSettings.getConfigurationMap();
                                Boolean storedUploadFlag = (Boolean) configPolicies.get("upload_magisk_indicators");
                                if (storedUploadFlag != null) {
                                    uploadMagiskIndicators = storedUploadFlag.booleanValue();
                                }

                                if (!uploadMagiskIndicators || !file.exists() || !file.canRead()) {
                                    fileInfo.put("uploaded", Boolean.FALSE);
                                } else {
                                    PendingUploadConverter uploadFactory = pendingUploadFactory;

                                    PendingMagiskIndicatorUpload pendingUpload = new PendingMagiskIndicatorUpload();
                                    pendingUpload.setInjector(uploadFactory.injector);

                                    String uploadId = UUID.randomUUID().toString();

                                    int maxFileSize = this.appSettings.getIntValueOrDefault("magisk_indicator_max_upload_size", 64 * 1024);
                                    pendingUpload.setMaxSize((long) maxFileSize);
                                    pendingUpload.setMetadata(uploadId);
                                    pendingUpload.setFilePath(path);
                                    this.uploadQueue.store(pendingUpload);

                                    fileInfo.put("uploaded", uploadId);
                                }

                                indicators.put(path, fileInfo);

                            } catch (RuntimeException ex) {
                                ErrorMap errorMap = new ErrorMap(this, ex);
                                indicators.put(path, errorMap);
                            }
                        }

                        HashMap eventData = this.pendingEventsManager.createEvent("MAGISK_INDICATORS");
                        eventData.put("indicators", indicators);
                        // These results go to the OsIntegrity queue rather than the default queue
                        // used by the other events here.
                        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.OsIntegrity, eventData);
                        this.pendingEventsManager.addEvent(event);
                    }
                }

                runSecondaryTask();

                int sdkInt = android.os.Build.VERSION.SDK_INT;
                if (sdkInt >= 11) {
                    HarmfulAppsSync syncTask = dataSyncTaskProvider.get();

                    AsyncTask syncRequest = syncTask.new SyncHarmfulAppsTask();

                    Void[] params = new Void[0];
                    syncRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }

                // Runs network handling with a non-"reachability" source, so the daily run can
                // start VPN protection and request detections.
                onNetworkChanged("daily_task");

                ComplianceInfo afterCompliance;
                ComplianceManager complianceManagerForLog = complianceMonitor;
                logger.info("Calling complianceInfoChanged on performDailyTasks");

                afterCompliance = complianceManagerForLog.getComplianceInfo();
                // The change flag is true when there was no earlier compliance info or the
                // compliant flag flipped. onComplianceChanged is called in every case.
                boolean complianceChanged = beforeCompliance == null
                        || beforeCompliance.compliant != afterCompliance.compliant;

                onComplianceChanged(afterCompliance, complianceChanged);

                uploadQueue.sendPendingUploads();

                ProtectionManager protectionManager;

                // XNDC protection is started when web filtering is on or a customer id exists.
                if (appSettings.isWebFilteringEnabled() || appSettings.hasCustomerId()) {
                    protectionManager = this.eventLogger;

                    ProtectionManager.ProtectionType protectionType = ProtectionManager.ProtectionType.XNDC;
                    String protectionReason = "Local Service - startXNDCIfNeeded";

                    protectionManager.startProtection(protectionType, protectionReason);
                }

                collectSimInfo();

                // Activation is attempted only when admin is active and the ELM key is not yet
                // accepted. A SecurityException is logged and the daily run carries on.
                boolean adminActive = this.deviceAdminHelper.isAdminActive();
                if (adminActive) {
                    if (!this.preferenceStore.hasElmKeyAccepted()) {
                        try {
                            KnoxManager manager = this.deviceAdminHelper;
                            manager.activate();
                        } catch (SecurityException ex) {
                            String message = ex.getMessage();
                            logger.error(message, ex);
                        }
                    }
                }
            }
        }

        SharedVarsCache prefs4 = this.preferenceStore;

        synchronized (prefs4) {
            prefs4.putDate("last_daily_tasks_time", dailyTaskStartTime);
        }

        Intent intent = new Intent(this, GalrovioBroadcastReceiver.class);
        intent.setAction(dailyVerificationAction);
        PendingIntent pending = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);

        // The next alarm is the last scheduled sync time plus the interval. Example: sync at 08:00
        // and a 24-hour interval give 08:00 the next day. AlarmManager fires at once if that time
        // is already past.
        long interval = this.appSettings.getLongValueOrDefault("backend_sync_interval", DeviceDiagnostics.updateIntervalMillis);

        long dayMillis = nextVerification.getTime() + interval;
        Date next = new Date(dayMillis);

        logger.info("Next daily verification: {}", next);

        try {
            manager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    next.getTime(),
                    interval,
                    pending);
        } catch (SecurityException e) {
            logger.error("security exception setting repeating alarm.", e);
        }
    }

    // Calendar field 5 is Calendar.DATE, so the cutoff is exactly seven days ago. Rows whose
    // updated_at is before it are deleted while holding the manager's lock. A SQL failure is
    // logged and reported, and no rows are removed.
    public final void cleanupNetworkCache() {
        Calendar cal = Calendar.getInstance();
        cal.add(5, -7);
        NetworkCacheManager mgr = networkCacheRepository;
        Date weekAgo = cal.getTime();
        synchronized (mgr) {
            NetworkCacheDao dao = mgr.cacheDao;
            try {
                DeleteBuilder<NetworkCache, Integer> builder = dao.getDao().deleteBuilder();
                builder.where().lt("updated_at", weekAgo);
                builder.delete();
            } catch (SQLException e) {
                NetworkCacheDao.log.error("Failed to cleanup cache", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public final void startApkDownloadObserver() {
        if (!featureFlags.isMalwareProtectionEnabled()) return;

        // From Android Q a scheduled job watches for downloaded APKs. Earlier releases start a
        // content-observer service instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApkDownloadedJobService.scheduleJob(getApplicationContext());
        } else {
            Intent observerIntent = new Intent(this, ApkDownloadedContentObserverService.class);
            observerIntent.setAction("android.intent.action.MAIN");
            ServiceLauncher.startService(getApplicationContext(), observerIntent, false);
        }
    }

    // Synchronized with startClipboardWatcher on this service, so the start or stop and the update
    // of the intent field happen together. Enabled starts the service again on each call, and
    // disabled stops only a service this instance started.
    public final synchronized void startStagefrightDetection() {
        boolean enabled = false;

        Map settings = this.appSettings.getConfigurationMap();

        Boolean enabledObj = (Boolean) settings.get("sf_detection_enabled");

        if (enabledObj != null) {
            enabled = enabledObj.booleanValue();
        }

        if (enabled) {
            this.stagefrightIntent = new Intent(this, StagefrightDetectionService.class);
            this.stagefrightIntent.setAction("android.intent.action.MAIN");
            ServiceLauncher.startService(this.getApplicationContext(), this.stagefrightIntent, false);

            return;
        }

        if (this.stagefrightIntent != null) {
            this.stopService(this.stagefrightIntent);
            this.stagefrightIntent = null;
        }
    }

    // A disabled setting stops the watcher only when this service started it earlier. An enabled
    // setting replaces the intent and starts the watcher again.
    public final synchronized void startClipboardWatcher() {
        boolean allowed = this.appSettings.isClipboardWatchingEnabled();
        if (!allowed) {
            if (this.clipboardIntent != null) {
                this.stopService(this.clipboardIntent);
                this.clipboardIntent = null;
            }
            return;
        }

        this.clipboardIntent = new Intent(this, ClipboardWatcherService.class);
        this.clipboardIntent.setAction("android.intent.action.MAIN");
        ServiceLauncher.startService(this.getApplicationContext(), this.clipboardIntent, false);
    }

    public void registerPushNotifications() {
        logger.info("Going to register for push notifications");
        PushRegistrationSync registrar = this.pushRegistrar;

        int availability = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(registrar.context);
        boolean upToDate = true;
        boolean supported;
        // Any availability code other than 0 or 2 is treated as unsupported, and registration is
        // skipped.
        if (availability != 0 && availability != 2) {
            PushRegistrationSync.logger.error("This device is not supported ({}).", availability);
            supported = false;
        } else {
            supported = true;
        }

        if (!supported) {
            PushRegistrationSync.logger.error("No Google Play Services found");
        } else {
            SessionStore store = registrar.sessionStore;
            long registeredVersion;
            // Reading the registered version as a long throws ClassCastException when it was
            // stored as an int. The int is then rewritten as a long and read again. A missing
            // value gives Long.MIN_VALUE, which never equals a real version code, so registration
            // follows.
            try {
                registeredVersion = store.preferences.getLong("registeredVersion", Long.MIN_VALUE);
            } catch (ClassCastException e) {
                // the value may have been stored as an int; migrate it to a long
                long legacyVersion = store.preferences.getInt("registeredVersion", Integer.MIN_VALUE);
                store.preferences.edit().putLong("registeredVersion", legacyVersion).apply();
                registeredVersion = store.preferences.getLong("registeredVersion", Long.MIN_VALUE);
            }

            long currentVersion = DeviceInfo.getAppVersion(registrar.context).versionCode;
            String registrationId = registrar.sessionStore.getRegistrationId();
            if (registrationId == null || registrationId.isEmpty()) {
                upToDate = false;
            }
            if (registeredVersion != currentVersion) {
                PushRegistrationSync.logger.info("App version changed");
                upToDate = false;
            }
            // Registration runs when the id is missing or empty, the app version changed, or the
            // id was never marked as synced with the server.
            if (!upToDate || !registrar.sessionStore.preferences.getBoolean("registrationIdSyncedWithServer", false)) {
                registrar.register();
            }
        }
    }

    // The event is only queued when the collected values differ from the map last stored under
    // "sim_info_data". Example: a changed operator queues a DEVICE_SIM_INFO event and saves the
    // new map, while identical values do nothing.
    public final void collectSimInfo() {
        boolean enabled;

        Map settings = this.appSettings.getConfigurationMap();

        Object allowedObj = settings.get("collect_sim_info_enabled");
        Boolean stored = (Boolean) allowedObj;
        boolean allowed = false;

        if (stored != null) {
            allowed = stored.booleanValue();
        }

        if (!allowed) {
            return;
        }

        try {
            HashMap<String, String> simInfo = new HashMap<>();

            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return;
            }

            simInfo.put("country_iso", telephonyManager.getSimCountryIso());
            simInfo.put("operator", telephonyManager.getSimOperator());
            simInfo.put("state", String.valueOf(telephonyManager.getSimState()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Object dualSimAllowedObj = this.appSettings.getConfigurationMap().get("collect_dual_sim_info_enabled");
                Boolean dualSimAllowed = (Boolean) dualSimAllowedObj;

                enabled = false;
                if (dualSimAllowed != null) {
                    enabled = dualSimAllowed.booleanValue();
                }
                // On M and later, a device with more than one phone slot is skipped unless
                // dual-SIM collection is enabled. Nothing is stored or reported for it, not even
                // the fields collected so far.
                if (enabled || telephonyManager.getPhoneCount() <= 1) {
                    simInfo.put("phone_count", String.valueOf(telephonyManager.getPhoneCount()));
                } else return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                simInfo.put("carrier_identifier", String.valueOf(telephonyManager.getSimCarrierId()));
                simInfo.put("carrier_identifier_name", String.valueOf(telephonyManager.getSimCarrierIdName()));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                simInfo.put("specific_carrier_identifier", String.valueOf(telephonyManager.getSimSpecificCarrierId()));
                simInfo.put("specific_carrier_identifier_name", String.valueOf(telephonyManager.getSimSpecificCarrierIdName()));
                simInfo.put("multi_sim_supported", String.valueOf(telephonyManager.isMultiSimSupported()));
            }

            SharedVarsCache prefs = this.preferenceStore;

            Map<String, String> currentSim;
            synchronized (prefs) {
                currentSim = (Map<String, String>) prefs.getJson("sim_info_data", new MapTypeToken(prefs).getType());
                if (currentSim == null) {
                    currentSim = new HashMap<>();
                }
            }
            // The stored map is copied into a HashMap so equality is checked entry by entry
            // against the freshly built map, with every value already turned into a string.
            HashMap<String, String> currentSimCopy = new HashMap<>(currentSim);

            enabled = currentSimCopy.equals(simInfo);
            if (!enabled) {
                SharedVarsCache prefs2 = this.preferenceStore;

                synchronized (prefs2) {
                    prefs2.putObject("sim_info_data", simInfo);
                }
            } else {
                return;
            }

            HashMap alert = this.pendingEventsManager.createEvent("DEVICE_SIM_INFO");
            alert.put("sim_info", simInfo);
            PendingEvent pendingEvent = new PendingEvent(alert);
            this.pendingEventsManager.addEvent(pendingEvent);

        } catch (RuntimeException ex) {
            String message = "Error fetching sim info";
            logger.error(message, ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // A new detector is taken from the provider on each call. Only a successful detection queues a
    // full detection, and the exception argument of the callback is not read.
    public final void checkArpSpoofing() {
        if (!appSettings.shouldRunArpSpoofDetection()) {
            return;
        }

        ArpSpoofDetector detector = arpSpoofDetectorProvider.get();

        detector.detect((success, exception) -> {
            if (success) {
                sendDetectionTrigger("arp_spoof_detected", DetectionMode.FULL);
            }
        });
    }

    // Nothing is queued on a device that is not activated. The action encodes the mode, the extra
    // holds the trigger name, and WorkScheduler receives the intent rather than it being sent as a
    // broadcast.
    public void sendDetectionTrigger(String trigger, DetectionMode mode) {
        if (!deviceInfo.isActivated()) {
            return;
        }

        Intent trig;

        if (mode == DetectionMode.FULL) {
            trig = new Intent(detectionTimerAction);
        } else {
            trig = new Intent(liteDetectionTimerAction);
        }
        trig.putExtra(runDetectionsTrigger, trigger);
        WorkScheduler.scheduleNetworkDetection(trig);
    }

    public void sendConfigDetectionsTrigger(String trigger) {
        if (!deviceInfo.isActivated()) {
            return;
        }

        Intent intent = new Intent(runConfigDetectionsAction);
        intent.putExtra(runDetectionsTrigger, trigger);
        WorkScheduler.scheduleConfigDetection(intent);
    }

    // Requires activation and an unrestricted device. Detection failures are swallowed, so callers
    // cannot tell whether custom detections ran.
    public void runPeriodicDetections(String trigger) {
        if (!deviceInfo.isActivated()) {
            return;
        }

        if (deviceInfo.isRestricted()) {
            return;
        }

        try {
            detectionManagerProvider.get().runDetections(null, trigger);
        } catch (AbstractDetectionManager.DetectionManagerException e) {
            // detection failures are ignored here
        }
    }

    // The task runs only when a factory version string is present and not empty. A new instance
    // comes from the provider each time because an AsyncTask can be executed only once.
    public final void runSecondaryTask() {
        String lgFactoryVersion = networkInfoProvider.getLgeFactoryVersion();

        if (lgFactoryVersion == null || lgFactoryVersion.isEmpty()) {
            return;
        }

        AsyncTask secondaryTask = cellInfoTaskProvider.get();
        secondaryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public final void reportCellTowers() {
        if (!appSettings.isCellInfoEnabled()) {
            return;
        }

        // The tower count is checked first so an empty cache queues nothing. If the query then
        // fails, the event is still sent, with "[]" as its data.
        int towersCount = cellTowerReporter.cellInfoRecorder.getNumTowers();

        logger.info("Reporting {} cell towers", towersCount);

        if (towersCount <= 0) {
            return;
        }

        ArrayList serialized = new ArrayList();
        CellTowerCache towerCache = cellTowerReporter.cellInfoRecorder;
        List<CellTowerGsm> towers;
        try {
            towers = towerCache.getDao().queryBuilder().query();
        } catch (SQLException e) {
            CellTowerCache.log.error("getAllCellTowers queries failed", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            towers = new ArrayList<>();
        }
        for (CellTowerGsm gsm : towers) {
            serialized.add(gsm.serialize());
        }

        HashMap<String, Serializable> alertData = pendingEventsManager.createEvent("CELL_INFO");

        String json = new Gson().toJson(serialized);
        alertData.put("data", json);

        PendingEvent pendingEvent = new PendingEvent(alertData);
        pendingEventsManager.addEvent(pendingEvent);

        SharedVarsCache prefs = preferenceStore;

        // The snapshot cache is set to null after the report is queued, so the next report starts
        // from a fresh snapshot.
        synchronized (prefs) {
            prefs.putObject("cell_info_snapshot_cache", null);
        }
    }

    /**
     * Nothing changes when the VPN connects; the takeover happens when it stops.
     */
    @Override
    public void onVpnConnected() {
    }

    // Protection is taken over only in Compliance mode, where stopping the VPN starts
    // ComplianceSrp protection.
    @Override
    public void onVpnStopped() {
        if (featureChecker.isCurrentMode(SrpMode.Compliance)) {
            eventLogger.startProtection(ProtectionManager.ProtectionType.ComplianceSrp, "Local services - VPN protection disabled callback");
        }
    }

    // Only direct children are checked, without recursion. A missing directory, or listFiles
    // returning null, deletes nothing. Example: with a 14-day limit, a file modified 15 days ago
    // is deleted. lastModified returns 0 when it cannot be read, so such files count as very old.
    public final void deleteOldCachedFiles(String dirPath, long maxAge) {
        File file = new File(dirPath);
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        Date now = new Date();
        long nowTime = now.getTime();

        logger.info("path: {}; Cached files count: {}", dirPath, files.length);

        for (File cached : files) {
            Date cachedAt = new Date(cached.lastModified());
            long inCache = nowTime - cachedAt.getTime();

            boolean tooOld = inCache > maxAge;
            if (tooOld) {
                logger.info("Deleting {}, too old.", cached.getName());
                cached.delete();
            }
        }
    }

    // A missing ssid or bssid in a rule acts as a wildcard. Example: {ssid:"Cafe"} matches any
    // BSSID on that SSID, both keys must match when both are set, and an empty rule matches every
    // network.
    public static boolean isNetworkMatch(final DeviceInfo.NetworkDetails network, final String normalizedBssid, final Map config) {
        String ssid = (String) config.get("ssid");
        boolean ssidMatches = ssid == null || ssid.equals(network.ssid);
        String bssid = (String) config.get("bssid");
        return ssidMatches && (bssid == null || bssid.equals(normalizedBssid));
    }

    // Returns true only when a hotspot was actually disconnected, which makes the connectivity
    // handler stop. Connections to untrusted networks return false at once.
    public final boolean checkCorporateHotspotCompliance() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        boolean connected = wifiInfoHelper.isTrustedNetwork(connectionInfo);
        if (!connected) {
            return false;
        }

        Map cfg = this.appSettings.getConfigurationMap();

        Boolean stored = (Boolean) cfg.get("block_suspicious_corporate_hotspots");
        // Despite the local name, this holds the "block_suspicious_corporate_hotspots" setting. A
        // trusted network is blocked as suspicious only when that setting is on and the network is
        // in the cache.
        boolean allowSuspiciousHotspot = stored != null ? stored.booleanValue() : false;

        boolean suspicious = allowSuspiciousHotspot && wifiInfoHelper.isCachedNetwork(connectionInfo);

        if (suspicious) {
            WifiInfo info = wifiManager.getConnectionInfo();
            connected = wifiInfoHelper.isTrustedNetwork(info);
            if (connected) {
                connected = wifiInfoHelper.disconnectWifi(wifiManager);
                if (connected) {
                    String ssid = info.getSSID();
                    // The SSID is cut from index 1 to the last double quote. Example: "\"Office\""
                    // has its last quote at index 7, so substring(1, 7) gives Office.
                    int start = 1;
                    int end = ssid.lastIndexOf("\"");
                    ssid = ssid.substring(start, end);
                    String bssid = info.getBSSID();

                    SuspiciousCorporateHotspotAlert alert = alertFactory.createSuspiciousCorporateHotspotAlert(ssid, bssid);

                    SuspiciousCorporateHotspotAlert suspiciousHotspotAlert = alert;

                    AlertManager alerts = this.alertManager;

                    alerts.saveAlert(suspiciousHotspotAlert, true);

                    notifications.handleAlert(suspiciousHotspotAlert, null);

                    logger.info("Disconnected from suspicious corporate hotspot {} ({})", ssid, bssid);

                    String body = this.getString(R.string.sus_corp_hostspot_block_notification_body);

                    this.notifications.showAlertNotification(suspiciousHotspotAlert, body);

                    PendingEventsManager events = this.pendingEventsManager;
                    String bssidOrDash = info.getBSSID();

                    DeviceInfo.NetworkType networkType = DeviceInfo.NetworkType.WiFi;

                    DeviceInfo.NetworkDetails network = new DeviceInfo.NetworkDetails(ssid, bssidOrDash, networkType);

                    HashMap pendingEvent = events.createEvent("DETECTION_EVENT");
                    events.addNetworkInfo(network, pendingEvent);

                    String eventType = suspiciousHotspotAlert.getEventType();
                    pendingEvent.put("sub_type", eventType);
                    pendingEvent.put("scenario", "block");

                    PendingEvent ev = new PendingEvent(pendingEvent);
                    ev.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
                    pendingEventsManager.addEvent(ev);

                    return true;
                }
            }
            // A suspicious hotspot that could not be disconnected returns false without the
            // compliance check below being tried.
            return false;
        }

        ComplianceManager complianceManager = this.complianceMonitor;
        ComplianceInfo compliance = complianceManager.getComplianceInfo();

        boolean enforceCompliance = this.appSettings.isBlockCorporateHotspotsWhenNoncompliant();
        if (enforceCompliance && wifiInfoHelper.isTrustedNetwork(connectionInfo)
                && compliance != null) {

            boolean blockOnNonCompliance = false;

            if (this.appSettings.isBlockCorporateHotspotsWhenNoncompliant()) {

                // Non-compliance blocks at once. A compliant device in creation cooldown is also
                // blocked if any question's type equals the enum name in upper camel case, for
                // example INITIAL_SECURITY_ASSESSMENT_POLICY_QUESTION becomes
                // InitialSecurityAssessmentPolicyQuestion.
                boolean isCompliant = compliance.compliant;
                if (isCompliant) {
                    if (compliance.inCreationCooldown) {

                        PolicyQuestion targetQuestion = PolicyQuestion.INITIAL_SECURITY_ASSESSMENT_POLICY_QUESTION;

                        for (ComplianceInfo.ComplianceQuestion question : compliance.questions) {

                            boolean match = question != null
                                    && question.type.equals(com.google.common.base.CaseFormat.UPPER_UNDERSCORE.to(com.google.common.base.CaseFormat.UPPER_CAMEL, targetQuestion.name()));

                            if (match) {
                                blockOnNonCompliance = true;
                                break;
                            }
                        }

                    }
                } else {
                    blockOnNonCompliance = true;
                }
            }

            if (blockOnNonCompliance) {
                return disconnectCorporateHotspot();
            }
        }

        return false;
    }

    // Returns false when not on a trusted network or when the disconnect fails. Only after a
    // successful disconnect are the notification (id 5, opening DashboardActivity) and the event
    // with a geolocation extra produced.
    public final boolean disconnectCorporateHotspot() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        boolean connectedToCorporate = wifiInfoHelper.isTrustedNetwork(connectionInfo);
        if (!connectedToCorporate) {
            return false;
        }

        boolean disconnected = wifiInfoHelper.disconnectWifi(wifiManager);
        if (!disconnected) {
            return false;
        }

        String ssid = connectionInfo.getSSID();

        int prefixLength = 1;

        int suffixIndex = ssid.lastIndexOf("\"");
        ssid = ssid.substring(prefixLength, suffixIndex);

        String bssid = connectionInfo.getBSSID();

        logger.info("Disconnected from corporate hotspot {} ({}) due to compliance policy", ssid, bssid);

        notifications.showNotification(
                this,
                this.getString(R.string.corp_hostspot_block_notification_title),
                this.getString(R.string.corp_hostspot_block_notification_body, ssid, this.appSettings.getOrganizationName()),
                DashboardActivity.class,
                5,
                NotificationManager.corpHotspotBlockNotificationClicked,
                NotificationManager.clearCorpHotspotBlockNotification,
                "Connection Blocked", false);

        PendingEventsManager events = this.pendingEventsManager;
        String macAddress = connectionInfo.getBSSID();

        DeviceInfo.NetworkType networkType = DeviceInfo.NetworkType.WiFi;

        DeviceInfo.NetworkDetails networkDetails = new DeviceInfo.NetworkDetails(ssid, macAddress, networkType);

        HashMap eventFields = events.createEvent("PROTECTED_CORPORATE_HOTSPOT_WHEN_NONCOMPLIANT");

        events.addNetworkInfo(networkDetails, eventFields);

        PendingEvent pendingEvent = new PendingEvent(eventFields);
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        pendingEventsManager.addEvent(pendingEvent);

        return true;
    }

    // Detection callbacks need no action in this service, so both bodies are empty.
    public void onDetectionsFinished() {
    }

    @Override
    public void onDetected(AbstractDetectionManager.DetectionState state, AbstractDetectionManager manager,
            Integer count, Map<String, Object> details) {
    }

    // Hands back the enclosing service instance, so it is only usable by clients bound in the same
    // process.
    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    // FULL and LITE choose the timer action in sendDetectionTrigger and are passed to the
    // detection scheduler as separate modes.
    public enum DetectionMode {
        FULL,
        LITE
    }

}

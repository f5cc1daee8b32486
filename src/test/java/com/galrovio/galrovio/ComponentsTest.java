package com.galrovio.galrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.admin.DeviceAdminReceiver;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.PackageInstaller;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;
import android.telephony.TelephonyManager;
import android.view.View;

import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareApkDownloadedRemovedAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.database.raw_object.Malware;
import com.galrovio.galrovio.database.util.DatabaseHelper;
import com.galrovio.galrovio.fragments.EmailVerificationParentFragment;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.receiver.ELMLicenseReceiver;
import com.galrovio.galrovio.receiver.GalrovioBroadcastReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiverNoWipe;
import com.galrovio.galrovio.receiver.NotificationActionsReceiver;
import com.galrovio.galrovio.receiver.PackageChangedReceiver;
import com.galrovio.galrovio.receiver.ScanForApksReceiver;
import com.galrovio.galrovio.receiver.SepMobileMdmAdminReceiver;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager.DetectionState;
import com.galrovio.galrovio.service.AirwatchDetectionService;
import com.galrovio.galrovio.service.ApkDownloadedContentObserverService;
import com.galrovio.galrovio.service.ApkDownloadedJobService;
import com.galrovio.galrovio.service.CellInfoObserverService;
import com.galrovio.galrovio.service.ClipboardWatcherService;
import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.FolderObserverService;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.StagefrightDetectionService;
import com.galrovio.galrovio.srp.SrpService;
import com.galrovio.galrovio.widget.StatusWidget;
import com.lanretro.starmobile.pluto.core.PlutoImpl;
import com.lanretro.starmobile.pluto.services.MobdefAlarmReceiver;
import com.lanretro.starmobile.pluto.util.PreferenceHelper;
import com.lanretro.starmobile.pluto.services.PlutoDefDataQueryService;
import com.lanretro.starmobile.xndc.service.XNDCService;

import com.samsung.android.knox.license.KnoxEnterpriseLicenseManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.common.AppContext;
import app.detection.AuthCheck;
import app.detection.ServiceLauncher;
import app.detection.download.ApkDownloadDetector;
import app.inventory.task.ApplicationListingTask;
import app.core.ActivityLifecycleTracker;
import app.detection.SessionStore;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.network.probe.CachedEventStorage;
import app.rules.RuleSettings;
import app.wss.WssManager;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import app.receiver.DeviceAdminBase;

/**
 * The services, receivers and the widget provider of the manifest, created by their host, take their first step.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private Application app;

    /**
     * A device runs Application.onCreate once per process; Robolectric makes a new application per test while
     * static fields stay. GalrovioApp keeps only the first context in AppContext, so it is cleared after each test.
     */
    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Robolectric hands a bound ServiceConnection a null binder; a device hands it the service's own binder.
     * ServiceLauncher binds the service it starts and moves it to the foreground through that binder.
     */
    private <T extends Service> ServiceController<T> bindable(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                controller.get().onBind(new Intent(app, type)));
        return controller;
    }

    /** The device is on a Wi-Fi network with a BSSID. */
    private void connectWifi() {
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setSSID("\"office\"");
        Shadows.shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        Shadows.shadowOf((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
    }

    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foregroundServicesStartInTheForeground() {
        connectWifi();
        LocalService local = bindable(LocalService.class).create().get();
        idle();
        assertTrue("LocalService in foreground", local.foregroundStarted);
        Class<?>[] foreground = {FileObserverService.class, FolderObserverService.class,
                StagefrightDetectionService.class, SrpService.class};
        for (Class<?> type : foreground) {
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<Service>) type).create().get();
            idle();
            assertEquals(type.getSimpleName(), 6, Shadows.shadowOf(service).getLastForegroundNotificationId());
        }
    }

    /** Once started, the Stagefright detection service keeps its silence file playing, watching for media server deaths. */
    @Test
    public void stagefrightDetectionServicePlaysItsSilence() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ServiceController<StagefrightDetectionService> controller =
                Robolectric.buildService(StagefrightDetectionService.class).create().startCommand(0, 1);
        idle();
        assertTrue(controller.get().mediaPlayer.isPlaying());
        controller.destroy();
    }

    @Test
    public void watcherServicesRegisterTheirWatchers() {
        // as LocalService starts them: ServiceLauncher binds each and moves it to the foreground through its binder
        for (Class<? extends Service> type : new Class[] {CellInfoObserverService.class,
                ApkDownloadedContentObserverService.class, ClipboardWatcherService.class}) {
            Shadows.shadowOf(app).clearStartedServices();
            bindable(type).create();
            ServiceLauncher.startForegroundCompat(app, new Intent(app, type));
            idle();
            assertEquals(type.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertNotNull(Shadows.shadowOf(telephony).getListener());
        assertEquals(1, Shadows.shadowOf(app.getContentResolver())
                .getContentObservers(ApkDownloadedContentObserverService.FILES_URI).size());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "see https://www.example.com/page"));
        idle();
        Intent analyze = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AnalyzeUrlsActivity.class.getName(), analyze.getComponent().getClassName());
    }

    @Test
    public void jobAndOneShotServicesDoTheirFirstStep() {
        ApkDownloadedJobService.scheduleJob(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        // the job's trigger: an APK saved to Downloads (in Robolectric's MediaStore), which the job hands to the APK
        // download detector
        ContentValues download = new ContentValues();
        download.put(MediaStore.MediaColumns.DISPLAY_NAME, "game.apk");
        download.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive");
        app.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, download);
        ApkDownloadedJobService job = Robolectric.buildService(ApkDownloadedJobService.class).create().get();
        job.onStartJob(null);
        assertEquals(1, job.apkDownloadDetector.pendingApkPaths.size());

        Robolectric.buildService(AirwatchDetectionService.class).create().startCommand(0, 1);
        Intent threat = Shadows.shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AirwatchDetectionService.ACTION_THREAT_DETECTED, threat.getAction());

        FcmService fcm = Robolectric.buildService(FcmService.class).create().get();
        fcm.onNewToken("token-1");
        assertEquals("token-1", fcm.settings.getRegistrationId());
    }

    /**
     * A known malware (its APK hash in the malwares table) under a configuration that blocks high-risk malware and
     * removes its APK: saved to Download, the download detector removes it and keeps the removed-APK alert with the
     * risk "high"; installed, the full scan of the installed apps alerts it with the risk "high".
     */
    @Test
    public void knownMalwareIsRemovedFromDownloadsAndAlertedWhenInstalled() throws Exception {
        OpenHelperManager.setHelper(null); // ORMLite keeps the helper of an earlier test's application
        ApkDownloadedJobService job = Robolectric.buildService(ApkDownloadedJobService.class).create().get();
        ApkDownloadDetector detector = job.apkDownloadDetector;
        SessionStore session = detector.deviceState; // a logged-in enterprise user
        session.setEnterprise(true);
        session.setDeviceToken("tok-1");
        session.setEmailAddress("user@example.com");
        session.setEmailVerified(true);
        detector.configuration.saveConfiguration(new Gson().fromJson("{\"configuration\":{"
                + "\"remove_apk_when_blocked_installation\":true,\"malware_install_policies\":{\"high\":\"block\"}}}", Map.class));
        File apk = ServerStandInTest.buildApk(app.getCacheDir(), "com.example.bad");
        Malware known = new Malware();
        known.apkHash = Hashing.sha256().hashBytes(Files.readAllBytes(apk.toPath())).toString();
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getDao(Malware.class).create(known);
        ContentValues download = new ContentValues();
        download.put(MediaStore.MediaColumns.DISPLAY_NAME, "bad.apk");
        download.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive");
        Uri saved = app.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, download);
        try (OutputStream out = app.getContentResolver().openOutputStream(saved)) {
            Files.copy(apk.toPath(), out);
        }
        String path;
        try (Cursor c = app.getContentResolver().query(saved, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // Robolectric's package parser reads no signer (its jar reader is native); a device's gives the APK's
        PackageInfo parsed = new PackageInfo();
        parsed.packageName = "com.example.bad";
        parsed.applicationInfo = new ApplicationInfo();
        parsed.applicationInfo.packageName = parsed.packageName;
        parsed.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        Shadows.shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, parsed);
        job.onStartJob(null);
        assertFalse(new File(path).exists());
        Alert removed = detector.apkRepository.getDismissedAlerts().get(0);
        assertEquals(MalwareApkDownloadedRemovedAlert.class, removed.getClass());
        assertEquals("high", ((MalwareApkDownloadedRemovedAlert) removed).getRiskScore());

        parsed.applicationInfo.sourceDir = apk.getPath();
        Shadows.shadowOf(app.getPackageManager()).installPackage(parsed);
        ApplicationListingTask.fullScanRunning = false; // (static) a scan of an earlier test's application did not finish
        detector.getSettings().startFullScan();
        long end = System.currentTimeMillis() + 10000;
        while (detector.apkRepository.getAlertsOfType(MalwareAlert.class).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("high", detector.apkRepository.getAlertsOfType(MalwareAlert.class).get(0).getRiskScore());
    }

    @Test
    public void receiversHandleTheirActions() throws Exception {
        connectWifi();
        bindable(LocalService.class).create();
        idle();
        while (Shadows.shadowOf(app).getNextStartedService() != null) {
            // forget what LocalService started itself
        }
        new GalrovioBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent forwarded = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(LocalService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(Intent.ACTION_BOOT_COMPLETED, forwarded.getAction());

        // a changed package queues its event
        new PackageChangedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_CHANGED)
                .setData(Uri.parse("package:" + app.getPackageName())));
        assertTrue(queued("PACKAGE_CHANGED"));

        FileObserverService files = bindable(FileObserverService.class).create().get();
        new ScanForApksReceiver().onReceive(app, new Intent(FileObserverService.SCAN_FOR_FILES_ACTION));
        idle();
        assertEquals(6, Shadows.shadowOf(files).getLastForegroundNotificationId());

        // Knox refuses the licence (the stand-in refuses every activation): the key is not marked accepted
        KnoxEnterpriseLicenseManager.getInstance(app).activateLicense("KLM-key");
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        ELMLicenseReceiver elm = new ELMLicenseReceiver();
        elm.onReceive(app, sent.get(sent.size() - 1));
        assertFalse(elm.settings.hasElmKeyAccepted());

        DeviceAdminBase[] admins = {new GalrovioDeviceAdminReceiver(), new GalrovioDeviceAdminReceiverNoWipe(),
                new SepMobileMdmAdminReceiver()};
        for (DeviceAdminBase admin : admins) {
            admin.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        }
        // Each DEVICE_ADMIN_STATUS event passes the pending queue and waits in the cached events for sending.
        assertEquals(admins.length, admins[0].pendingEvents.storageManager.storage.getDao().queryForAll().stream()
                .filter(event -> "DEVICE_ADMIN_STATUS".equals(event.data.get("type"))).count());

        int broadcasts = Shadows.shadowOf(app).getBroadcastIntents().size();
        new NotificationActionsReceiver().onReceive(app, new Intent("Open settings").putExtra("ALERT_UID", "no-such-alert"));
        assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS,
                Shadows.shadowOf(app).getBroadcastIntents().get(broadcasts).getAction());

        // the definitions download alarm hands its work to PlutoDefDataQueryService
        new MobdefAlarmReceiver().onReceive(app, new Intent("com.lanretro.starmobile.pluto.DO_GET"));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(jobs.getAllPendingJobs().stream().anyMatch(
                job -> job.getService().getClassName().equals(PlutoDefDataQueryService.class.getName())));

        // notifications of the app's channel unblocked again: LocalService is started
        while (Shadows.shadowOf(app).getNextStartedService() != null) {
            // forget the services started before
        }
        new com.galrovio.galrovio.alerts_management.NotificationManager.NotificationBroadcastReceiver().onReceive(app,
                new Intent("android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED")
                        .putExtra("android.app.extra.NOTIFICATION_CHANNEL_ID", "SEP_MOBILE_NOTIFICATION")
                        .putExtra("android.app.extra.BLOCKED_STATE", false));
        assertEquals(LocalService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Removing an app asks the package installer to uninstall it; the installer's answer (the user must confirm) goes
     * to the InstallStatusReceiver that LocalService registers, which opens the installer's confirmation screen.
     */
    @Test
    public void uninstallResultReachesInstallStatusReceiver() throws Exception {
        connectWifi();
        bindable(LocalService.class).create();
        idle();
        new AppComponent(new ComponentHolder(), (GalrovioApp) app, null).appRemovalManagerProvider.get()
                .uninstallWithUserIntervention("com.example.game", app);
        ComponentName confirm = new ComponentName("com.google.android.packageinstaller", "UninstallerActivity");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(confirm);
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        Shadows.shadowOf(installer).getLastUninstalledStatusReceiver("com.example.game").sendIntent(app, 0,
                new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                        .putExtra(Intent.EXTRA_INTENT, new Intent().setComponent(confirm)), null, null);
        idle();
        assertEquals(confirm, Shadows.shadowOf(app).getNextStartedActivity().getComponent());
    }

    /** The folder observer ignores a change to a file under a path of the configuration's si_whitelist. */
    @Test
    public void folderObserverIgnoresAWhitelistedFile() {
        AppComponent component = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null);
        component.remoteConfigProvider.get().getConfigurationMap().put("si_whitelist", Arrays.asList("/system/app"));
        FolderObserverService.DirectoryObserver observer =
                (FolderObserverService.DirectoryObserver) component.fileObserverProvider.get();
        Shadows.shadowOf(app).clearStartedServices();
        observer.onEvent(FileObserver.MODIFY, "/system/app/Notes.apk");
        assertNull(Shadows.shadowOf(app).getNextStartedService()); // no intensive detections started
    }

    /** Whether an event of this type waits in the app's cached events (within a few seconds). */
    private boolean queued(String type) throws Exception {
        CachedEventStorage storage = new CachedEventStorage(app);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            for (CachedEventData event : storage.getDao().queryForAll()) {
                if (type.equals(event.getData().get("type"))) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * WSS protection switches the web-filter VPN on (a setting kept through XNDCProvider, here on the SQLCipher
     * stand-in of stubs/net/sqlcipher) and starts XNDCService with its START intent. The service counts each site its
     * engine blocks in the same provider. (Its tunnel is not opened here: the address it adds is blank in the tree.)
     */
    @Test
    public void wssStartsTheVpnServiceWhichCountsBlockedSites() throws Exception {
        WssManager wss = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null).wssManagerProvider.get();
        wss.startXndc(false);
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        XNDCService vpn = Robolectric.buildService(XNDCService.class, start).create().startCommand(0, 1).get();
        vpn.executor.submit(() -> { }).get(15, TimeUnit.SECONDS); // its START task (definitions, tunnel) has run
        assertEquals("1", vpn.configStore.getConfigValue(app.getPackageName(), 14));

        // the engine's callback for a blocked site
        vpn.notificationHandler("blocked.example.com", 443, "Blacklist", "Block", "out", 1, "", 0);
        assertEquals(1, vpn.configStore.getConfig(app.getPackageName(), 18));
    }

    /**
     * The VPN service hands its engine the host rule pairs of RuleSettings, the IPv4 ones and the IPv6 ones apart.
     */
    @Test
    public void ipv4HostRulePairsAreHandedOutForIpv4() {
        RuleSettings rules = new RuleSettings(app.getPackageName(), null);
        rules.hostPortEntries.add("10.0.0.1,10.0.0.9");
        rules.hostPortEntries.add("fe80::1,fe80::2");
        assertEquals(new HashSet<>(Arrays.asList("10.0.0.1", "10.0.0.9")), new HashSet<>(Arrays.asList(rules.getHostPorts(false))));
    }

    /**
     * XNDCService destroyed while its VPN runs (its executor busy with an earlier task) stops the engine and closes
     * the tunnel.
     */
    @Test
    public void destroyingTheRunningVpnServiceClosesItsTunnel() throws Exception {
        ServiceController<XNDCService> controller = Robolectric.buildService(XNDCService.class).create();
        XNDCService vpn = controller.get();
        vpn.executor.submit(() -> { new CountDownLatch(1).await(); return null; });
        vpn.tunInterface = ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_ONLY);
        XNDCService.running = true;
        controller.destroy();
        assertFalse(XNDCService.running);
        assertNull(vpn.tunInterface);
    }

    /**
     * The web filter's definitions (PlutoImpl, made as XNDCService makes it): a def downloaded into the current path
     * becomes the production def, also after a new start, and a rollback brings back the def it replaced.
     */
    @Test
    public void downloadedDefinitionsSurviveANewStartAndRollBackToTheOneBefore() throws Exception {
        PlutoImpl pluto = new PlutoImpl(app, "");
        File current = new File(new PreferenceHelper(app).getString("data_path"));
        Files.write(current.toPath(), "def 1".getBytes(StandardCharsets.UTF_8));
        pluto.getLatestDefPath();
        Files.write(current.toPath(), "def 2".getBytes(StandardCharsets.UTF_8));

        pluto = new PlutoImpl(app, "");
        assertEquals("def 2", new String(Files.readAllBytes(new File(pluto.getLatestDefPath()).toPath()), StandardCharsets.UTF_8));
        pluto.getLatestDefPath();
        assertEquals("def 1", new String(Files.readAllBytes(new File(pluto.getPreviousDefPath()).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The widget asks a new user to complete the login; once logged in (as a CDM login leaves it) it shows the
     * detection states: after a pass of each, the vulnerabilities manager is UNSAFE (the host device has no screen
     * lock, is rooted, ...), the malware manager SAFE (no app alerts), and the network manager has not run (testing).
     */
    @Test
    public void statusWidgetAsksToCompleteLoginThenShowsTheDetectionStates() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = Shadows.shadowOf(widgets);
        shadow.bindAppWidgetId(1, new ComponentName(app, StatusWidget.class));
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1});
        new StatusWidget().onReceive(app, update);
        View widget = shadow.getViewFor(1);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.complete_login_text).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.detections_section).getVisibility());

        OpenHelperManager.setHelper(null); // ORMLite keeps the helper of an earlier test's application
        AppComponent component = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null);
        SessionStore session = component.sessionStoreProvider.get();
        session.prefs.edit().putString("CDMcustomerId", "customer-1").apply();
        session.setEmailAddress("user@example.com");
        session.setEmailVerified(true);
        session.config.getConfigPreferences().edit().putBoolean("configuration_fetched_for_the_first_time", true).apply();
        AbstractDetectionManager[] managers = {component.vulnerabilitiesDetectionManagerProvider.get(),
                component.malwareDetectionManagerProvider.get()};
        for (AbstractDetectionManager manager : managers) {
            manager.performDetection(new HashMap<>());
            for (long end = System.currentTimeMillis() + 15000; manager.getState() == null
                    && System.currentTimeMillis() < end; Thread.sleep(20)) {
                idle();
            }
        }
        assertEquals(DetectionState.UNSAFE, managers[0].getState());
        assertEquals(DetectionState.SAFE, managers[1].getState());
        new StatusWidget().onReceive(app, update);
        widget = shadow.getViewFor(1);
        assertEquals("Current detection state unsafe high widget",
                ((TextView) widget.findViewById(R.id.vulnerabilities_state_text)).getText().toString());
        assertEquals("Current detection state safe", ((TextView) widget.findViewById(R.id.apps_detections_state_text)).getText().toString());
        assertEquals("Current detection state testing",
                ((TextView) widget.findViewById(R.id.network_detections_state_text)).getText().toString());
    }

    /**
     * A malware alert's notification offers to uninstall the app; the action opens the alert and asks to uninstall.
     */
    @Test
    public void malwareNotificationActionAsksToUninstall() throws Exception {
        OpenHelperManager.setHelper(null); // ORMLite keeps the helper of an earlier test's application
        ActivityLifecycleTracker.activityCount = 0; // in the background, alerts are notified
        PackageInfo bad = new PackageInfo();
        bad.packageName = "com.example.bad";
        bad.applicationInfo = new ApplicationInfo();
        bad.applicationInfo.packageName = bad.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(bad);
        AppComponent component = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null);
        component.alertManagerProvider.get().addAlert(component.alertFactoryProvider.get()
                .createMalwareAlert(bad.packageName, "Trojan", "Bad.App"));
        Notification posted = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("Uninstall", posted.actions[0].title.toString());
        posted.actions[0].actionIntent.send();
        idle();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(Shadows.shadowOf(app.getPackageManager().getPackageInstaller()).getLastUninstalledStatusReceiver(bad.packageName));
    }

    /**
     * An auth error on the email verification screen opens the error screen (an unmanaged device asked to log in
     * again too); one that arrives after the user left the screen is dropped.
     */
    @Test
    public void emailVerificationErrorOpensTheErrorScreenUnlessTheUserLeft() {
        ShadowChoreographer.setPaused(false); // the screen draws its frames
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.session.setDeviceToken("tok-1");
        login.session.setEmailAddress("user@example.com");
        login.onLoginFlowFailed();
        idle();
        EmailVerificationParentFragment verification = (EmailVerificationParentFragment)
                login.getSupportFragmentManager().findFragmentById(R.id.login_container);
        verification.listener.callback.onResult(new AuthCheck.AuthResult("msg", false, false, false, true));
        idle();
        assertEquals(ErrorActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        login.getSupportFragmentManager().beginTransaction().remove(verification).commitNow();
        verification.listener.callback.onResult(new AuthCheck.AuthResult("msg", false, false, false, false));
        idle();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}

package com.galrovio.galrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrovio.galrovio.activities.AboutGalrovioActivity;
import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;
import com.galrovio.galrovio.activities.ApkInstallerActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.WSSMainActivity;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.MonitorNetworkActivity;
import com.galrovio.galrovio.activities.OrganizationInfoActivity;
import com.galrovio.galrovio.activities.PreloginPermissionsActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.activities.SupportActivity;
import com.galrovio.galrovio.activities.WizardActivity;
import com.galrovio.galrovio.service.LocalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.common.AppContext;
import app.compliance.ComplianceInfo;
import app.detection.SessionStore;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Every activity of the manifest opens through its normal intent and shows its texts and the fragments it hosts;
 * DashboardActivity and ReportsActivity, which bind LocalService, in their own tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A device runs Application.onCreate once per process; Robolectric makes a new application per test while
     * static fields stay. GalrovioApp keeps only the first context in AppContext, so it is cleared after each test.
     */
    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    /**
     * Likewise the static listener lists keep an earlier test's LocalService and dashboards (never stopped), which
     * would hear this test's activities, and the started-activity count stays; both are reset around each test.
     */
    @Before
    @After
    public void forgetListeners() {
        app.core.ListenerRegistry.listeners.clear();
        app.core.ActivityLifecycleTracker.listeners.clear();
        app.core.ActivityLifecycleTracker.activityCount = 0;
    }

    @Test
    public void eachScreenOpensWithItsTextsAndFragments() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
        SessionStore session = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null).sessionStoreProvider.get();
        Object[][] screens = {
                // intent, a text on the screen, a fragment it hosts (or null)[, "signed in" for a signed-in user]
                {new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class), "Galrovio", "SplashFragment"},
                {new Intent(app, LoginActivity.class), "Get started", "WelcomeFragment"},
                {new Intent(app, WizardActivity.class), "Setup", "WizardPageFragment"},
                {new Intent(app, MonitorNetworkActivity.class), "Network monitor", "NetworkConnectionsFragment"},
                {new Intent(app, OrganizationInfoActivity.class), "About", null},
                {new Intent(app, PreloginPermissionsActivity.class).putExtra("login_type", "ManualLogin"),
                        "Prelogin permissions title", "PreloginPermissionsFragment"},
                {new Intent(app, SupportActivity.class), "FAQ", "SupportFragment"},
                {new Intent(app, AboutGalrovioActivity.class), "Privacy policy", "AboutFragment"},
                {ErrorActivity.createIntent(app, null, true), "Could not connect to the server. Try again later.", null},
                {new Intent(app, WSSMainActivity.class), "Reconnect", "NavHostFragment"},
                // before login it only sends the user to SplashActivity, so this row signs in (a WSS-only user)
                {new Intent(Intent.ACTION_SEND).setClass(app, AnalyzeUrlsActivity.class).putExtra(Intent.EXTRA_TEXT, "hello"),
                        "No link found in the shared text", "NoUrlFragment", "signed in"},
                // no APK in the intent: the scan screen shows, then the installer closes in onStart
                {new Intent(Intent.ACTION_VIEW).setClass(app, ApkInstallerActivity.class), "Scanning the app", "ApkScanningFragment"},
        };
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            Class<? extends Activity> type = classOf(intent);
            // A ViewPager adds its pages only once it is attached to the window, which takes a frame; the
            // wizard has no spinning progress bar, so frames run for it.
            ShadowChoreographer.setPaused(type != WizardActivity.class);
            session.setWssOnly(screen.length > 3);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            texts.add(String.valueOf(activity.getTitle()));
            List<String> fragments = new ArrayList<>();
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments.add(fragment.getClass().getSimpleName());
            }
            String name = type.getSimpleName();
            assertTrue(name + " shows " + texts, texts.stream().anyMatch(t -> t.contains((String) screen[1])));
            assertTrue(name + " hosts " + fragments, screen[2] == null || fragments.contains(screen[2]));
        }
    }

    /** The main screens open with LocalService bound (see bindLocalService). */
    @Test
    public void mainScreensOpenWithLocalServiceBound() {
        Application app = RuntimeEnvironment.getApplication();
        bindLocalService(app);
        for (Class<? extends Activity> type : java.util.Arrays.asList(DashboardActivity.class, ReportsActivity.class)) {
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> fragments = new ArrayList<>();
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments.add(fragment.getClass().getSimpleName());
            }
            String fragment = type == DashboardActivity.class ? "DashboardFragment" : "ReportsFragment";
            assertTrue(type.getSimpleName() + " hosts " + fragments, fragments.contains(fragment));
        }
    }

    /**
     * A device out of compliance (the server's ComplianceInfo flags a question) shows it on the dashboard's compliance
     * card, which opens the noncompliance screen (ComplianceFragment2, NoncomplianceFragment in the dashboard's own
     * code) listing the reasons.
     */
    @Test
    public void noncompliantCardOpensTheReasons() {
        Application app = RuntimeEnvironment.getApplication();
        LocalService service = bindLocalService(app);
        service.appSettings.saveConfiguration(java.util.Collections.singletonMap("configuration",
                java.util.Collections.singletonMap("compliance_aware", true)));
        service.complianceMonitor.saveComplianceInfo(new com.google.gson.Gson().fromJson("{\"compliant\":false,\"questions\":["
                + "{\"type\":\"CustomServerPolicyQuestion\",\"state\":true,\"reasoning\":\"Screen lock is off\"}]}",
                ComplianceInfo.class));
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, new Intent(app, DashboardActivity.class)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Noncompliant", ((TextView) dashboard.findViewById(R.id.compliance_text)).getText().toString());
        dashboard.findViewById(R.id.compliance_card).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> fragments = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) dashboard).getSupportFragmentManager().getFragments()) {
            fragments.add(fragment.getClass().getSimpleName());
        }
        assertTrue("Dashboard hosts " + fragments, fragments.contains("ComplianceFragment2"));
        assertEquals("Screen lock is off",
                ((android.widget.ListView) dashboard.findViewById(R.id.compliance_question_list)).getAdapter().getItem(0));
    }

    /**
     * A tap on a USB-debugging alert's notification opens Reports on the alert's details, with the alert's reasoning.
     */
    @Test
    public void alertNotificationOpensTheAlertDetails() {
        Application app = RuntimeEnvironment.getApplication();
        OpenHelperManager.setHelper(null); // ORMLite keeps the helper of an earlier test's application
        bindLocalService(app);
        AppComponent component = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null);
        component.alertManagerProvider.get().addAlert(component.alertFactoryProvider.get().createUsbDebuggingAlert());
        Notification posted = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        Activity reports = Robolectric.buildActivity(ReportsActivity.class, tap).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> fragments = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) reports).getSupportFragmentManager().getFragments()) {
            fragments.add(fragment.getClass().getSimpleName());
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                fragments.add(child.getClass().getSimpleName());
            }
        }
        assertTrue("Reports hosts " + fragments, fragments.contains("AlertDetails") && fragments.contains("DevSettingsWizardPage"));
        List<String> texts = new ArrayList<>();
        collectTexts(reports.getWindow().getDecorView(), texts);
        assertTrue("Reports shows " + texts, texts.contains(app.getString(R.string.alert_vulnerability_usb_debugging_reasoning)));
    }

    /**
     * The main screens bind LocalService on open. A device hands the connection the service's binder (Robolectric a
     * null one), on a Wi-Fi network with a BSSID (LocalService.onNetworkChanged fails on a network without one:
     * NetworkCacheDao.find binds a null bssid); the Play services version is what a build's manifest merger adds.
     * The user logged in by email (a legacy session). A device always has the sticky battery broadcast, which the
     * network report reads.
     */
    private static LocalService bindLocalService(Application app) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        SessionStore session = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null).sessionStoreProvider.get();
        session.setDeviceToken("tok-1");
        session.setEmailAddress("user@example.com");
        session.setEmailVerified(true);
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setSSID("\"office\"");
        Shadows.shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        Shadows.shadowOf((android.net.wifi.WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        org.robolectric.android.controller.ServiceController<LocalService> service =
                Robolectric.buildService(LocalService.class).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, LocalService.class),
                service.get().onBind(new Intent(app, LocalService.class)));
        return service.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.galrovio.galrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.RestrictionsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;
import com.galrovio.galrovio.activities.ApkInstallerActivity;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.alerts_management.alerts.SMSPhishingAlert;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.fragments.AnalyzeUrlsResultFragment;
import com.galrovio.galrovio.fragments.EmailVerificationFragment;
import com.galrovio.galrovio.fragments.EmailVerificationParentFragment;
import com.galrovio.galrovio.fragments.ReenterEmailFragment;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.common.AppContext;
import app.compliance.EnforcementAction;
import app.core.ActivityLifecycleTracker;
import app.core.ListenerRegistry;
import app.detection.MdmAutoLogin;
import app.detection.SessionStore;
import app.device.MdmCommandHandler;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.popup.SimplePopupDialog;
import app.ui.fragments.ApkInstallerResultsFragment;
import app.ui.fragments.WelcomeFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The legacy jobs against the running local server stand-in (stubs/server/server.py, started here on
 * 127.0.0.1 with its own data folder): a new user logs in by email from the app's start, the configuration
 * is fetched and applied, every MDM command is answered by the app's MDM loop, and an alert's event
 * reaches the server; a user logs in through the AirWatch agent. The app is pointed at the stand-in by its own
 * settings, with certificate pinning on.
 * Logins need the stand-in on port 443: the login code keeps only the host of login_server_url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerStandInTest.DeviceInstallerSession.class)
public class ServerStandInTest {
    private static final long DEADLINE_MS = 60000;
    private static Process server;
    private static File data;
    private static int httpsPort;
    private static int httpPort;
    private static String chainHash;

    /** Every MDM command class of mdm/mdm_commands (but the abstract base), with a payload it reads. */
    private static final String[][] COMMANDS = {
            {"AppsAdditionalInfo", "\"packages\":[{\"package_name\":\"com.galrovio.galrovio\"}]"},
            {"CertificateListCommand", ""},
            {"ClearHotspotCacheCommand", ""},
            {"CommandsBatch", "\"Commands\":[{\"CommandUUID\":\"batch-1\",\"Command\":{\"RequestType\":\"SecurityInfo\"}}]"},
            {"ComplianceInfoCommand", "\"ComplianceInfo\":{\"compliant\":true,\"in_creation_cooldown\":false,\"questions\":[]}"},
            {"ConfigInventoryCommand", ""},
            {"ConfigurationCommand", "\"Configuration\":{\"hash\":\"not-the-current-hash\"}"},
            {"CreateEmailCommand", "\"Type\":\"exchange\",\"Server\":\"mail.example\",\"EmailAddress\":\"user@example.com\","
                    + "\"Username\":\"user\",\"Domain\":\"example\",\"PolicyIdentifier\":\"p1\""},
            {"CreateWifiCommand", "\"SSID\":\"office\",\"Password\":\"secret123\",\"EncryptionType\":\"WPA2\""},
            {"DeviceInventoryCommand", ""},
            {"ForceFlushCachedEvents", ""},
            {"GetDeviceLocationCommand", ""},
            {"InitSystemIntegrityCache", ""},
            {"InitiateNetworkProbe", "\"upload_urls\":[],\"resource\":\"https://127.0.0.1/probe\""},
            {"InstalledApplicationList", ""},
            {"LgUpgradeCheck", ""},
            {"ListUploadJobs", ""},
            {"LockDeviceCommand", ""},
            {"PasscodePolicyCommand", "\"MinLength\":6"},
            {"PromptUnlockContainer", "\"notification_title\":\"t\",\"notification_body\":\"b\",\"unlock_key\":\"k\""},
            {"SecurityInfo", ""},
            {"EraseDevice", ""},
    };

    @BeforeClass
    public static void startServer() throws Exception {
        httpsPort = freePort();
        httpPort = freePort();
        data = Files.createTempDirectory("stand-in").toFile();
        server = new ProcessBuilder("python3", "stubs/server/server.py", "--data", data.getPath(),
                "--port", "443", "--port", String.valueOf(httpsPort), "--http", String.valueOf(httpPort))
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        Pattern pin = Pattern.compile("additional_certificate_hash_list = \\[\"([0-9a-f]+)\"\\]");
        // it prints the pins, then one line per listener, the plain HTTP one last
        List<String> lines = new ArrayList<>();
        String line = "";
        while (line != null && !line.contains("HTTP on ")) {
            line = out.readLine();
            lines.add(line);
            Matcher m = pin.matcher(String.valueOf(line));
            if (m.find()) {
                chainHash = m.group(1);
            }
        }
        assertTrue("stand-in did not start: " + lines, line != null && chainHash != null);
        // keep reading its log so that it never blocks on a full pipe
        Thread drain = new Thread(() -> {
            try {
                for (String log; (log = out.readLine()) != null; ) {
                    System.out.println(log);
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppContext.context = null;
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        if (data != null) {
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(data.toPath())) {
                files.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }

    @Before
    public void setUp() {
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each test
        // has a new application
        AppContext.context = RuntimeEnvironment.getApplication();
        OpenHelperManager.setHelper(null);
    }

    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** An admin call over the stand-in's plain HTTP listener. */
    private static String admin(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + "/_admin/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the main looper until the condition holds. The looper's clock moves on with the wait, so that frames
     * (paused) run and lift the sync barrier a layout pass sets, which would hold back every posted answer.
     */
    private static void await(Supplier<String> what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what.get(), System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The device the app runs on, pointed at the stand-in by the app's own settings. */
    private static Application startDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // the static listener lists keep an earlier test's LocalService and activities
        ListenerRegistry.listeners.clear();
        ActivityLifecycleTracker.listeners.clear();
        ActivityLifecycleTracker.activityCount = 0;
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        // As in ScreensTest: LocalService binds with its binder, on a Wi-Fi network with a BSSID.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setSSID("\"office\"");
        Shadows.shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // a device has a CPU ABI and an Android id, and its app package is signed
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        LocalService local = Robolectric.buildService(LocalService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalService.class),
                local.onBind(new Intent(app, LocalService.class)));
        // The app's own settings: the server URLs and the stand-in's certificate pinned before the first fetch.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", "https://127.0.0.1:" + httpsPort + "/")
                .putString("login_server_url", "https://127.0.0.1/").commit();
        app.getSharedPreferences(app.getString(R.string.cached_vars_file), Context.MODE_PRIVATE).edit()
                .putString("additional_certificate_hash_list", "[\"" + chainHash + "\"]").commit();
        return app;
    }

    @Test
    public void newUserLogsInGetsConfigurationAnswersMdmCommandsAndSendsAlertEvents() throws Exception {
        Application app = startDevice();

        // Start: a new user is routed to LoginActivity, whose welcome screen offers the manual login.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await(() -> "the splash route", () -> (next[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        WelcomeFragment welcome = (WelcomeFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_container);
        Callable<Boolean> welcomeOffersStart = () -> login.getSupportFragmentManager().findFragmentById(R.id.login_container) == welcome
                && welcome.isResumed() && welcome.startButton.isEnabled() && welcome.startButton.getVisibility() == View.VISIBLE;
        await(() -> "the start button", welcomeOffersStart);
        welcome.startButton.performClick();
        Fragment[] shown = new Fragment[1];
        await(() -> "the email screen", () -> (shown[0] = login.getSupportFragmentManager()
                .findFragmentById(R.id.login_container)) instanceof ReenterEmailFragment);
        ReenterEmailFragment emailScreen = (ReenterEmailFragment) shown[0];

        // The user types the email address and sends it. The screen logs in from the built-in login server
        // (login.example, out of reach here), whose answer for this user is a redirect to the organization's
        // server: the test applies that redirect (ManualLogin.onManualLoginError) by pointing the URLs back at
        // the stand-in. The CDM customer lookup that comes first finds no region and hands on to this login.
        SessionStore session = emailScreen.preferences;
        String email = "new.user@example.com";
        emailScreen.emailInput.setText(email);
        assertTrue(emailScreen.resendButton.isEnabled());
        emailScreen.resendButton.performClick();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", "https://127.0.0.1:" + httpsPort + "/")
                .putString("login_server_url", "https://127.0.0.1/").commit();
        // the login's thank-you popup; closing it goes back to the welcome screen
        SimplePopupDialog[] popup = new SimplePopupDialog[1];
        await(() -> "the thank-you popup", () -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimplePopupDialog && f.getView() != null) {
                    popup[0] = (SimplePopupDialog) f;
                }
            }
            return popup[0] != null;
        });
        assertEquals(app.getString(R.string.thank_you_popup_title),
                ((TextView) popup[0].getView().findViewById(R.id.popup_title)).getText().toString());
        assertEquals(email, session.getEmailAddress());
        String token = session.getDeviceToken();
        String code = new JSONObject(admin("GET", "devices", null)).getJSONObject(token).getString("verification_code");
        popup[0].getView().findViewById(R.id.button_x).performClick();
        await(() -> "the start button again", welcomeOffersStart);
        welcome.startButton.performClick();

        // The code entered on the verification screen is verified; the verification that follows fetches
        // and applies the configuration.
        await(() -> "the verification screen", () -> (shown[0] = login.getSupportFragmentManager()
                .findFragmentById(R.id.container)) instanceof EmailVerificationFragment && shown[0].isResumed());
        EmailVerificationFragment verify = (EmailVerificationFragment) shown[0];
        // the code entry sits inside the verification screen, which stays to re-check the verification
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof EmailVerificationParentFragment);
        verify.codeInput.setText(code);
        await(() -> "the login", session::isLoggedIn);
        assertEquals(email, session.getEmailAddress());
        assertEquals("Local test organization", verify.config.getConfigurationMap().get("organization_name"));
        String configHash = new JSONObject(admin("GET", "", null)).getString("config_hash");
        assertEquals(configHash, verify.config.getConfigPreferences().getString("application_configuration_hash", null));
        // the login hands on to the app's start, which now leaves the login behind
        await(() -> "the login handing on", () -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, next[0]).setup();
        await(() -> "the route after login", () -> (next[0] = Shadows.shadowOf(again.get()).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());

        // MDM: every command queued on the stand-in is answered by the app's MDM loop (MdmJobIntentService).
        for (String[] command : COMMANDS) {
            admin("POST", "commands", "{\"device_token\":\"" + token + "\",\"CommandUUID\":\"" + command[0]
                    + "\",\"Command\":{\"RequestType\":\"" + command[0] + "\"" + (command[1].isEmpty() ? "" : ",")
                    + command[1] + "}}");
        }
        MdmJobIntentService mdm = Robolectric.buildService(MdmJobIntentService.class).create().get();
        MdmCommandHandler handler = mdm.commandState;
        Intent sync = new Intent("mdm_sync");
        HashMap<String, String> answers = new HashMap<>();
        await(() -> "answers to every MDM command, got " + answers, () -> {
            JSONArray queue = new JSONObject(admin("GET", "commands", null)).getJSONArray("queue");
            answers.clear();
            for (int i = 0; i < queue.length(); i++) {
                JSONObject c = queue.getJSONObject(i);
                if ("done".equals(c.getString("state"))) {
                    answers.put(c.getString("CommandUUID"), c.getString("status") + " "
                            + c.getJSONObject("response").optString("ErrorMessage"));
                }
            }
            if (answers.size() == COMMANDS.length) {
                return true;
            }
            // an error report ends an exchange: the next sync starts a new one
            if (handler.state == MdmCommandHandler.HandlerState.Idle) {
                mdm.onHandleWork(sync);
            }
            return false;
        });
        // Each command does its work here but CreateEmailCommand: the Knox licence stand-in refuses every
        // activation, so it answers with an error. (CertificateListCommand acknowledges with an ErrorMessage:
        // the JVM has no AndroidCAStore.)
        for (String[] command : COMMANDS) {
            String expected = command[0].equals("CreateEmailCommand") ? "error" : "acknowledged";
            assertTrue(command[0] + ": " + answers.get(command[0]), answers.get(command[0]).startsWith(expected + " "));
        }

        // An alert: USB debugging switched on, the next vulnerability pass raises the alert and its event
        // reaches the stand-in.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // (the handler's sessionManager is the app's VulnerabilitiesDetectionManager, its preferences the AlertManager)
        handler.sessionManager.performDetection(new HashMap<>());
        await(() -> "the USB debugging event", () -> {
            JSONArray events = new JSONArray(admin("GET", "events?kind=app_messages", null));
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i).getJSONObject("body");
                if ("adb_enabled".equals(event.optString("sub_type")) && event.optBoolean("value")) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, handler.preferences.getAlertsOfType(UsbDebuggingAlert.class).size());

        // A shared text: the first link in it is analysed; a link registered bad on the stand-in gets the bad
        // verdict, another one the safe verdict.
        admin("POST", "bad_urls", "{\"domain\":\"evil.example\",\"categories\":[\"phishing\"]}");
        AnalyzeUrlsResultFragment verdict = analyzeSharedText("See https://login.evil.example/account and www.good.example");
        assertEquals(app.getString(R.string.analyze_urls_screen_subtitle_with_risk,
                verdict.severityResources.getSeverityLabel(Alert.Severity.high)), subtitle(verdict));
        verdict = analyzeSharedText("See www.good.example/login");
        assertEquals(app.getString(R.string.analyze_urls_screen_subtitle_no_risk,
                verdict.severityResources.getSeverityLabel(Alert.Severity.none)), subtitle(verdict));

        // SMS: the configuration turns the SMS filter on with the stand-in's service; a message whose link is
        // registered bad raises the SMS phishing alert, one with a safe link does not, also on its second line.
        List<Object[]> inbox = new ArrayList<>();
        ShadowContentResolver.registerProviderInternal("sms", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "body", "address", "type", "date"});
                for (int i = inbox.size() - 1; i >= 0; i--) {   // newest first ("_id DESC")
                    cursor.addRow(inbox.get(i));
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // the SMS broadcast comes from the system, which holds the permission the receiver asks of its sender
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);
        String[] texts = {"Your parcel is held: http://track.evil.example/p/1", "Lunch at www.good.example today?",
                "Lunch today?\nThe menu is on www.good.example"};
        for (String text : texts) {
            inbox.add(new Object[] {String.valueOf(inbox.size() + 1), text, "+15550100", "1", System.currentTimeMillis()});
            app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
            int asked = inbox.size();
            await(() -> "the SMS filter's answer", () -> new JSONArray(admin("GET", "events?kind=sms_filter", null)).length() == asked);
        }
        await(() -> "the SMS phishing alert", () -> handler.preferences.getAlertsOfType(SMSPhishingAlert.class).size() == 1);
        JSONArray filtered = new JSONArray(admin("GET", "events?kind=sms_filter", null));
        assertEquals("filter", filtered.getJSONObject(0).getJSONObject("verdict").getString("action"));
        assertEquals("allow", filtered.getJSONObject(1).getJSONObject("verdict").getString("action"));
        assertEquals(1, handler.preferences.getAlertsOfType(SMSPhishingAlert.class).size());

        // APK installer: an APK the stand-in knows nothing of is handed to the package installer; once its hash is
        // registered, the same APK gets the warn screen (the user is no enterprise user).
        File apk = buildApk(app.getCacheDir(), "com.example.sideloaded");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(DeviceInstallerSession.CONFIRM);
        ApkInstallerActivity installer = openApk(apk);
        await(() -> "the install", installer::isFinishing);
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
        // the installer's answer reaches InstallStatusReceiver, which opens the installer's confirmation screen
        await(() -> "the install confirmation", () -> {
            for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (DeviceInstallerSession.CONFIRM.equals(started.getComponent())) {
                    return true;
                }
            }
            return false;
        });
        StringBuilder sha256 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(apk.toPath()))) {
            sha256.append(String.format("%02x", b));
        }
        admin("POST", "apk_verdicts", "{\"sha256\":\"" + sha256 + "\",\"reason\":[\"Known banking trojan\"]}");
        ApkInstallerActivity warned = openApk(apk);
        await(() -> "the warn screen", () -> warned.getSupportFragmentManager()
                .findFragmentById(R.id.installer_fragment_placeholder) instanceof ApkInstallerResultsFragment);
        ApkInstallerResultsFragment result = (ApkInstallerResultsFragment) warned.getSupportFragmentManager()
                .findFragmentById(R.id.installer_fragment_placeholder);
        assertEquals(EnforcementAction.Warn, result.installResult);
        assertEquals("Known banking trojan", ((TextView) result.rootView.findViewById(R.id.reasoning)).getText().toString());
        assertEquals("Flash Free", ((TextView) warned.findViewById(R.id.suspected_app_name)).getText().toString());
        JSONArray scans = new JSONArray(admin("GET", "events?kind=file_scan", null));
        assertEquals("Flash Free", scans.getJSONObject(scans.length() - 1).getJSONObject("body").getString("applicationLabel"));
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    /**
     * A device's package installer answers a committed session with its status (here: the user must confirm the
     * install); Robolectric's answers with no status at all.
     */
    @Implements(PackageInstaller.Session.class)
    public static class DeviceInstallerSession extends ShadowPackageInstaller.ShadowSession {
        static final ComponentName CONFIRM = new ComponentName("com.google.android.packageinstaller", "InstallerActivity");

        @Implementation
        protected void commit(IntentSender statusReceiver) {
            try {
                statusReceiver.sendIntent(RuntimeEnvironment.getApplication(), 0, new Intent()
                        .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                        .putExtra(Intent.EXTRA_INTENT, new Intent().setComponent(CONFIRM)), null, null);
            } catch (IntentSender.SendIntentException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Shares the text with the app, as another app's share sheet does, and waits for the verdict screen. */
    private static AnalyzeUrlsResultFragment analyzeSharedText(String text) throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), AnalyzeUrlsActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        AnalyzeUrlsActivity activity = Robolectric.buildActivity(AnalyzeUrlsActivity.class, share).setup().get();
        Fragment[] shown = new Fragment[1];
        await(() -> "the verdict on " + text, () -> (shown[0] = activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)) instanceof AnalyzeUrlsResultFragment && shown[0].getView() != null);
        return (AnalyzeUrlsResultFragment) shown[0];
    }

    private static String subtitle(Fragment verdict) {
        return ((TextView) verdict.getView().findViewById(R.id.text_alert_details_short_description)).getText().toString();
    }

    /** A minimal APK (a binary manifest of that package), made with the aapt the build uses. */
    static File buildApk(File dir, String packageName) throws Exception {
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\"><application android:label=\"Flash Free\"/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, packageName + ".apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    /** Opens the APK file with the app, as a file manager does. */
    private static ApkInstallerActivity openApk(File apk) {
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), ApkInstallerActivity.class)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        return Robolectric.buildActivity(ApkInstallerActivity.class, view).setup().get();
    }

    @Test
    public void mdmLoginOfAnUnregisteredDeviceIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowChoreographer.setPaused(true);
        // the managed configuration an MDM gives, with an organization token the stand-in does not know
        Bundle restrictions = new Bundle();
        restrictions.putString("UserEmail", "someone@example.com");
        restrictions.putString("Udid", "udid-7");
        restrictions.putString("OrgToken", "unknown-org-token");
        Shadows.shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
        Shadows.shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalService.class));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", "https://127.0.0.1:" + httpsPort + "/")
                .putString("login_server_url", "https://127.0.0.1/").commit();
        app.getSharedPreferences(app.getString(R.string.cached_vars_file), Context.MODE_PRIVATE).edit()
                .putString("additional_certificate_hash_list", "[\"" + chainHash + "\"]").commit();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await(() -> "the splash route", () -> (next[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        // the welcome screen logs in with the managed configuration; the refusal opens the error screen with its text
        await(() -> "the error screen", () -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ErrorActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("This device is not registered for an MDM login",
                String.valueOf(next[0].getCharSequenceExtra(ErrorActivity.EXTRA_MESSAGE)));
    }

    /** The stand-in skips an MDM login without an email: it answers "skip" and no device token. */
    @Test
    public void mdmLoginTheServerSkipsIsReportedAsSkipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("login_server_url", "https://127.0.0.1/").commit();
        app.getSharedPreferences(app.getString(R.string.cached_vars_file), Context.MODE_PRIVATE).edit()
                .putString("additional_certificate_hash_list", "[\"" + chainHash + "\"]").commit();
        MdmAutoLogin login = new AppComponent(new ComponentHolder(), (GalrovioApp) app, null).mdmAutoLoginProvider.get();
        String[] outcome = new String[1];
        login.callbacks = new MdmAutoLogin.MdmLoginCallbacks() {
            public void onCredentials(String username, String deviceToken) { outcome[0] = "credentials"; }
            public void onSkip() { outcome[0] = "skip"; }
            public void onMessage(CharSequence message) { outcome[0] = "message " + message; }
            public void onRetry() { outcome[0] = "retry"; }
        };

        login.login("", "udid-7", "org-1");

        await(() -> "the login's outcome", () -> outcome[0] != null);
        assertEquals("skip", outcome[0]);
    }

    /**
     * On a device with the AirWatch agent, the welcome screen asks the agent for the app's managed configuration;
     * the agent's answer for the package it was asked about logs the user in (the stand-in's MDM login), and the
     * login hands on to the app's start.
     */
    @Test
    public void airwatchAgentsAnswerLogsTheUserIn() throws Exception {
        Application app = startDevice();
        admin("POST", "mdm_logins", "{\"email\":\"managed.user@example.com\"}"); // the organization knows the user
        PackageInfo agent = new PackageInfo();
        agent.packageName = "com.airwatch.androidagent";
        agent.applicationInfo = new ApplicationInfo();
        agent.applicationInfo.packageName = agent.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(agent);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await(() -> "the splash route", () -> (next[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        Intent ask = null;
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("com.airwatch.android.MANAGED_APP_CONFIG_REQUEST".equals(sent.getAction())) {
                ask = sent;
            }
        }
        assertEquals(agent.packageName, ask.getPackage());
        String config = "{\"configuration\":[{\"name\":\"UserEmail\",\"value\":\"managed.user@example.com\"},"
                + "{\"name\":\"Udid\",\"value\":\"udid-1\"},{\"name\":\"OrgToken\",\"value\":\"org-1\"}]}";
        app.sendBroadcast(new Intent("com.airwatch.android.MANAGEMENT_CONFIG_ACTION")
                .putExtra("appId", ask.getStringExtra("com.airwatch.android.MANAGED_APP_CONFIG_PACKAGE_EXTRA"))
                .putExtra("managed_configuration", config));
        await(() -> "the login handing on", () -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, next[0]).setup();
        await(() -> "the route after login", () -> (next[0] = Shadows.shadowOf(again.get()).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("managed.user@example.com", again.get().sessionManager.getEmailAddress());
    }
}

package com.galrovio.galrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.galrovio.galrovio.fragments.EmailVerificationFragment;
import com.galrovio.galrovio.fragments.EmailVerificationParentFragment;
import com.galrovio.galrovio.fragments.ReenterEmailFragment;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.common.AppContext;
import app.core.ActivityLifecycleTracker;
import app.core.ListenerRegistry;
import app.detection.SessionStore;
import app.device.MdmCommandHandler;
import app.popup.SimplePopupDialog;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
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
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each test
        // class has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        // likewise the static listener lists keep an earlier test's LocalService and activities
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
        // As in ScreensTest: LocalService binds with its binder, on a Wi-Fi network with a BSSID, with the Play
        // services version a build's manifest merger adds.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("com.google.android.gms.version",
                        GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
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
    }

    /**
     * On a device with the AirWatch agent, the welcome screen asks the agent for the app's managed configuration;
     * the agent's answer for the package it was asked about logs the user in (the stand-in's MDM login), and the
     * login hands on to the app's start.
     */
    @Test
    public void airwatchAgentsAnswerLogsTheUserIn() throws Exception {
        Application app = startDevice();
        admin("POST", "known_devices", "{\"email\":\"managed.user@example.com\"}"); // the organization knows the user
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

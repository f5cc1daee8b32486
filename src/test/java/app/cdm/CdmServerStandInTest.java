package app.cdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import app.common.AppContext;
import app.detection.SessionStore;
import app.ui.fragments.WelcomeFragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.service.LocalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Stream;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * CDM mode against the running local stand-in (stubs/server/server.py, started here on a free port
 * with its own data folder): from the app's start, a device with a managed configuration (an SES
 * enrollment token, as an MDM pushes it) enrols with the customer's connect token, fetches the
 * bootstrap configuration and its agent policy, applies that policy and reports it, runs an
 * endpoint-console command queued for it, and sends its full app inventory. The app reaches the stand-in only through its own settings
 * (regionR3Server, management and login server URLs).
 */
@RunWith(RobolectricTestRunner.class)
public class CdmServerStandInTest {
    private static final long DEADLINE_MS = 60000;
    private static Process server;
    private static File data;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("cdm-stand-in").toFile();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        base = "http://127.0.0.1:" + port;
        server = new ProcessBuilder("python3", "stubs/server/server.py", "--no-https", "--http", String.valueOf(port),
                "--data", data.getPath(), "--policy", new File(data, "policy.json").getPath())
                .redirectErrorStream(true).redirectOutput(new File(data, "server.log")).start();
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (true) {
            try {
                call("GET", "/_admin/cdm", null);
                return;
            } catch (IOException e) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new AssertionError("stand-in did not start: "
                            + new String(Files.readAllBytes(new File(data, "server.log").toPath()), StandardCharsets.UTF_8), e);
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            if (!server.waitFor(15, TimeUnit.SECONDS)) {
                server.destroyForcibly().waitFor(15, TimeUnit.SECONDS);
            }
        }
        if (data != null) {
            try (Stream<Path> files = Files.walk(data.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @Before
    public void setUp() {
        // a new application per test, while statics stay (see StartTest)
        AppContext.context = RuntimeEnvironment.getApplication();
        OpenHelperManager.setHelper(null);
    }

    @After
    public void forgetApplication() {
        AppContext.context = null;
    }

    /** One request to the stand-in; the answer's text, or an IOException for a refused connection or an error status. */
    private static String call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(15000);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() != 200) {
            throw new IOException(method + " " + path + ": " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void await(String what, Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // frames are paused (a spinning progress bar never lets the looper idle): the clock moves one frame a turn,
            // so a drawn frame lifts the layout barrier that would hold back the network answers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** What the stand-in shows under /_admin/{@code path}. */
    private static String admin(String path) {
        try {
            return call("GET", "/_admin/" + path, null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject feature(String name, String id, String policy, String configuration) throws Exception {
        return new JSONObject()
                .put("properties", new JSONObject().put("name", name).put("id", id).put("policy", policy).put("version", 4))
                .put("configuration", new JSONObject(configuration));
    }

    @Test
    public void managedConfigurationEnrolsFetchesBootstrapAndAppliesTheAgentPolicy() throws Exception {
        call("POST", "/_admin/customers", "{\"customer-id\":\"cust-1\",\"domain-id\":\"dom-1\",\"customer-name\":\"Acme\","
                + "\"connect_token\":\"ct-secret\",\"content\":{\"knoxprod\":{\"license_key\":\"KNOX-LOCAL-1\"}}}");
        JSONArray features = new JSONArray()
                .put(feature("NETWORK_INTEGRITY", "{0A000000-0000-0000-0000-000000000001}", "ni-policy-7",
                        "{\"run_detections_on_connectivity_event_only\":true}"))
                .put(feature("MALWARE_PROTECTION", "{0B000000-0000-0000-0000-000000000002}", "mp-policy-3",
                        "{\"risk_id_level\":300}"));
        // an endpoint-console command for the device that enrols next
        call("POST", "/_admin/cdm_commands", "{\"name\":\"APPLY_LICENSE\",\"id\":\"cmd-1\"}");
        Files.write(new File(data, "policy.json").toPath(),
                new JSONObject().put("features", features).toString().getBytes(StandardCharsets.UTF_8));

        Application app = RuntimeEnvironment.getApplication();
        // the app's own settings point it at the stand-in
        app.getSharedPreferences("galrovio_preferences", Context.MODE_PRIVATE).edit()
                .putString("regionR3Server", base + "/r3_epmp_i")
                // DeviceIdentifier.getDeviceId can't compute the hardware id here (its digest and hex digits are
                // hidden strings); the enrolment reads the one it keeps from an earlier run
                .putString("CDMhardwareId", "0501000011112222333344445555666677778888").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", base + "/").putString("login_server_url", base + "/").commit();
        Bundle restrictions = managedConfiguration();
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        ShadowEnvironment.addExternalDir("sdcard");
        // LocalService is not part of this job: its start requests are only recorded
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalService.class));
        ShadowChoreographer.setPaused(true);
        // two more installed apps
        for (String name : new String[] {"com.example.notes", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.sourceDir = new File(data, name + ".apk").getPath();
            Files.write(new File(info.applicationInfo.sourceDir).toPath(), name.getBytes(StandardCharsets.UTF_8));
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        // the start: SplashActivity routes a new user to LoginActivity, whose welcome screen logs in
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        await("the start route", () -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        WelcomeFragment welcome = (WelcomeFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_container);
        SessionStore session = welcome.deviceState;

        // the login is done when the welcome screen hands on to SplashActivity (LoginActivity.onLoginFlowReady)
        await("the login to finish", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());

        // enrolled with the connect token: the stand-in knows the device the app now names
        String deviceId = session.getDeviceId();
        assertNotNull(deviceId);
        JSONObject device = new JSONObject(admin("cdm")).getJSONObject("devices").getJSONObject(deviceId);
        assertEquals("user@acme.example", device.getString("email"));
        assertEquals("ct-secret", device.getJSONObject("enrollment").getString("connect_token"));
        assertEquals("cust-1", session.getCustomerId());
        // the bootstrap configuration was applied: the SPOC server it names
        assertEquals(base.substring("http://".length()), session.prefs.getString("spocServer", null));
        // the agent policy was applied to the configuration, and the session counts as logged in
        assertEquals("ni-policy-7", session.config.getNetworkIntegrityPolicy());
        assertEquals(300, session.config.getRiskIdLevel());
        assertTrue(session.config.isRunDetectionsOnConnectivityEventOnly());
        assertTrue(session.isLoggedIn());
        // the configuration update read the customer's content first: its Knox licence key
        assertEquals("KNOX-LOCAL-1", session.getKnoxLicenseKey());
        // the app reports the policy it applied (opstate), and the command it ran
        await("the opstate", () -> admin("events?kind=assets/bulk/opstates").contains("\"policy_id\": \"ni-policy-7\""));
        await("the command status", () -> admin("cdm").contains("\"state\": \"completed\""));
        JSONObject command = new JSONObject(admin("cdm")).getJSONArray("commands").getJSONObject(0);
        assertEquals("cmd-1", command.getString("id"));
        assertEquals(deviceId, command.getString("device_id"));

        // The start after the login opens the dashboard and lists the installed apps: the full inventory names each
        // once. Each start of the app sends the device's asset data until the server confirms an update: the first
        // one creates the asset, the next start updates it.
        Robolectric.buildActivity(SplashActivity.class, next[0]).setup();
        await("the app inventory", () -> admin("events?kind=assetInventory").contains("com.example.maps"));
        JSONArray apps = new JSONArray(admin("events?kind=assetInventory")).getJSONObject(0).getJSONObject("body")
                .getJSONArray("applications");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            names.add(apps.getJSONObject(i).getString("packageFullName"));
        }
        assertEquals(names.toString(), 1, Collections.frequency(names, "com.example.notes"));
        assertEquals(names.toString(), 1, Collections.frequency(names, "com.example.maps"));
        await("the asset data", () -> admin("events?kind=assets/bulk/devices").contains(deviceId));
        Robolectric.buildActivity(SplashActivity.class).setup();
        await("the asset update", () -> session.prefs.getLong("lastAssetUpdate", 0L) > 0);
        assertEquals(2, new JSONArray(admin("events?kind=assets/bulk/devices")).length());
    }

    /**
     * A managed configuration whose environment names no region the app knows, with no region server set before:
     * no bootstrap is fetched, and the welcome screen reports the failed login instead of waiting for ever.
     */
    @Test
    public void managedConfigurationWithAnUnknownRegionReportsTheFailedLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle restrictions = managedConfiguration();
        restrictions.putString("Env", "APAC");
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalService.class));
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        Intent[] next = new Intent[1];
        await("the login to end", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ErrorActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The managed configuration an MDM gives an SES device: the enrollment token names the customer. */
    private static Bundle managedConfiguration() {
        Bundle restrictions = new Bundle();
        restrictions.putString("UserEmail", "user@acme.example");
        restrictions.putString("Udid", "udid-42");
        restrictions.putString("ProductId", "SES");
        restrictions.putString("MdmType", "intune");
        restrictions.putString("EnrollmentToken", Base64.encodeToString(
                "customer_id=cust-1&domain_id=dom-1&connect_token=ct-secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return restrictions;
    }
}

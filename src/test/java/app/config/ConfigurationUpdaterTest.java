package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.common.AppContext;
import app.detection.LocalServiceConnection;
import app.detection.SessionStore;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.service.LocalService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy configuration job: ConfigurationUpdater GETs api/app/v1/configuration from the management server
 * (the management_server_url setting) and RemoteConfig.saveConfiguration stores what it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationUpdaterTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String body;
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each
        // test has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        // LocalService is not bound here: restartScanService's start request is read from the shadow
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalService.class));
        component = new AppComponent(new ComponentHolder(), app, null);
        SessionStore session = component.sessionStoreProvider.get();
        session.setDeviceToken("tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static final class Listener implements ConfigurationUpdater.UpdateListener {
        volatile boolean success;
        volatile CharSequence error;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(CharSequence errorMessage) {
            error = errorMessage == null ? "" : errorMessage;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!success && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void fetchedConfigurationIsSavedAndSameHashIsNotRefetched() throws Exception {
        body = "{\"hash\":\"h1\",\"configuration\":{\"mandatory_vpn\":false,\"galrovio_app_created_check_timespan_minutes\":7},"
                + "\"properties\":{}}";
        ConfigurationUpdater updater = component.configurationUpdaterProvider.get();
        RemoteConfig config = component.remoteConfigProvider.get();
        Listener listener = new Listener();
        // the verification request asks this before the first fetch (AuthCheck), which records "not yet"
        assertFalse(config.hasFetchedConfigurationOnce());

        assertTrue(updater.updateConfigurationWithListener("h1", listener));
        listener.await();

        assertEquals(null, listener.error);
        assertTrue(listener.success);
        assertEquals(1, requests.size());
        assertEquals("GET /api/app/v1/configuration?device_token=tok-1", requests.get(0));
        assertEquals("h1", config.getConfigPreferences().getString("application_configuration_hash", null));
        assertTrue(config.hasFetchedConfigurationOnce());
        assertEquals(7.0, config.getConfigurationMap().get("galrovio_app_created_check_timespan_minutes"));
        assertFalse(updater.updateInProgress);
        // the first configuration starts LocalService with CONFIGURATION_READY_ACTION
        List<String> actions = new ArrayList<>();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (connection instanceof LocalServiceConnection) {
                actions.add(((LocalServiceConnection) connection).intent.getAction());
            }
        }
        assertEquals(Collections.singletonList(LocalService.configurationReadyAction), actions);

        // the same hash again: nothing is fetched
        assertFalse(updater.updateConfigurationWithListener("h1", new Listener()));
        assertEquals(1, requests.size());
    }

    @Test
    public void serverErrorReachesTheListenerAndKeepsTheOldConfiguration() throws Exception {
        status = 500;
        body = "{\"error\":\"device unknown\"}";
        ConfigurationUpdater updater = component.configurationUpdaterProvider.get();
        RemoteConfig config = component.remoteConfigProvider.get();
        Listener listener = new Listener();

        assertTrue(updater.updateConfigurationWithListener("h2", listener));
        // a second update while the first one runs is refused
        assertFalse(updater.updateConfiguration("h3"));
        listener.await();

        assertFalse(listener.success);
        assertEquals("device unknown", String.valueOf(listener.error));
        assertNull(config.getConfigPreferences().getString("application_configuration_hash", null));
        assertFalse(updater.updateInProgress);
    }

    @Test
    public void managedDeviceWithoutRegionServerReportsTheFailureAndTakesTheNextUpdate() throws Exception {
        // an enrolled device (it has a customer id) whose region server is not known
        component.sessionStoreProvider.get().prefs.edit().putString("CDMcustomerId", "customer-1").commit();
        ConfigurationUpdater updater = component.configurationUpdaterProvider.get();
        Listener listener = new Listener();

        assertTrue(updater.updateConfigurationWithListener("h2", listener));

        assertFalse(listener.success);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generic_connection_error),
                String.valueOf(listener.error));
        assertTrue(requests.isEmpty());
        // the failure ends the update: the next one is not refused
        assertTrue(updater.updateConfiguration("h3"));
    }
}

package app.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Event upload job: an event queued with PendingEventsManager.addEvent is moved to the cached events and
 * EventSender POSTs it to api/app/v1/app_messages on the management server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(raw);
            }
            byte[] bytes = raw.toByteArray();
            String text;
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                text = new String(new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = new String(bytes, StandardCharsets.UTF_8);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + text);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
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
        component = new AppComponent(new ComponentHolder(), app, null);
        component.sessionStoreProvider.get().setDeviceToken("tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(int count) throws InterruptedException {
        waitFor(count, 15000);
    }

    private void waitFor(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (requests.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void queuedEventIsPostedToAppMessagesOnce() throws Exception {
        PendingEventsManager events = component.pendingEventsManagerProvider.get();
        events.addEvent(new PendingEvent(PendingEventsManager.Queues.System, events.createEvent("WIZARD_COMPLETED")));
        waitFor(1);

        assertEquals(requests.toString(), 1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /api/app/v1/app_messages?device_token=tok-1 "));
        assertTrue(request, request.contains("WIZARD_COMPLETED"));
        // events carry the version the manifest gives
        assertTrue(request, request.contains("\"app_version\":\"1.0\""));
        // sent events leave the cache: another flush sends nothing
        component.eventSenderProvider.get().flush(false);
        waitFor(2, 1000);
        assertEquals(1, requests.size());
    }

    @Test
    public void failedEventStaysCachedAndIsSentByTheNextFlush() throws Exception {
        status = 500;
        PendingEventsManager events = component.pendingEventsManagerProvider.get();
        events.addEvent(new PendingEvent(PendingEventsManager.Queues.System, events.createEvent("THREATS_SOLVED")));
        waitFor(1);
        assertEquals(1, requests.size());

        status = 200;
        component.eventSenderProvider.get().flush(false);
        waitFor(2);
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).contains("THREATS_SOLVED"));
    }

    /** Batched messages: an event queued while the device has no token yet is sent by a flush once it has one. */
    @Test
    public void batchedEventQueuedWithoutTokenIsSentOnceTheTokenIsSet() throws Exception {
        component.remoteConfigProvider.get().getConfigurationMap().put("batch_app_messages", true);
        component.sessionStoreProvider.get().setDeviceToken(null);
        PendingEventsManager events = component.pendingEventsManagerProvider.get();
        events.addEvent(new PendingEvent(PendingEventsManager.Queues.System, events.createEvent("WIZARD_COMPLETED")));
        waitFor(1, 1000);
        assertEquals(0, requests.size());

        component.sessionStoreProvider.get().setDeviceToken("tok-1");
        component.eventSenderProvider.get().flush(true);
        waitFor(1);
        assertEquals(requests.toString(), 1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/app/v1/app_messages?device_token=tok-1 "));
        assertTrue(requests.get(0), requests.get(0).contains("WIZARD_COMPLETED"));
    }
}

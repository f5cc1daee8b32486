package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import alert.management.AlertManager;

import app.common.AppContext;
import app.config.RemoteConfig;
import app.detection.ServerGetRequest;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.security.detection.InitiatedSecurityCheck;
import app.security.detection.MitmDetector;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.alerts_management.alerts.SSLMitMDetectionAlert;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.google.common.hash.Hashing;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Certificate pinning of the management calls: the pinned client of HttpClientFactory talks TLS only to a
 * server whose leaf public key (or chain) is pinned by the configuration; the MITM check of the network
 * detection raises its alert for a server the device doesn't trust. Self-signed certificates (for 127.0.0.1)
 * are made with the JDK's keytool at test time.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {
    private static final char[] PASS = "changeit".toCharArray();
    private File dir;
    private HttpsServer server;
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each
        // test has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        component = new AppComponent(new ComponentHolder(), app, null);
        dir = Files.createTempDirectory("pin").toFile();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private KeyStore keyStore(String name) throws Exception {
        return keyStore(name, "ip:127.0.0.1");
    }

    private KeyStore keyStore(String name, String san) throws Exception {
        File file = new File(dir, name + ".p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", name,
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + name, "-ext", "SAN=" + san,
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, PASS);
        }
        return ks;
    }

    private static String pkHash(KeyStore ks, String alias) throws Exception {
        X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
        return Hashing.sha256().hashBytes(cert.getPublicKey().getEncoded()).toString();
    }

    private String serve(KeyStore ks) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLSv1.2");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/api/app/v1/verification";
    }

    /** Returns null on success, else the error. */
    private VolleyError get(HttpClientFactory factory, String url) throws Exception {
        final Object[] result = new Object[1];
        factory.getPinnedClient().addRequest(new ServerGetRequest(url,
                response -> result[0] = response, error -> result[0] = error), 60000);
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result[0]);
        return result[0] instanceof VolleyError ? (VolleyError) result[0] : null;
    }

    @Test
    public void pinnedClientAcceptsOnlyTheConfiguredKey() throws Exception {
        KeyStore pinned = keyStore("pinned");
        KeyStore other = keyStore("other");
        RemoteConfig config = component.remoteConfigProvider.get();
        Map<String, Object> data = new HashMap<>();
        data.put("hash", "h");
        data.put("properties", new HashMap<>());
        data.put("configuration", Collections.singletonMap("galrovio_cert_pk_fingerprints",
                Collections.singletonList(pkHash(pinned, "pinned"))));
        config.saveConfiguration(data);
        Thread.sleep(5); // the configuration must be newer than the build date

        HttpClientFactory factory = component.httpClientFactoryProvider.get();
        assertNull(get(factory, serve(pinned)));
        server.stop(0);

        VolleyError refused = get(factory, serve(other));
        assertNotNull(refused);
        assertNull(refused.networkResponse);
        assertEquals(javax.net.ssl.SSLHandshakeException.class, refused.getCause().getClass());
    }

    /** A pinned key whose certificate names another host is refused. */
    @Test
    public void pinnedKeyOfAnotherHostIsRefused() throws Exception {
        KeyStore elsewhere = keyStore("elsewhere", "dns:other.example");
        component.dataStoreProvider.get().putObject("additional_pk_hash_list",
                Collections.singletonList(pkHash(elsewhere, "elsewhere")));
        VolleyError refused = get(component.httpClientFactoryProvider.get(), serve(elsewhere));
        assertNotNull(refused);
        assertNull(refused.networkResponse);
    }

    @Test
    public void keyPinnedAtRuntimeIsAcceptedWithoutConfiguration() throws Exception {
        KeyStore pushed = keyStore("pushed");
        HttpClientFactory factory = component.httpClientFactoryProvider.get();
        // no configured pins: an unknown server is refused
        assertNotNull(get(factory, serve(pushed)));
        server.stop(0);
        // the FCM "pk_fingerprint" update keeps extra pins here
        component.dataStoreProvider.get().putObject("additional_pk_hash_list",
                Collections.singletonList(pkHash(pushed, "pushed")));
        assertNull(get(factory, serve(pushed)));
    }

    /** The proxy client sends its requests through the proxy the configuration lists. */
    @Test
    public void proxyClientGoesThroughTheConfiguredProxy() throws Exception {
        List<String> proxied = new CopyOnWriteArrayList<>();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            proxied.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        proxy.start();
        Map<String, Object> data = new HashMap<>();
        data.put("hash", "h");
        data.put("properties", new HashMap<>());
        data.put("configuration", Collections.singletonMap("proxies",
                Collections.singletonList(Arrays.asList("127.0.0.1", proxy.getAddress().getPort()))));
        component.remoteConfigProvider.get().saveConfiguration(data);
        try {
            final Object[] result = new Object[1];
            component.httpClientFactoryProvider.get().getProxyClient().addRequest(new ServerGetRequest(
                    "http://127.0.0.1:9/ping", response -> result[0] = response, error -> result[0] = error), 60000);
            long end = System.currentTimeMillis() + 15000;
            while (result[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(Collections.singletonList("http://127.0.0.1:9/ping"), proxied);
        } finally {
            proxy.stop(0);
        }
    }

    /**
     * A network detection pass on a Wi-Fi network without captive portal whose MITM check reaches a server that
     * presents a self-signed certificate for the right host: the chain is not trusted, so the SSL MITM alert is
     * raised.
     */
    @Test
    public void mitmCheckAgainstAnUntrustedServerRaisesTheAlert() throws Exception {
        String url = serve(keyStore("mitm"));
        Map<String, Object> settings = new HashMap<>();
        settings.put("use_new_mitm_check", true);
        settings.put("url_mitm", url.substring("https://".length()));
        settings.put("whitelist_detections", Collections.singletonList("SSL_MITM"));
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        probe.start();
        settings.put("captive_portal_url", "http://127.0.0.1:" + probe.getAddress().getPort() + "/generate_204");
        Map<String, Object> data = new HashMap<>();
        data.put("hash", "h");
        data.put("properties", new HashMap<>());
        data.put("configuration", settings);
        component.remoteConfigProvider.get().saveConfiguration(data);
        // the suspended-incidents list counts as fresh, so the pass doesn't download it first
        component.dataStoreProvider.get().putLong2("suspended_incidents_timestamp", System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"office\"");
        shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));

        NetworkDetectionManager manager = component.networkDetectionManagerProvider.get();
        List<Class<? extends InitiatedSecurityCheck>> checks = NetworkDetectionManager.DEFAULT_CHECK_CLASSES;
        // only the MITM check of the default checks: the others call servers that are not on this machine
        NetworkDetectionManager.DEFAULT_CHECK_CLASSES = new ArrayList<>(Arrays.asList(MitmDetector.class));
        try {
            manager.startDetections(null, "test");
            AlertManager alerts = component.alertManagerProvider.get();
            long end = System.currentTimeMillis() + 15000;
            while (alerts.getAlertsOfType(SSLMitMDetectionAlert.class).isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, alerts.getAlertsOfType(SSLMitMDetectionAlert.class).size());
        } finally {
            NetworkDetectionManager.DEFAULT_CHECK_CLASSES = checks;
            probe.stop(0);
        }
    }
}

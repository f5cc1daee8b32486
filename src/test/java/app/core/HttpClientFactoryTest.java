package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContext;
import app.config.RemoteConfig;
import app.detection.ServerGetRequest;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.google.common.hash.Hashing;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Certificate pinning of the management calls: the pinned client of HttpClientFactory talks TLS only to a
 * server whose leaf public key (or chain) is pinned by the configuration. Self-signed certificates are made
 * with the JDK's keytool at test time.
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
        File file = new File(dir, name + ".p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", name,
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + name, "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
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
}

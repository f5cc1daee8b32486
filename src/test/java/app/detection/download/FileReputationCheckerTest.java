package app.detection.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;
import app.proto.reputation.service.api.model.messages.SwrepProtos;
import app.proto.reputation.service.api.model.messages.details.ReputationDetails;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.database.raw_object.FileReputation;
import com.google.protobuf.ByteString;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * File reputation job (GarlaLin): the app's FileReputationChecker (from AppComponent) sends the file's
 * SHA-256 to the reputation service (the app's GarlaLinSettings, pointed at a local server) and stores
 * the answer; a BAD verdict turns the score negative.
 */
@RunWith(RobolectricTestRunner.class)
public class FileReputationCheckerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void badVerdictFromTheServiceIsStoredAsNegativeReputation() throws Exception {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        File file = new File(app.getFilesDir(), "invoice.pdf.exe");
        Files.write(file.toPath(), "not really a program".getBytes(StandardCharsets.UTF_8));
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
        List<SwrepProtos.ReputationRequest> queries = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                queries.add(SwrepProtos.ReputationRequest.PARSER.parseFrom(in));
            }
            byte[] answer = SwrepProtos.ResponseList.newBuilder().addResponses(
                    SwrepProtos.ResponseList.DataResponse.newBuilder()
                            .setDigest(ByteString.copyFrom(digest)).setScore(100)
                            .setVerdict(SwrepProtos.ResponseList.DataResponse.Verdict.BAD)
                            .setMetadata(ReputationDetails.newBuilder().setPrevalence(3).build().toByteString()).build())
                    .build().toByteArray();
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AppComponent component = new AppComponent(new ComponentHolder(), app, null);
        check(component, file);

        assertEquals(1, queries.size());
        assertEquals(ByteString.copyFrom(digest), queries.get(0).getHashesList().get(0).getSha256());
        FileReputation stored = component.fileReputationStoreProvider.get().findByPath(file.getAbsolutePath());
        assertNotNull(stored);
        assertEquals(Integer.valueOf(-100), stored.reputation);
        assertEquals(Integer.valueOf(3), stored.prevalence);
    }

    /**
     * An answer that is no reputation list (a proxy's error page) ends the check at once, with nothing stored,
     * instead of holding it until the query's timeout.
     */
    @Test
    public void unreadableAnswerEndsTheCheckAtOnce() throws Exception {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        File file = new File(app.getFilesDir(), "report.pdf");
        Files.write(file.toPath(), "a plain document".getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "<html>Proxy error</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AppComponent component = new AppComponent(new ComponentHolder(), app, null);
        Thread check = check(component, file);

        assertFalse(check.isAlive());
        assertNull(component.fileReputationStoreProvider.get().findByPath(file.getAbsolutePath()));
    }

    /** Checks the file against the local server; the check blocks on the answer, which Volley hands over on the main thread. */
    private Thread check(AppComponent component, File file) throws InterruptedException {
        component.garlaLinSettingsProvider.get().serviceUrl =
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        FileReputationChecker checker = component.fileReputationCheckerProvider.get();
        Thread check = new Thread(() -> checker.checkFile(file, path -> true));
        check.start();
        long end = System.currentTimeMillis() + 15000;
        while (check.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            check.join(20);
        }
        return check;
    }
}

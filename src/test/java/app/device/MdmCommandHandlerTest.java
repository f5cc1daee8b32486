package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.common.AppContext;
import app.compliance.ComplianceInfo;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.service.ApkDownloadedContentObserverService;
import com.galrovio.galrovio.service.ClipboardWatcherService;
import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.FolderObserverService;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;
import com.galrovio.galrovio.service.StagefrightDetectionService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Legacy MDM command loop: PUT {"Status":...} to android/server/<token>; the server answers with the next
 * command, the handler runs it (by its RequestType) and reports the result, until the server answers {}. A
 * verification that reports pending commands begins the loop.
 */
@RunWith(RobolectricTestRunner.class)
public class MdmCommandHandlerTest {
    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<JSONObject> bodies = new CopyOnWriteArrayList<>();
    private final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<>();
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            String path = exchange.getRequestURI().getPath();
            // the verification reports pending commands; the MDM loop gets the queued answers
            String answer = path.equals("/api/app/v1/verification") ? "{\"info\":{\"pending_app_commands\":true}}"
                    : path.startsWith("/android/server/") ? answers.poll() : null;
            try {
                bodies.add(new JSONObject(in.toString(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                bodies.add(new JSONObject());
            }
            paths.add(exchange.getRequestMethod() + " " + path);
            byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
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
        component = new AppComponent(new ComponentHolder(), app, null);
        component.sessionStoreProvider.get().setDeviceToken("tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** What MdmJobIntentService does on "mdm_sync". */
    private MdmCommandHandler sync(int expectedRequests) throws InterruptedException {
        MdmCommandHandler handler = component.mdmCommandHandlerProvider.get();
        handler.state = MdmCommandHandler.HandlerState.GotCommand;
        handler.sendRequest("idle", null);
        long end = System.currentTimeMillis() + 15000;
        while ((paths.size() < expectedRequests || handler.state != MdmCommandHandler.HandlerState.Idle)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return handler;
    }

    @Test
    public void commandIsRunAndItsResultReportedUntilTheServerHasNoMore() throws Exception {
        answers.add("{\"CommandUUID\":\"u1\",\"Command\":{\"RequestType\":\"ComplianceInfoCommand\",\"ComplianceInfo\":"
                + "{\"compliant\":false,\"in_creation_cooldown\":false,\"questions\":[{\"type\":\"CustomPolicyQuestion\","
                + "\"state\":true,\"reasoning\":\"blocked app\",\"has_alert\":false}]}}}");
        answers.add("{}");

        MdmCommandHandler handler = sync(2);

        assertEquals(2, paths.size());
        assertEquals("PUT /android/server/tok-1", paths.get(0));
        assertEquals("PUT /android/server/tok-1", paths.get(1));
        assertEquals("idle", bodies.get(0).getString("Status"));
        JSONObject report = bodies.get(1);
        assertEquals("acknowledged", report.getString("Status"));
        assertEquals("u1", report.getString("CommandUUID"));
        assertEquals(MdmCommandHandler.HandlerState.Idle, handler.state);
        // the command stored the server's verdict
        ComplianceInfo info = handler.licenseManager.getComplianceInfo();
        assertFalse(info.compliant);
        assertEquals("blocked app", info.getReasonings()[0]);
    }

    @Test
    public void unknownAndInvalidCommandsAreReportedAsErrors() throws Exception {
        answers.add("{\"CommandUUID\":\"u2\",\"Command\":{\"RequestType\":\"NoSuchCommand\"}}");
        // the answer to an error report ends the exchange, whatever it holds
        answers.add("{\"Command\":{\"RequestType\":\"ClearHotspotCacheCommand\"}}");

        MdmCommandHandler handler = sync(2);

        assertEquals(2, paths.size());
        JSONObject report = bodies.get(1);
        assertEquals("error", report.getString("Status"));
        assertEquals("u2", report.getString("CommandUUID"));
        assertEquals("Don't know how to handle mdmCommand (NoSuchCommand)", report.getString("error_message"));
        assertEquals("NoSuchCommand", report.getJSONObject("original_request").getJSONObject("Command").getString("RequestType"));
        assertEquals(MdmCommandHandler.HandlerState.Idle, handler.state);

        // a command without CommandUUID is invalid: reported with the payload, no CommandUUID
        answers.add("{\"Command\":{\"RequestType\":\"ClearHotspotCacheCommand\"}}");
        answers.add("{}");
        handler = sync(4);
        assertEquals(4, paths.size());
        assertEquals("error", bodies.get(3).getString("Status"));
        assertFalse(bodies.get(3).has("CommandUUID"));
        assertEquals(MdmCommandHandler.HandlerState.Idle, handler.state);
    }

    /** A device without the app's admin rights: the system refuses to lock it. */
    @Implements(DevicePolicyManager.class)
    public static class ShadowRefusingLock extends ShadowDevicePolicyManager {
        @Implementation
        @Override
        protected void lockNow() {
            throw new SecurityException("No active admin");
        }
    }

    @Test
    @Config(shadows = ShadowRefusingLock.class)
    public void aLockTheSystemRefusesIsReportedAsAnError() throws Exception {
        answers.add("{\"CommandUUID\":\"u3\",\"Command\":{\"RequestType\":\"LockDeviceCommand\"}}");
        answers.add("{}");

        sync(2);

        JSONObject report = bodies.get(1);
        assertEquals("error", report.getString("Status"));
        assertEquals("u3", report.getString("CommandUUID"));
    }

    /** Keeps the work JobIntentService enqueues for MdmJobIntentService; Robolectric's JobScheduler keeps only the job. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowWorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            if (item.getIntent().getComponent().getClassName().equals(MdmJobIntentService.class.getName())) {
                work.add(item.getIntent());
            }
            return super.enqueue(job, item);
        }
    }

    /**
     * A start of LocalService for a logged-in user: its start-up MDM work asks nothing; its verification reports
     * pending commands, and the sync that follows runs the commands queued at the server.
     */
    @Test
    @Config(shadows = ShadowWorkKeepingJobScheduler.class)
    public void commandsAreFetchedWhenTheVerificationOfAStartReportsThemPending() throws Exception {
        ShadowWorkKeepingJobScheduler.work.clear();
        component.sessionStoreProvider.get().setEmailAddress("user@example.com");
        component.sessionStoreProvider.get().setEmailVerified(true);
        component.remoteConfigProvider.get().getConfigPreferences().edit()
                .putBoolean("configuration_fetched_for_the_first_time", true).apply();
        // a device's external storage
        ShadowEnvironment.addExternalDir("sdcard");
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // the observer services it starts are not part of this job: they stay unbound
        for (Class<?> observer : new Class<?>[] {FileObserverService.class, FolderObserverService.class,
                ApkDownloadedContentObserverService.class, StagefrightDetectionService.class, ClipboardWatcherService.class}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, observer));
        }
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        // the job scheduler's part: the enqueued work goes to MdmJobIntentService in order
        MdmJobIntentService mdm = Robolectric.buildService(MdmJobIntentService.class).create().get();
        List<Intent> work = ShadowWorkKeepingJobScheduler.work;
        mdm.onHandleWork(work.get(0));
        // an exchange the start-up work began has its (empty) answer before commands are queued
        long end = System.currentTimeMillis() + 15000;
        while (mdm.commandState.state != MdmCommandHandler.HandlerState.Idle
                && !paths.contains("PUT /android/server/tok-1") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        answers.add("{\"CommandUUID\":\"u1\",\"Command\":{\"RequestType\":\"ClearHotspotCacheCommand\"}}");
        answers.add("{\"CommandUUID\":\"u2\",\"Command\":{\"RequestType\":\"NoSuchCommand\"}}");
        answers.add("{}");
        while (work.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        mdm.onHandleWork(work.get(1));
        while ((answers.size() > 0 || mdm.commandState.state != MdmCommandHandler.HandlerState.Idle)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> reports = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).equals("PUT /android/server/tok-1")) {
                reports.add(bodies.get(i).optString("Status") + " " + bodies.get(i).optString("CommandUUID"));
            }
        }
        assertEquals(List.of("idle ", "acknowledged u1", "error u2"), reports);
        service.destroy();
    }

    /** A signed app on a device with a CPU ABI and an Android id answers a DeviceInventoryCommand: its report. */
    private JSONObject inventory() throws Exception {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        answers.add("{\"CommandUUID\":\"u4\",\"Command\":{\"RequestType\":\"DeviceInventoryCommand\"}}");
        answers.add("{}");
        sync(2);
        return bodies.get(1).getJSONObject("DeviceInventory");
    }

    /** No Bluetooth name and no device_name setting: the owner info names the device. */
    @Test
    public void deviceInventoryNamesTheDeviceByItsOwnerInfoWhenNothingElseNamesIt() throws Exception {
        BluetoothAdapter.getDefaultAdapter().setName("");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "lock_screen_owner_info", "Pat's phone");

        assertEquals("Pat's phone", inventory().getString("DeviceName"));
    }

    @Test
    public void deviceInventoryReportsTheHexSha1OfTheAppSigners() throws Exception {
        // SHA-1 of the signature bytes 01 02 03
        assertEquals("7037807198c22a7d2b0807371d763779a84fdfcf", inventory().getString("HostSigners"));
    }
}

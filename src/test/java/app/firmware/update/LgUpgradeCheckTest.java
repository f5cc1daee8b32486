package app.firmware.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.common.AppContext;
import app.detection.LocalServiceConnection;
import app.device.MdmCommandHandler;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.service.LocalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LG upgradability check: the MDM command LgUpgradeCheck asks LocalService for LG_UPGRADE_CHECK, which runs
 * LgUpgradeCheckTask; its checker (server id "Cingular") opens an OMA-DM session with the server at
 * lg_att_server_address, fetches the offered firmware's download descriptor, and an LG_UPGRADABILITY_UPDATE
 * event with the offered version goes to the management server.
 */
@RunWith(RobolectricTestRunner.class)
public class LgUpgradeCheckTest {
    private static final String IMEI = "356938035643809";
    private HttpServer server;
    private String base;
    private final ConcurrentLinkedQueue<String> mdmAnswers = new ConcurrentLinkedQueue<>();
    private final List<String> sessions = new CopyOnWriteArrayList<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private AppComponent component;

    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The OMA-DM server: accepts the session and offers the newest firmware it knows for the device's model. */
    private String omaDmReply(String request) {
        Map<String, String> newestFirmware = new HashMap<>();
        newestFirmware.put(Build.MODEL, "V20a");
        String model = find("<LocURI>./DevInfo/Mod</LocURI>.*?<Data>(.*?)</Data>", request);
        String offer = newestFirmware.get(model);
        StringBuilder reply = new StringBuilder("<SyncML xmlns=\"SYNCML:SYNCML1.2\"><SyncHdr><VerDTD>1.2</VerDTD>"
                + "<VerProto>DM/1.2</VerProto><SessionID>" + find("<SessionID>(.*?)</SessionID>", request)
                + "</SessionID><MsgID>1</MsgID><Target><LocURI>" + find("<Source><LocURI>(.*?)</LocURI>", request)
                + "</LocURI></Target><Source><LocURI>" + base + "/oma</LocURI></Source></SyncHdr><SyncBody>"
                + "<Status><CmdID>1</CmdID><MsgRef>1</MsgRef><CmdRef>0</CmdRef><Cmd>SyncHdr</Cmd><Data>212</Data></Status>"
                + "<Status><CmdID>2</CmdID><MsgRef>1</MsgRef><CmdRef>1</CmdRef><Cmd>Alert</Cmd><Data>200</Data></Status>"
                + "<Status><CmdID>3</CmdID><MsgRef>1</MsgRef><CmdRef>2</CmdRef><Cmd>Replace</Cmd><Data>200</Data></Status>");
        if (offer != null && !offer.equals(find("<LocURI>./DevDetail/FwV</LocURI>.*?<Data>(.*?)</Data>", request))) {
            reply.append("<Replace><CmdID>4</CmdID><Item><Target><LocURI>./FUMO/DownloadAndUpdate/PkgURL</LocURI></Target>"
                    + "<Data>" + base + "/dd/" + offer + "</Data></Item></Replace><Exec><CmdID>5</CmdID><Item><Target>"
                    + "<LocURI>./FUMO/DownloadAndUpdate</LocURI></Target></Item></Exec>");
        }
        return reply.append("<Final/></SyncBody></SyncML>").toString();
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                bytes = new GZIPInputStream(new ByteArrayInputStream(bytes)).readAllBytes();
            }
            String body = new String(bytes, StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oma")) {
                sessions.add(body);
                answer(exchange, omaDmReply(body));
            } else if (path.startsWith("/dd/")) {
                // the download descriptor of the offered firmware
                String version = path.substring(4);
                answer(exchange, "<media xmlns=\"http://www.openmobilealliance.org/xmlns/dd\"><type>application/octet-stream</type>"
                        + "<name>" + version + "</name><size>52428800</size><objectURI>" + base + "/fw/" + version
                        + ".bin</objectURI><description>Firmware " + version + "</description></media>");
            } else if (path.startsWith("/android/server/")) {
                String next = mdmAnswers.poll();
                answer(exchange, next == null ? "{}" : next);
            } else {
                if (path.equals("/api/app/v1/app_messages")) {
                    messages.add(body);
                }
                answer(exchange, "{}");
            }
        });
        server.start();
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each
        // test has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("management_server_url", base + "/").commit();
        // LocalService is not bound here: the command's start request is read from the shadow
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LocalService.class));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        component = new AppComponent(new ComponentHolder(), app, null);
        component.sessionStoreProvider.get().setDeviceToken("tok-1");
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("lg_server_id", "Cingular");
        configuration.put("lg_att_server_address", base + "/oma");
        Map<String, Object> data = new HashMap<>();
        data.put("configuration", configuration);
        data.put("hash", "h1");
        component.remoteConfigProvider.get().saveConfiguration(data);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void offeredFirmwareIsReportedToTheManagementServer() throws Exception {
        mdmAnswers.add("{\"CommandUUID\":\"u1\",\"Command\":{\"RequestType\":\"LgUpgradeCheck\"}}");
        // What MdmJobIntentService does on "mdm_sync": the command asks LocalService for the check
        MdmCommandHandler handler = component.mdmCommandHandlerProvider.get();
        handler.state = MdmCommandHandler.HandlerState.GotCommand;
        handler.sendRequest("idle", null);
        long end = System.currentTimeMillis() + 15000;
        String asked = null;
        while (asked == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
                if (connection instanceof LocalServiceConnection) {
                    asked = ((LocalServiceConnection) connection).intent.getAction();
                }
            }
            Thread.sleep(20);
        }
        assertEquals(LocalService.lgUpgradeCheckAction, asked);

        // What LocalService does on LG_UPGRADE_CHECK
        component.lgUpgradeCheckTaskProvider.get().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        end = System.currentTimeMillis() + 15000;
        while (messages.stream().noneMatch(m -> m.contains("LG_UPGRADABILITY_UPDATE")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, sessions.size());
        String session = sessions.get(0);
        assertTrue(session, session.contains("<SessionID>1</SessionID>") && session.contains("<LocURI>IMEI:" + IMEI + "</LocURI>"));
        String event = messages.stream().filter(m -> m.contains("LG_UPGRADABILITY_UPDATE")).findFirst().orElse(messages.toString());
        assertTrue(event, event.contains("\"next_factory_version\":\"V20a\""));
        assertTrue(event, event.contains(base + "/dd/V20a"));
        assertEquals("V20a", component.dataStoreProvider.get().getStringOrDefault("lg_next_factory_version", null));
    }
}

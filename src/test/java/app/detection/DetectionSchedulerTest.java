package app.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.apkinfo.NetworkCacheManager;
import app.common.AppContext;
import app.detection.download.DeviceInfo;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.alerts_management.alerts.CaptiveAlert;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;
import com.galrovio.galrovio.service.LocalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Network detections are scheduled per network; the network's cache row (found by type, SSID and BSSID)
 * records when the device connected to it. A run of the network detections stores the alerts its checks raise.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionSchedulerTest {
    @Test
    public void detectionOnMobileDataIsScheduledAndItsNetworkRemembered() {
        GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        AppComponent component = new AppComponent(new ComponentHolder(), app, null);
        // mobile data has neither SSID nor BSSID
        DeviceInfo.NetworkDetails mobile = new DeviceInfo.NetworkDetails(null, null, DeviceInfo.NetworkType.Mobile);

        assertTrue(component.detectionSchedulerProvider.get().scheduleDetection(mobile, LocalService.DetectionMode.FULL, null));

        NetworkCacheManager caches = component.networkCacheManagerProvider.get();
        NetworkCache cache = caches.getOrCreate(mobile);
        assertNotNull(cache.id);
        assertNotNull(cache.connectedAt);
        assertNull(caches.getOrCreate(new DeviceInfo.NetworkDetails("office", "00:11:22:33:44:55", DeviceInfo.NetworkType.WiFi)).id);
        // the connection report of the same pass looks the network up without binding the missing values
        assertNull(component.networkConnectionDaoProvider.get().findByWifi(mobile.ssid, mobile.bssid));
    }

    /** On Wi-Fi, a captive-portal probe answered with a redirect instead of 204 stores a captive alert. */
    @Test
    public void captiveProbeAnsweredWithARedirectStoresACaptiveAlert() throws Exception {
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/login");
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/generate_204") ? 302 : 404, -1);
            exchange.close();
        });
        portal.start();
        try {
            GalrovioApp app = (GalrovioApp) RuntimeEnvironment.getApplication();
            AppContext.context = app;
            OpenHelperManager.setHelper(null);
            Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                    .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            Shadows.shadowOf(wifi).setSSID("\"hotel\"");
            Shadows.shadowOf(wifi).setBSSID("00:11:22:33:44:55");
            Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            // a device always has the sticky battery broadcast, which the MITM check reads
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
            String base = "http://127.0.0.1:" + portal.getAddress().getPort();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("management_server_url", base + "/").commit();
            AppComponent component = new AppComponent(new ComponentHolder(), app, null);
            // the suspended incidents were fetched a moment ago
            component.dataStoreProvider.get().setSuspendedIncidentsTimestamp(System.currentTimeMillis());
            Map<String, Object> configuration = new HashMap<>();
            configuration.put("captive_portal_url", base + "/generate_204");
            configuration.put("whitelist_detections", Collections.singletonList(CaptiveAlert.EVENT_TYPE));
            Map<String, Object> data = new HashMap<>();
            data.put("configuration", configuration);
            data.put("hash", "h1");
            component.remoteConfigProvider.get().saveConfiguration(data);

            List<AbstractDetectionManager.DetectionState> states = new CopyOnWriteArrayList<>();
            component.networkDetectionManagerProvider.get().startDetections((state, manager, code, extra) -> states.add(state), "test");
            long end = System.currentTimeMillis() + 60000;
            while (Collections.disjoint(states, AbstractDetectionManager.safeOrUnsafeStates) && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(states.toString(), states.contains(AbstractDetectionManager.DetectionState.UNSAFE));
            assertEquals(1, component.alertManagerProvider.get().getAlertsOfType(CaptiveAlert.class).size());
        } finally {
            portal.stop(0);
        }
    }
}

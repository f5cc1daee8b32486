package app.detection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.apkinfo.NetworkCacheManager;
import app.common.AppContext;
import app.detection.download.DeviceInfo;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.database.raw_object.NetworkCache;
import com.galrovio.galrovio.service.LocalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Network detections are scheduled per network; the network's cache row (found by type, SSID and BSSID)
 * records when the device connected to it.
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
}

package app.security.detection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import alert.management.AlertManager;

import app.common.AppContext;
import app.di.ComponentHolder;
import app.injection.component.AppComponent;

import com.galrovio.galrovio.GalrovioApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OS vulnerability job: a detection pass of VulnerabilitiesDetectionManager runs its checks; USB debugging
 * switched on in the device settings raises the USB-debugging alert, switched off it is resolved.
 */
@RunWith(RobolectricTestRunner.class)
public class VulnerabilitiesDetectionManagerTest {
    private AppComponent component;
    private GalrovioApp app;

    @Before
    public void setUp() {
        app = (GalrovioApp) RuntimeEnvironment.getApplication();
        // GalrovioApp keeps only the first context it sees, and ORMLite its first database helper; each
        // test has a new application
        AppContext.context = app;
        OpenHelperManager.setHelper(null);
        component = new AppComponent(new ComponentHolder(), app, null);
    }

    private int usbAlertsAfterPass(VulnerabilitiesDetectionManager manager, AlertManager alerts, int expected) throws Exception {
        manager.performDetection(new HashMap<>());
        long end = System.currentTimeMillis() + 15000;
        while (alerts.getAlertsOfType(UsbDebuggingAlert.class).size() != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return alerts.getAlertsOfType(UsbDebuggingAlert.class).size();
    }

    @Test
    public void usbDebuggingRaisesAndResolvesItsAlert() throws Exception {
        VulnerabilitiesDetectionManager manager = component.vulnerabilitiesDetectionManagerProvider.get();
        AlertManager alerts = component.alertManagerProvider.get();

        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertEquals(1, usbAlertsAfterPass(manager, alerts, 1));

        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        assertEquals(0, usbAlertsAfterPass(manager, alerts, 0));
    }

    @Test
    public void intensiveModeEndsAfterItsPeriod() throws Exception {
        // USB debugging switched on starts intensive mode for one second, which leaves the primary checks out
        Map<String, Object> configuration = new HashMap<>();
        configuration.put("intensive_mode_triggers", Collections.singletonList("adb_enabled"));
        configuration.put("ioc_intensive_mode_period", 1);
        Map<String, Object> data = new HashMap<>();
        data.put("configuration", configuration);
        data.put("hash", "h1");
        component.remoteConfigProvider.get().saveConfiguration(data);
        VulnerabilitiesDetectionManager manager = component.vulnerabilitiesDetectionManagerProvider.get();
        AlertManager alerts = component.alertManagerProvider.get();

        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertEquals(1, usbAlertsAfterPass(manager, alerts, 1));

        Thread.sleep(1500);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        assertEquals(0, usbAlertsAfterPass(manager, alerts, 0));
    }
}

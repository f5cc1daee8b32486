package com.lanretro.starmobile.accesspoint.wifi.eviltwin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.wifi.ScanResult;

import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Evil twin check: an open access point that copies the SSID of a secured group of access points
 * from one other vendor (OUI).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvilTwinDetectorTest {
    private static final String SECURED = "[WPA2-PSK-CCMP][ESS]";
    private static final String OPEN = "[ESS]";

    private static ScanResult ap(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    private static boolean detect(String evilBssid, ScanResult... scan) {
        WifiStateCache cache = new WifiStateCache();
        cache.scanResults = Arrays.asList(scan);
        return new EvilTwinDetector(cache).detect("\"Cafe\"", evilBssid, OPEN);
    }

    @Test
    public void openCopyOfASecuredNetworkIsAnEvilTwin() {
        assertTrue(detect("AA:BB:CC:00:00:01",
                ap("Cafe", "11:22:33:00:00:01", SECURED),
                ap("Cafe", "11:22:33:00:00:02", SECURED),
                ap("Other", "44:55:66:00:00:01", OPEN),
                ap("CAFE", "aa:bb:cc:00:00:01", OPEN)));
    }

    @Test
    public void noEvilTwinWithoutAConsistentForeignGroup() {
        ScanResult evil = ap("Cafe", "AA:BB:CC:00:00:01", OPEN);
        // same vendor as the group
        assertFalse(detect("AA:BB:CC:00:00:01", ap("Cafe", "AA:BB:CC:00:00:02", SECURED), evil));
        // the group itself is inconsistent
        assertFalse(detect("AA:BB:CC:00:00:01", ap("Cafe", "11:22:33:00:00:01", SECURED),
                ap("Cafe", "11:22:33:00:00:02", "[WPA-PSK-TKIP][ESS]"), evil));
        // two open copies
        assertFalse(detect("AA:BB:CC:00:00:01", ap("Cafe", "11:22:33:00:00:01", SECURED), evil,
                ap("Cafe", "AA:BB:CC:00:00:09", OPEN)));
        // no group at all
        assertFalse(detect("AA:BB:CC:00:00:01", evil));
    }
}

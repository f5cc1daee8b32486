package app.security;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.galrovio.galrovio.util.ArpCache;

import app.common.AppContext;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Quick ARP spoofing probe run by LocalService while on Wi-Fi. It reads the ARP cache and reports
 * spoofing when the gateway address is answered by more than one MAC address, or when the
 * gateway's MAC address also answers for another address. A positive result makes LocalService
 * start a full network detection.
 */
public class ArpSpoofDetector {
    public static final Logger logger = LoggerFactory.getLogger(ArpSpoofDetector.class);
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Receives the result of one probe: whether spoofing was seen, or the error that stopped the
     * probe (then spoofed is false).
     */
    public interface Listener {
        void onResult(boolean spoofed, Exception error);
    }

    public ArpSpoofDetector() {
    }

    /**
     * Runs the probe on a background thread and reports to listener from there.
     */
    public void detect(final Listener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean spoofed;
                try {
                    spoofed = isSpoofed();
                } catch (Exception e) {
                    logger.warn("ARP spoof probe failed: {}", e.getMessage());
                    listener.onResult(false, e);
                    return;
                }
                listener.onResult(spoofed, null);
            }
        });
    }

    public final boolean isSpoofed() {
        String gateway = getGatewayAddress();
        if (gateway == null) {
            return false;
        }
        ArpCache arpCache = new ArpCache();
        List<String> gatewayMacs = arpCache.lookup(gateway);
        if (gatewayMacs == null || gatewayMacs.isEmpty()) {
            return false;
        }
        if (gatewayMacs.size() > 1) {
            logger.info("Gateway {} is answered by {} MAC addresses", gateway, gatewayMacs.size());
            return true;
        }
        List<String> addresses = arpCache.reverse().get(gatewayMacs.get(0));
        return addresses != null && addresses.size() > 1;
    }

    /**
     * The Wi-Fi gateway as a dotted IPv4 address, or null when not on Wi-Fi.
     */
    public static String getGatewayAddress() {
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return null;
        }
        int address = dhcpInfo.gateway;
        // DhcpInfo keeps the address in little-endian order.
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >> 24) & 0xff);
    }
}

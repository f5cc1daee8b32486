package com.lanretro.starmobile.dendrite.filewalk;

import android.content.Context;
import android.net.wifi.WifiInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

/**
 * Network helpers used when recording access point telemetry: address formatting, the local and
 * gateway addresses and coarse location.
 */
public final class NetworkUtils3 {

    /** Decimal places kept by {@link #roundCoordinate(double)} (about 100 m). */
    public static final int COORDINATE_DECIMALS = 3;

    private NetworkUtils3() {
    }

    /**
     * Rounds a latitude or longitude so that only a coarse location is recorded.
     *
     * @return the rounded value, or null for NaN or infinite input
     */
    public static Double roundCoordinate(double coordinate) {
        if (Double.isNaN(coordinate) || Double.isInfinite(coordinate)) {
            return null;
        }
        double factor = Math.pow(10, COORDINATE_DECIMALS);
        return Math.round(coordinate * factor) / factor;
    }

    /**
     * Normalizes a BSSID to lower-case "xx:xx:xx:xx:xx:xx".
     *
     * @return the normalized BSSID, or null if it is not a MAC address
     */
    public static String formatBssid(String bssid) {
        return formatMac(bssid);
    }

    /**
     * Normalizes a MAC address to lower-case "xx:xx:xx:xx:xx:xx"; '-' separators are accepted.
     *
     * @return the normalized address, or null if it is not a MAC address
     */
    public static String formatMac(String mac) {
        if (mac == null) {
            return null;
        }
        String normalized = mac.trim().replace('-', ':').toLowerCase(Locale.US);
        if (!normalized.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}")) {
            return null;
        }
        return normalized;
    }

    /**
     * @return the first non-loopback IPv4 address of the device, or "" if there is none
     */
    public static String getLocalAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /**
     * @return the IP address of the default gateway, from the route table or DHCP
     */
    public static String getGatewayAddress(Context context) throws IOException {
        return NetworkUtils2.getGatewayIp(context);
    }

    /**
     * Looks up the ARP entry of an IP address.
     */
    public static ArpEntry lookupArp(String ip, ArpEntry arpEntry) throws IOException {
        if (ip == null) {
            return arpEntry;
        }
        // readArpEntry matches the host as a regular expression, so the dots are escaped.
        return NetworkUtils2.readArpEntry(ip.replace(".", "\\."), arpEntry);
    }

    /**
     * @return the link speed of the connected Wi-Fi network in Mbps, or -1 if unknown
     */
    public static int getLinkSpeed(Context context) {
        WifiInfo wifiInfo = NetworkUtils2.getWifiConnectionInfo(context);
        return wifiInfo == null ? -1 : wifiInfo.getLinkSpeed();
    }

    /**
     * @return the ConnectivityManager TYPE_ constant of the active network, or -1
     */
    public static int getNetworkType(Context context) {
        return NetworkUtils2.getActiveNetworkType(context);
    }
}

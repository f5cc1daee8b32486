/*
 * Collects network facts for an Android device from three sources: ConnectivityManager for
 * connection state, WifiManager for Wi-Fi and DHCP data, and the kernel's /proc/net/route and
 * /proc/net/arp text tables for gateway and ARP data. Addresses stored as little-endian integers
 * or hex strings are turned into dotted form by intToIpAddress and toIpAddressString. Reachability
 * is judged by fetching each URL in CommonSettings and requiring an exact status code and body.
 * That result is not stored here; instead a static captivePortal flag, false at class load and
 * changed only through its setter, drives isNetworkOk. All members are static, so no instance is
 * needed.
 */
package com.lanretro.starmobile.dendrite.filewalk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;
import com.lanretro.starmobile.common.mobconfig.common.CommonSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils2 {

    /**
     * Shared static flag; isNetworkOk reports the network as usable exactly when this is false.
     */
    public static boolean captivePortal;
    /**
     * Matches a /proc/net/route row of at least eight whitespace-separated word tokens: group 1 is
     * the interface, group 2 the destination and group 3 the gateway, with addresses in hex. The
     * header row also matches, but its destination column is text, so the default-route check
     * skips it.
     */
    public static final Pattern ROUTE_LINE_PATTERN = Pattern.compile("^(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+).*$");
    /**
     * Matches a /proc/net/arp row: group 1 is the IPv4 address, the hardware-type column is
     * skipped, group 2 is the flags and group 3 is a colon-separated MAC of six two-character
     * parts. The header row starts with text rather than a digit, so it never matches.
     */
    public static final Pattern ARP_LINE_PATTERN = Pattern.compile("^(\\d+\\.\\d+\\.\\d+\\.\\d+)\\s+\\w+\\s+(\\w+)\\s+(\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2})(.*).*$");
    /**
     * 17 characters, the length of a colon-separated MAC; getOui accepts only strings of exactly
     * this length.
     */
    public static final int MAC_ADDRESS_LENGTH = "XX:XX:XX:XX:XX:XX".length();

    static {
        // Starts with the network assumed free of a captive portal until a caller records
        // otherwise.
        setCaptivePortal(false);
    }

    public static boolean isCaptivePortal() {
            return captivePortal;
    }

    public static void setCaptivePortal(boolean captivePortal) {
        NetworkUtils2.captivePortal = captivePortal;
    }

    /**
     * Reads only the stored flag; no network request is made here.
     */
    public static boolean isNetworkOk() {
        return !isCaptivePortal();
    }

    /**
     * Looks only at the currently active network, and returns false when the service or the active
     * network info is absent.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isConnected();
    }

    /**
     * Unlike isNetworkConnected, this is true when any Wi-Fi network is connected, even if it is
     * not the active one.
     */
    public static boolean isWifiConnected(Context context) {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Returns the capabilities string of the first scan result whose SSID matches. It returns an
     * empty string when there is no WifiManager, no location permission, no match, or a null
     * result list. A failed startScan leaves the list empty, so the result is then empty too.
     */
    public static Object getSecurity(Context context, String wifiSSID) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResultList = new ArrayList<>();
        if (wifiManager == null) {
            return "";
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (wifiManager.startScan()) {
                scanResultList = wifiManager.getScanResults();
            }
        } else {
            Logxx.e("Location permission is not granted. authentication return empty");
            return "";
        }

        if (scanResultList == null) {
            return "";
        }

        for (ScanResult sr : scanResultList) {
            // The given SSID may be quoted; it is compared without the quotes
            if (sr.SSID == null || sr.BSSID == null) continue;
            // For example, a given value of "Home" in quotes is compared as Home and matches a
            // scan result named Home.
            if (sr.SSID.equals(wifiSSID.replaceAll("\"","")))
                return sr.capabilities;
        }

        return "";
    }

    /**
     * Prefers the kernel routing table and falls back to the Wi-Fi DHCP gateway only when that
     * yields an empty string. An IOException from reading the route file propagates without trying
     * DHCP.
     */
    public static String getGatewayIp(Context context) throws IOException {
        String gatewayIP = getGatewayFromRoute();
        Logxx.i("getGatewayIPFromRT:%s", gatewayIP);
        if (TextUtils.isEmpty(gatewayIP)) {
            gatewayIP = getGatewayFromDhcp(context);
            Logxx.i("getGatewayIPFromDHCP:%s", gatewayIP);
        }
        return gatewayIP;
    }

    /**
     * Scans every route line and keeps the gateway of the last default route found, so with
     * several interfaces the later row wins. Returns an empty string if there is no default route
     * or its gateway hex cannot be parsed.
     */
    public static String getGatewayFromRoute() throws IOException {
        BufferedReader reader = null;
        String gatewayIP = "";
        try {
            reader = new BufferedReader(new FileReader(new File("/proc/net/route")));
            String line;
            while ((line = reader.readLine()) != null) {
                Logxx.i(line);
                Matcher m = ROUTE_LINE_PATTERN.matcher(line);
                // A destination of 00000000 is the default route; group 3 holds its gateway
                if (m.find() && m.group(2).matches("00000000")) {
                    // Route file addresses are little-endian hex, so a gateway of 0101A8C0
                    // converts to 192.168.1.1.
                    gatewayIP = toIpAddressString(m.group(3));
                    Logxx.i("IP from router: %s", gatewayIP);
                }
            }
        }
        finally {
            // Closing in finally releases the file even when readLine throws; the exception still
            // propagates to the caller.
            if (reader != null)
                reader.close();
        }
        return gatewayIP;
    }

    public static String getGatewayFromDhcp(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String gatewayIP = "";
        if (wifiManager == null) {
            Logxx.i("getGatewayIPFromDHCP: no wifi manager");
            return "";
        }

        DhcpInfo dhcps = wifiManager.getDhcpInfo();
        if (dhcps != null) {
            gatewayIP = intToIpAddress(dhcps.gateway);
        }
        return gatewayIP;
    }

    /**
     * Takes the first three octets, so AA:BB:CC:DD:EE:FF becomes aabbcc. Null, or a string of any
     * other length, yields null.
     */
    public static String getOui(String macAddress) {
        if (macAddress != null && macAddress.length() == MAC_ADDRESS_LENGTH) {
            return macAddress.replace(":", "").substring(0, 6).toLowerCase();
        }
        return null;
    }

    public static List<String> getDnsServersFromDhcp(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logxx.i("getDNSIPFromDHCP: no wifi manager");
            return Collections.emptyList();
        }

        DhcpInfo dhcps = wifiManager.getDhcpInfo();
        if (dhcps == null) {
            Logxx.i("DhcpInfo is not available");
            return Collections.emptyList();
        }

        List<String> dnspList = new ArrayList<>();

        dnspList.add(intToIpAddress(dhcps.dns1));
        dnspList.add(intToIpAddress(dhcps.dns2));

        return dnspList;
    }

    /**
     * Checks in order that the connectivity service exists, that some Wi-Fi network is connected
     * and that a WifiManager exists. Any failure returns null; otherwise it returns the manager's
     * current connection info.
     */
    public static WifiInfo getWifiConnectionInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logxx.i("getWifiInfo: no connection manager");
            return null;
        }

        if (!NetworkUtils2.isWifiConnected(context)) {
            Logxx.i("getWifiInfo: wifi not connected");
            return null;
        }

        Logxx.i("getWifiInfo: wifi connected");
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logxx.e("getWifiInfo: failed to get WifiManager.");
            return null;
        }

        return wifiManager.getConnectionInfo();
    }

    // Returns true only if the url answers with the expected response code and exactly the expected content.
    public static boolean checkCaptivePortalUrl(String captivePortalUrl, int responseCode,
                                                String responseExpectedContent) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(captivePortalUrl).openConnection();
            // Redirects are not followed, so a portal that redirects shows up as a 3xx code and
            // fails the code comparison.
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.82 Safari/537.36");
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            // For a status of 400 or above, getInputStream throws an IOException, which lands in
            // the catch and returns false before the code comparison.
            conn.connect();
            in = conn.getInputStream();

            // The expected length is counted in UTF-8 bytes, the same unit as the bytes read from
            // the body below.
            byte[] expectedContent = responseExpectedContent.getBytes("UTF-8");
            int expectedContentLength = expectedContent.length;

            Logxx.d("Captive check Response code: %d", conn.getResponseCode());
            Logxx.d("Captive check Location header: %s", conn.getHeaderField("Location"));
            Logxx.d("Captive check Expected Content: %s, Length: %d", responseExpectedContent,
                    expectedContentLength);

            Logxx.ai("CP : %.15s, %d, %d", captivePortalUrl, conn.getResponseCode(), conn.getContentLength());

            if (responseCode != conn.getResponseCode()) {
                return false;
            }

            // Only one read of at most 1024 bytes is made, so the whole expected body must arrive
            // in that read. A body split across reads, or longer than the expected text, fails the
            // length check. End of stream (-1) counts as zero bytes.
            byte[] bytes = new byte[1024];
            int bytesRead = in.read(bytes, 0, bytes.length);
            if (bytesRead <= 0) {
                bytesRead = 0;
            }

            if (bytesRead != expectedContentLength) {
                Logxx.e("Unable to read the expected content length. Network not proper, %d", bytesRead);
                return false;
            }

            // Decoding and comparing as strings requires an exact match, with no trimming of
            // whitespace.
            String readContent = new String(bytes, 0, bytesRead, "UTF-8");
            if (!responseExpectedContent.equals(readContent)) {
                Logxx.e("Expected content from the URL does not match. Received: %s", readContent);
                return false;
            } else {
                Logxx.d("Captive Check received expected content. Network works fine.");
            }

        } catch (IOException e) {
            Logxx.e("Unable to check for network reachability", e);
            return false;
        } finally {
            // The stream and connection are released on every path, including the early false
            // returns.
            StreamUtils.closeQuietly(in);
            if (conn != null)
                conn.disconnect();
        }

        return true;
    }

    /**
     * Stops at the first URL that fails, so later URLs are not contacted; an empty map yields
     * true. Each URL key needs an entry in the response-code map giving its expected status.
     */
    public static boolean isNetworkReachable() {
            // Every configured url must answer with its expected code and content
            for (Map.Entry<String, String> entry : CommonSettings.CAPTIVE_URL_RESPONSE_CONTENT_MAP.entrySet()) {
                String captivePortalUrl=entry.getKey();
                String responseExpectedContent=entry.getValue();
                Integer responseCode=CommonSettings.CAPTIVE_URL_RESPONSE_CODE_MAP.get(captivePortalUrl);
                Logxx.i("Checking network reachability using url: %s", captivePortalUrl);
                if (!NetworkUtils2.checkCaptivePortalUrl(captivePortalUrl,responseCode.intValue(),responseExpectedContent)) {
                    Logxx.w("Network validation failed using the url: %s. Probably network unreachable or captive portal.",
                            captivePortalUrl);
                    return false;
                }
                Logxx.i("Network is proper via url: %s", captivePortalUrl);
            }
            return true;
    }

    /**
     * Checks only the first entry in the map's iteration order, so the map must not be empty, and
     * which URL is tried depends on that order.
     */
    public static boolean checkDefaultCaptivePortalUrl() {
        Logxx.d("Checking for network reachability using Microsoft's static page");
        Map.Entry<String, String> entry= CommonSettings.CAPTIVE_URL_RESPONSE_CONTENT_MAP.entrySet().iterator().next();
        String captivePortalUrl=entry.getKey();
        String responseExpectedContent=entry.getValue();
        int responseCode=CommonSettings.CAPTIVE_URL_RESPONSE_CODE_MAP.get(captivePortalUrl);
        return checkCaptivePortalUrl(captivePortalUrl,responseCode,responseExpectedContent);
    }

    /**
     * Looks up a proxy host only on API 23 and above, where getActiveNetwork exists. Older
     * versions, a missing network and a missing proxy all return an empty string.
     */
    public static String getHttpProxyHost(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                                                              .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logxx.e("getHttpProxyHost: failed to get HttpProxyHost.");
            return "";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return "";
            }
            ProxyInfo proxyInfo = cm.getLinkProperties(network).getHttpProxy();
            if (proxyInfo == null) {
                return "";
            }
            return proxyInfo.getHost();
        }
        return "";
    }

    /**
     * Reads the whole response from a fixed external address, joining lines without separators. It
     * returns the text only if it is an IP literal, so any connection or read failure yields an
     * empty result.
     */
    public static String fetchPublicIp() {
        URL url = null;
        StringBuilder result = new StringBuilder();
        String socketResult;
        String mString = "";
        String whatismyipakamai = "http://whatismyip.akamai.com";
        BufferedReader rd = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(whatismyipakamai);
            connection = (HttpURLConnection)url.openConnection();
            rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            while ((socketResult = rd.readLine()) != null) {
                result.append(socketResult);
            }
            mString = result.toString();
        } catch (MalformedURLException e) {
            Logxx.e("Invalid url", e);
        } catch (IOException e) {
            Logxx.e("Exception happened when open connection.", e);
        } finally {
            // Both the reader and the connection are released; an IOException on close is dropped
            // so it cannot change the result.
            try {
                if (rd != null)
                    rd.close();

                if (connection != null)
                    connection.disconnect();
            } catch (IOException e) {
                //Ignore exception
            }
        }

        if (isIpLiteral(mString))
            return mString;
        else
            return "";
    }

    public static boolean isIpLiteral(String hostName) {
        try {
            String hostAddress = InetAddress.getByName(hostName).getHostAddress();
            return hostAddress.equals(hostName);
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * Treats the int as little-endian, lowest byte first: 0x0101A8C0 gives 192.168.1.1. Masking
     * each shifted byte with 0xff keeps negative values correct, e.g. -1 gives 255.255.255.255.
     */
    public static String intToIpAddress(int i) {
        return String.format(Locale.US, "%d.%d.%d.%d", (i & 0xff),
                             (i >>> 8 & 0xff), (i >>> 16 & 0xff), (i >>> 24 & 0xff));
    }

    /**
     * Parses as a long so hex up to FFFFFFFF fits, then narrows to int: FFFFFFFF becomes -1 and
     * then 255.255.255.255. Input that is not hex returns an empty string.
     */
    public static String toIpAddressString(String hexAddress) {
        try {
            return intToIpAddress((int)Long.parseLong(hexAddress, 16));
        } catch (NumberFormatException exp) {
            //Nothing to do just catch the error
        }
        return "";
    }

    /**
     * Returns false when no ConnectivityManager is available; otherwise defers to
     * isConnectedToType.
     */
    public static boolean isNetworkTypeConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logxx.e("isConnected: Failed to get ConnectivityManager.");
            return false;
        }
        return isConnectedToType(cm, type);
    }

    /**
     * Checks every network the manager knows, not only the active one, and returns true on the
     * first connected network whose type equals the requested ConnectivityManager TYPE_ value.
     */
    @TargetApi(21)
    public static boolean isConnectedToType(ConnectivityManager connectivityManager, int type) {
        Network[] networks = connectivityManager.getAllNetworks();
        if (networks == null) {
            return false;
        }
        for (Network network : networks) {
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(network);
            if (netInfo != null && netInfo.getType() == type && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the active network's ConnectivityManager TYPE_ value, or -1 when the service or the
     * active network info is missing, so callers must treat -1 as no connection.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null) {
            return -1;
        }

        return netInfo.getType();
    }

    /**
     * Returns WifiManager.WIFI_STATE_UNKNOWN when there is no Wi-Fi manager, otherwise one of the
     * WifiManager WIFI_STATE_ constants.
     */
    public static int getWifiState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
        return wifiManager.getWifiState();
    }

    /**
     * Substitutes the default only for null; any other string, including an empty one, is returned
     * unchanged.
     */
    public static String defaultIfNull(String in, String defaultValue) {
        return (in == null) ? defaultValue : in;
    }

    /**
     * Fills the caller's entry in place and returns that same object. Fields are written only for
     * rows whose address matches host, which is applied as a regular expression, and a later
     * matching row overwrites the flags. Throws IOException if the ARP file cannot be read, after
     * closing it.
     */
    public static ArpEntry readArpEntry(String host, ArpEntry arpEntry) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(new File("/proc/net/arp")));
            int lineNum = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line is counted, including the header, for the empty-table check after the
                // loop.
                lineNum += 1;
                Logxx.i(line);
                Matcher m = ARP_LINE_PATTERN.matcher(line);
                if (m.find()) {
                    String ipAddress = m.group(1);
                    if (ipAddress.matches(host)) {
                        arpEntry.flags = m.group(2);
                        String macAddress = m.group(3);
                        // An all-zero MAC is not copied, so any MAC already held by the entry is
                        // kept.
                        if (!macAddress.equals("00:00:00:00:00:00"))
                            ArpEntry.setMacAddress(arpEntry, m.group(3));

                        // Flags 0x6 mark a complete, permanent entry
                        if (m.group(2).matches("0x6"))
                            arpEntry.permanent = true;
                    }
                }
            }
            // Only the header line means the ARP table has no entries
            if (lineNum <= 1)
                arpEntry.arpTableEmpty = true;

        } finally {
            if (reader != null)
                reader.close();
        }
        return arpEntry;
    }

}

/*
 * Gathers network diagnostics on an Android device from the kernel's /proc/net route and ARP
 * tables, WifiManager and ConnectivityManager state, HTTP requests and an external ping process.
 * getGatewayIp reads the default route first and falls back to DHCP. Captive portal detection
 * follows redirects through resolveFinalUrl and parseRedirectUrl, while pingRepeatedly runs
 * runPing with a rising TTL and parses each output with parsePingHost and parsePingAddress. Access
 * point matching combines scan results, stripQuotes and a WifiStateCache. The only mutable shared
 * state is the static key with its setter and getter.
 */
package com.lanretro.starmobile.accesspoint.network;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanretro.starmobile.accesspoint.wifi.WifiStateCache;
import com.lanretro.starmobile.common.Logxx;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils2 {

    /**
     * Matches a /proc/net/route row by its first eight whitespace-separated word columns, so group
     * 2 is the destination and group 3 the gateway, both in hex. The header row also matches, but
     * its destination column never equals "00000000".
     */
    public static final Pattern routeLinePattern = Pattern.compile("^(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+)\\s+(\\w+).*$");
    /**
     * Matches a /proc/net/arp row: group 1 is the IPv4 address, the hardware type column is
     * skipped, group 2 is the flags column, group 3 is the MAC address and group 4 holds the
     * remainder of the line.
     */
    public static final Pattern arpLinePattern = Pattern.compile("^(\\d+\\.\\d+\\.\\d+\\.\\d+)\\s+\\w+\\s+(\\w+)\\s+(\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2})(.*).*$");
    /**
     * Public, static and mutable, so any caller can replace it through setKey or by direct
     * assignment, and every reader of the class sees the change.
     */
    public static String key = "R8ynY";
    /**
     * The 17-character length of a colon-separated MAC address, used by getOuiPrefix to accept
     * only full-length BSSIDs.
     */
    public static final int macLength = "00:00:00:00:00:00".length();

    /**
     * Returns the first scan result whose BSSID matches exactly and whose SSID matches either as
     * given or with one surrounding pair of quotes removed from both sides. Returns null for a
     * null list or when nothing matches.
     */
    public static ScanResult findScanResult(String ssid, String bssid, List<ScanResult> scanResults) {
        if (scanResults == null) {
            return null;
        }
        for (ScanResult scanResult : scanResults) {
            if (scanResult.SSID == null || scanResult.BSSID == null) {
                return null;
            }
            if ((scanResult.SSID.equals(ssid) || stripQuotes(scanResult.SSID).equals(stripQuotes(ssid))) && scanResult.BSSID.equals(bssid)) {
                return scanResult;
            }
        }
        return null;
    }

    /**
     * Scans every ARP row and fills info from the rows whose IP matches. A match copies the flags
     * into label, copies the MAC unless it is all zeros, and sets enabled when the flags are 0x6.
     * If several rows match, the last one wins. The same info object is returned.
     */
    public static PiiValueHolder fillArpInfo(String ip, PiiValueHolder info) throws IOException {
        BufferedReader arpReader = null;

        try {
            arpReader = new BufferedReader(new FileReader(new File("/proc/net/arp")));
            String line;
            Matcher arpMatcher;
            int lineCounter = 0;
            while ((line = arpReader.readLine()) != null) {
                lineCounter++;
                Logxx.i(line);
                arpMatcher = arpLinePattern.matcher(line);
                if (arpMatcher.find()) {
                    if (arpMatcher.group(1).matches(ip)) {
                        info.label = arpMatcher.group(2);
                        if(!arpMatcher.group(3).equals("00:00:00:00:00:00")) {
                            PiiValueHolder.setText(info, arpMatcher.group(3));
                        }
                        if (arpMatcher.group(2).matches("0x6")) {
                            info.enabled = true;
                        }
                    }
                }
            }
            // The counter includes the header row, so at most one line read means the table had no
            // entries, and the holder is flagged.
            if (lineCounter <= 1) {
                info.flagged = true;
            }
            return info;
        } finally {
            if (arpReader != null) {
                arpReader.close();
            }
        }
    }

    /**
     * Takes a URL string, follows its redirects, and returns the final URL with its resolved IP.
     * Returns null when the start is null, nothing resolves, the chain ends where it started, or
     * any exception is thrown. A failed DNS lookup still yields the URL paired with an empty IP.
     */
    public static HostAddress collectCaptivePortalInfo(String gatewayIP) {

        try {
            Logxx.d("Collecting captive portal info via %s", gatewayIP);

            if (gatewayIP == null) {
                return null;
            }

            String finalUrl = resolveFinalUrl(gatewayIP,
                    0,
                    new ArrayList<String>());

            if (finalUrl == null || finalUrl.equals("")) {
                return null;
            }
            // An unchanged URL means no redirect happened, which is treated as no portal.
            if (finalUrl.equals(gatewayIP)) {
                return null;
            }
            String host = getHostWithoutWww(finalUrl);
            try {
                InetAddress ia = InetAddress.getByName(host);
                HostAddress hostAddress = new HostAddress(finalUrl, ia.getHostAddress());

                Logxx.d("Captive portal collected! ip: %s", ia.getHostAddress());
                Logxx.d("Captive portal collected! url: %s", ia);
                return hostAddress;

            } catch (UnknownHostException uhe) {
                Logxx.d("unable to lookup ip, will return domain only");

                return new HostAddress(finalUrl, "");
            }
        } catch (MalformedURLException mue) {
            Logxx.e("caught malformed URL exception %s", mue.getMessage());
        } catch (IOException ioe) {
            Logxx.e("caught IO exception %s", ioe.getMessage());
        } catch (Exception e) {
            Logxx.e("caught exception %s", e.getMessage());
        }

        return null;
    }

    /**
     * Returns the gateway of the default route, meaning the row with destination 00000000, or ""
     * if there is none. When several default routes exist, the last row read wins. The file closes
     * in finally, even when reading fails.
     */
    public static String getGatewayIpFromRoute() throws IOException {
        String ipString = "";
        BufferedReader routeReader = null;
        try {
            routeReader = new BufferedReader(new FileReader(new File("/proc/net/route")));
            String line;
            Matcher routeMatcher;
            while ((line = routeReader.readLine()) != null) {
                Logxx.i(line);
                routeMatcher = routeLinePattern.matcher(line);
                if (routeMatcher.find()) {
                    if (routeMatcher.group(2).matches("00000000")) {
                        // The kernel prints the address as little-endian hex. For example,
                        // "0101A8C0" parses to 0x0101A8C0, and intToIp emits its low byte first,
                        // giving 192.168.1.1. Parsing as long accepts values above
                        // Integer.MAX_VALUE before the int cast.
                        ipString = intToIp((int) Long.parseLong(routeMatcher.group(3), 16));
                        Logxx.i("IP from router: %s", ipString);
                    }
                }
            }
        } finally {
            if (routeReader != null) {
                routeReader.close();
            }
        }
        return ipString;
    }

    public static String intToIp(int ipAddress) {
        return String.format(Locale.US, "%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >>> 8 & 0xff),
                (ipAddress >>> 16 & 0xff),
                (ipAddress >>> 24 & 0xff));
    }

    /**
     * Prefers the routing table and asks DHCP only when that returns empty. Errors from reading
     * /proc propagate instead of falling back.
     */
    public static String getGatewayIp(Context context) throws IOException {
        String ip = getGatewayIpFromRoute();
        Logxx.i("getGatewayIPFromRT:%s", ip);
        if (TextUtils.isEmpty(ip)) {
            ip = getGatewayIpFromDhcp(context);
            Logxx.i("getGatewayIPFromDHCP:%s", ip);
        }
        return ip;
    }

    /* recursively follow any redirects to get to the real page */
    public static String resolveFinalUrl(String urlStr,
                                          int depth,
                                          List<String> visitedURLs) throws Exception {
        // Stops at depth 15 or at a URL already visited, returning that URL. The shared
        // visitedURLs list makes a redirect loop end instead of recursing forever.
        String url = urlStr;
        Logxx.d("captive portal: trying to get final url %s current depth %s", url, depth);
        if (depth >= 15) return url;
        if (visitedURLs.contains(url)) return url;
        visitedURLs.add(url);
        URL inputUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) inputUrl.openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        // Redirects are handled by hand so that each hop passes through the depth and loop checks.
        conn.setInstanceFollowRedirects(false);
        conn.setDefaultUseCaches(false);
        conn.setUseCaches(false);
        // connect sits outside the try, so connection failures reach the caller rather than
        // falling back to urlStr.
        conn.connect();
        try {
            // getInputStream is called before the status check. For an error status it throws
            // IOException, which the catch below turns into returning urlStr.
            InputStream is = conn.getInputStream();
            int statusCode = conn.getResponseCode();
            // 301, 302 and 200 continue the chain. Any other status, such as 303 or 307, ends it
            // at urlStr.
            if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_OK) {
                String redirectUrl = conn.getHeaderField("Location");
                if (redirectUrl == null) {
                    // Without a Location header, the body is searched for a "url=" target, which
                    // covers a 200 page with a meta refresh.
                    redirectUrl = parseRedirectUrl(conn);
                    if (redirectUrl == null) {
                        return conn.getURL().toString();
                    }
                    // An empty result or a target equal to the current URL stops here, returning
                    // the connection's actual URL.
                    if (!redirectUrl.equals("") && !redirectUrl.equals(urlStr)) {
                        return resolveFinalUrl(redirectUrl,
                                depth + 1,
                                visitedURLs);
                    } else {
                        return conn.getURL().toString();
                    }
                }
                is.close();
                return resolveFinalUrl(redirectUrl,
                        depth + 1,
                        visitedURLs);
            } else {
                is.close();
                return urlStr;
            }
        } catch (IOException e) {
            /*
             * On an IO error, go with the latest known URL.
             */
            Logxx.d("caught IO exception, will return the latest known URL");
            return urlStr;
        }
    }

    /* Extracts the URL following "url=" in the HTML content (for example a meta refresh)
     * up to the next quote, so it can jump to the real captive portal page.
     * Returns an empty string if there is none.
     */
    public static String parseRedirectUrl(HttpURLConnection conn) throws Exception {
        /* Read content, look for a meta http-equiv="refresh" content="0;url=URL */
        InputStream input = conn.getInputStream();
        // Reads the whole body in chunks of up to 500000 bytes into memory, then decodes it as
        // UTF-8.
        ByteArrayOutputStream content = new ByteArrayOutputStream();

        byte[] buffer = new byte[500000];
        int bytesRead;
        try {
            while ((bytesRead = input.read(buffer)) > 0) {
                content.write(buffer, 0, bytesRead);
            }

            String strContent = content.toString("UTF-8");
            int index = strContent.indexOf("url=");
            if (index != -1) {
                String temp = strContent.substring(index + 4);
                int end = -1;
                int currentIdx = 0;
                while (currentIdx < temp.length()) {
                    char current = temp.charAt(currentIdx);
                    if (current == '\"' || current == '\'') {
                        end = currentIdx;
                        break;
                    }
                    currentIdx++;
                }

                // A "url=" with no closing quote after it gives no result, and the method falls
                // through to return "".
                if (end != -1) {
                    return temp.substring(0, end);
                }
            }
        } finally {
            // Closes the connection's input stream, the same stream resolveFinalUrl obtained, so
            // the caller cannot read the body afterwards.
            input.close();
            content.close();
        }

        return "";
    }

    /**
     * Pings the target once for each TTL from 1 to numDeep and returns one hop per TTL in order.
     * Any ping or lookup exception aborts the whole list.
     */
    public static List<TracerouteHop> pingRepeatedly(String gatewayIP, int numDeep) throws Exception {
        List<TracerouteHop> hops = new ArrayList<TracerouteHop>();
        for (int j = 1; j <= numDeep; j++) {

            long startTime = System.nanoTime();
            String result = runPing(gatewayIP, j);
            // Measures wall-clock milliseconds around the whole process launch and wait, not the
            // ICMP round trip that ping reports.
            float roundTripTime = (float) (System.nanoTime() - startTime) / (1000000);

            HostAddress gateway = null;
            // Only the first hop carries a HostAddress, pairing the target with the address ping
            // resolved in its PING header line.
            if (j == 1) {
                String addr = parsePingAddress(result);
                gateway = new HostAddress(gatewayIP, addr);
            }

            String hop = parsePingHost(result);
            TracerouteHop newHop;
            // The boolean passed is true when the output lacks a 100% loss figure or reports that
            // the TTL was exceeded, and false only for a plain full loss.
            if (!result.contains("100%") || result.contains("exceed")) {
                if (result.contains("exceed")) {
                    Logxx.d("ping exceeded");
                }
                newHop = new TracerouteHop(gateway, "", hop, roundTripTime, true, j);
            } else {
                newHop = new TracerouteHop(gateway, "", hop, roundTripTime, false, j);
            }
            // Does a reverse lookup on the hop's IP to fill in its hostname, which can block on
            // DNS for each hop.
            InetAddress ia = InetAddress.getByName(newHop.getHost().getIp());
            String hostname = ia.getHostName();
            String canonicalHostname = ia.getCanonicalHostName();

            newHop.getHost().hostname = hostname;

            hops.add(newHop);
            Logxx.d(newHop.toString());
        }
        return hops;
    }

    /**
     * Returns false when no ConnectivityManager is available. Otherwise it reports whether any
     * network of the given type is connected.
     */
    public static boolean isConnectedToNetworkType(Context context, int networkType) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logxx.e("isConnected: Failed to get ConnectivityManager.");
            return false;
        }
        return NetworkUtils2.hasConnectedNetworkOfType(cm, networkType);
    }

    /**
     * Checks every network rather than only the active one, so a connected network of the type
     * counts even when another network is the default.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasConnectedNetworkOfType(ConnectivityManager connectivityManager, int networkType) {
        Network[] networks = connectivityManager.getAllNetworks();
        if (networks == null) {
            return false;
        }
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo == null) continue;
            if (networkInfo.getType() == networkType &&
                    networkInfo.isConnected())
                return true;
        }
        return false;
    }

    /**
     * Removes every double quote anywhere in both strings, unlike stripQuotes, which removes only
     * one surrounding pair. A null argument throws NullPointerException.
     */
    public static boolean equalsIgnoringQuotes(String s1, String s2) {
        return s1.replaceAll("\"", "").equals(s2.replaceAll("\"", ""));
    }

    /**
     * Compares the given network with the cached connection's SSID, ignoring a surrounding quote
     * pair, and its BSSID. Returns false if any input or the cached WifiInfo is null.
     */
    public static boolean isConnectedToAccessPoint(String ssid, String bssid, String capabilities, WifiStateCache wifiInfoCache) {
        if (ssid == null || bssid == null) {
            return false;
        }

        if (wifiInfoCache == null) {
            Logxx.d("wifiInfoCache is null, returning false");
            return false;
        }
        WifiInfo wifiInfo = wifiInfoCache.getWifiInfo();
        if (wifiInfo == null) {
            Logxx.d("wifiInfo is null, returning false");
            return false;
        }

        // Capabilities are compared only when both the caller's and the cached scan result's are
        // known. If either is missing, the SSID and BSSID decide alone.
        String rCapabilities = NetworkUtils2.findCapabilities(ssid, bssid, wifiInfoCache.getScanResults());
        if (rCapabilities == null || capabilities == null) {
            return stripQuotes(ssid).equals(stripQuotes(wifiInfo.getSSID())) &&
                    bssid.equals(wifiInfo.getBSSID());
        } else {
            return stripQuotes(ssid).equals(stripQuotes(wifiInfo.getSSID())) &&
                    bssid.equals(wifiInfo.getBSSID()) &&
                    capabilities.equals(rCapabilities);
        }
    }

    /**
     * Fetches the device's public address as plain text from a public HTTP echo service and joins
     * the body's lines without separators. Connection failures are logged and leave the result
     * empty.
     */
    public static String getExternalIp() throws Exception {
        URL checkIp;
        HttpURLConnection conn = null;
        String computedIp = "";
        BufferedReader in = null;
        StringBuilder whatismyip = new StringBuilder();
        try {
            checkIp = new URL("http://whatismyip.akamai.com");
            conn = (HttpURLConnection) checkIp.openConnection();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                whatismyip.append(inputLine);

            computedIp = whatismyip.toString();
        } catch (MalformedURLException me) {
            Logxx.e("Invalid url", me, new Object[0]);
        } catch (IOException e) {
            Logxx.e("Exception happened when open connection.", e, new Object[0]);
        } finally {
            try {
                Logxx.d("getExternalIP: closing inputStream and connection");
                if (in != null) {
                    in.close();
                }
                Logxx.d("getExternalIP: inputStream closed");
                if (conn != null) {
                    conn.disconnect();
                }
                Logxx.d("getExternalIP: connection disconnected");
            } catch (IOException closeException) {
                // a failure while closing is ignored
            }
        }
        // Anything that is not a literal IP address, including an error page, is replaced by "".
        if (!isIpLiteral(computedIp)) {
            computedIp = "";
        }
        Logxx.d("getExternalIP: %s", computedIp);
        return computedIp;
    }


    /**
     * Returns "" when no WifiManager exists. The DHCP gateway int uses the same little-endian byte
     * order that intToIp expects.
     */
    public static String getGatewayIpFromDhcp(Context context) {
        String result = "";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logxx.i("getGatewayIPFromDHCP: no wifi manager");
            return result;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            result = intToIp(dhcpInfo.gateway);
        }
        return result;
    }

    public static String getHostWithoutWww(String urlStr) throws Exception {
        URI uri = new URI(urlStr);
        String host = uri.getHost();
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    /* Runs an external process which pings a given host specified by gatewayIP.
     * The hop parameter is used as the maximum number of hops that can be taken
     * this way it can, for hop = 1 get hosts in the current subnet.
     * Included is a timeout to return if it takes too long.
     */
    public static String runPing(String gatewayIP, int hop) throws Exception {
        Process p = null;
        int timeout = 10;
        String result = "";

        // Builds "ping -c 1 -t <hop> -W 10 -w 10 " for one packet with TTL hop and a 10-second
        // wait. The target is appended at exec time.
        String pingcmd = String.format("ping -c 1 -t %d -W %d -w %d ", hop, timeout, timeout);

        Logxx.d("Will launch : " + pingcmd + gatewayIP);
        try {
            p = Runtime.getRuntime().exec(pingcmd + gatewayIP);
            String currentLine = "";
            BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Collects stdout only, with each line followed by "\n". The parsers depend on that,
            // since parsePingHost cuts the From line at the first newline.
            while ((currentLine = buf.readLine()) != null) {
                result += currentLine + "\n";
            }
            Logxx.d("ping output : " + result.replace("\n", ";"));
            // Empty output means ping produced nothing to parse, so it is reported as a launch
            // failure.
            if (result.equals("")) {
                throw new IllegalArgumentException("Fail to launch ping: " + pingcmd);
            }
        } catch (IOException e) {
            // Rethrows with the command text, dropping the original exception.
            throw new IOException("Fail to launch ping: " + pingcmd);
        } finally {

            if (p != null) {
                // Destroying the process in finally ends ping even when reading fails.
                p.destroy();
            }
        }

        return result;
    }

    public static String orDefault(String string, String defaultValue){
        return string != null ? string : defaultValue;
    }
    public static String findCapabilities(String ssid, String bssid, List<ScanResult> scanResults){
        ScanResult scanResult = findScanResult(ssid, bssid, scanResults);
        return scanResult != null ? scanResult.capabilities : null;
    }

    public static void setKey(String key) {
        NetworkUtils2.key = key;
    }

    public static String getKey() {
        return key;
    }

    public static String convertIntStringToIp(String str) {
        try {
            return intToIp(Integer.parseInt(str));
        } catch (NumberFormatException nfe) {
            return "";
        }
    }

    public static List<String> getDnsServersFromDhcp(Context context) throws Exception {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logxx.i("getDNSIPFromDHCP: no wifi manager");
            return Collections.emptyList();
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            Logxx.i("DhcpInfo is not available");
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        result.add(intToIp(dhcpInfo.dns1));
        result.add(intToIp(dhcpInfo.dns2));
        return result;
    }

    /**
     * Returns the HTTP proxy host of the active network on Android M and later. Before M, or when
     * there is no active network, link properties or proxy, it returns "".
     */
    public static String getHttpProxyHost(Context context) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        String result = "";
        if (cm == null) {
            Logxx.e("getHttpProxyHost: failed to get HttpProxyHost.");
            return result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                return result;
            }
            LinkProperties linkProperties = cm.getLinkProperties(activeNetwork);
            if (linkProperties == null) {
                return result;
            }
            ProxyInfo proxyInfo = linkProperties.getHttpProxy();
            if (proxyInfo == null) {
                return result;
            }
            result =  proxyInfo.getHost();
        }
        return result;
    }

    /**
     * Removes one pair of quotes only when the string starts and ends with one. For example,
     * "\"Home\"" becomes Home, while a lone "\"" or null is returned unchanged.
     */
    public static String stripQuotes(String ssid){
        if (ssid != null &&
                      ssid.length() >= 2 &&
                      ssid.charAt(0) == '"' &&
                      ssid.charAt(ssid.length()-1) == '"') {
            return ssid.substring(1, ssid.length()-1);
        }
        return ssid;
    }

    /**
     * Returns the current connection info only while some Wi-Fi network is connected, and null
     * otherwise or when either system service is missing.
     */
    public static WifiInfo getWifiInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            Logxx.i("getWifiInfo: no connection manager");
            return null;
        }

        if (NetworkUtils2.isWifiConnected(context)) {
            Logxx.i("getWifiInfo: wifi connected");
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                Logxx.e("getWifiInfo: failed to get WifiManager.");
                return null;
            }
            return wifiManager.getConnectionInfo();
        } else {
            Logxx.i("getWifiInfo: wifi not connected");
            return null;
        }
    }

    public static boolean isIpLiteral(String ipLiteral) {
        try {
            InetAddress ipAddr = InetAddress.getByName(ipLiteral);
            return ipAddr.getHostAddress().equals(ipLiteral);
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * Returns the first three octets of a full 17-character MAC, lowercased and without colons.
     * For example, "AA:BB:CC:11:22:33" gives "aabbcc". Any other length gives "".
     */
    public static String getOuiPrefix(String bssid){
        String oui = "";
        if (bssid != null && bssid.length() == macLength ) {
            oui = bssid.replace(":", "").substring(0, 6).toLowerCase();
        }
        return oui;
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils2.isConnectedToNetworkType(context, ConnectivityManager.TYPE_WIFI);
    }

    /*
     * Returns an integer indicating the current network type.
     * @return one of the ConnectivityManager.TYPE_* types or -1 if unavailable
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return -1;
        }
        return info.getType();
    }

    public static String parsePingHost(String result) {
        String host = result;
        int fromData = host.indexOf("From");
        if (fromData >= 0) {
            host = host.substring(host.indexOf("From") + 5);
            String reply = "";
            if (!host.contains("(")) {
                reply = host.substring(0, host.indexOf("\n"));
                int firstSpace = !reply.contains(":") ? reply.indexOf(" ") : reply.indexOf(":");
                reply = reply.substring(0, firstSpace);
                host = reply;
            } else {
                host = host.substring(host.indexOf("(") + 1, host.indexOf(")"));
            }
        } else {
            host = host.substring(host.indexOf("(") + 1, host.indexOf(")"));
        }

        return host;
    }

    /**
     * Returns the first parenthesized text when the output has a PING header, which is the address
     * ping resolved for the target, or "" otherwise.
     */
    public static String parsePingAddress(String result) {
        String address = "";
        if (result.contains("PING")) {
            address = result.substring(result.indexOf("(") + 1, result.indexOf(")"));
        }

        return address;
    }
    /*
     * Starts a wifi scan and returns the scan results that have an SSID and a BSSID.
     * Returns null if location permission is not granted or no results are available.
     */
    public static List<ScanResult> scanWifiResults(Context context) {
        // Either fine or coarse location permission is enough, and the scan is refused only when
        // both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logxx.e("Location permission is not granted. wifi scan result is null");
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        // startScan only requests a scan, so getScanResults right after it returns whatever
        // results the system holds at that moment.
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return null;
        }
        List<ScanResult> validResults = new ArrayList<>();
        for (ScanResult result : results) {
            // Entries with a null SSID or BSSID are dropped, so callers such as findScanResult
            // receive only results with both.
            if (result.SSID == null ||
                    (result.BSSID == null)) {
                continue;
            }
            validResults.add(result);
        }
        return validResults;
    }

    /**
     * Returns null when no WifiManager is available. Otherwise it passes through whatever the
     * WifiManager returns.
     */
    public static DhcpInfo getDhcpInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.getDhcpInfo() : null;
    }
}

/*
 * Classifies the active network connection and lists the remote endpoints of apps' TCP
 * connections. classifyNetwork maps a NetworkInfo to a DeviceInfo.NetworkType; when filtered mode
 * is asked for it first checks for a VPN, in a way that depends on whether configStore,
 * vpnDetector or networkStateChecker reports activity. getTcpConnections reads the kernel's
 * /proc/net/tcp6 and /proc/net/tcp tables. parseConnection turns each row into a ConnectionEntry
 * holding the owning app's ApplicationInfo and the remote IPv4 address and port.
 */
package app.detection.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.common.collect.Lists;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.base.Joiner;
import app.core.DeviceDiagnostics;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.wss.WssManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkTypeDetector {
    public DeviceDiagnostics context;
    public VpnHelper configStore;
    public SrpController vpnDetector;
    public WssManager networkStateChecker;
    public DeviceInfo deviceState;

    public NetworkTypeDetector(DeviceDiagnostics context, VpnHelper configStore, SrpController vpnDetector, WssManager networkStateChecker, DeviceInfo deviceState) {
        this.context = context;
        this.configStore = configStore;
        this.vpnDetector = vpnDetector;
        this.networkStateChecker = networkStateChecker;
        this.deviceState = deviceState;
    }

    /**
     * Returns None for a null network. In filtered mode a detected VPN takes priority over the
     * connection's own type. Otherwise the legacy ConnectivityManager type is mapped, with every
     * mobile subtype folded into Mobile and any unlisted type giving Other.
     */
    public DeviceInfo.NetworkType classifyNetwork(NetworkInfo networkInfo, boolean isFilteredMode, boolean isStrict) {
        if (networkInfo == null) {
            return DeviceInfo.NetworkType.None;
        } else if (isFilteredMode) {
            boolean vpnActive;
            if (!configStore.isProtectionActive() && !vpnDetector.isModeActive(null)&&!networkStateChecker.isStarted()) {
                // check if there is an active vpn interface
                vpnActive = deviceState.hasVpnInterface();
            } else {
                // while protection, srp or wss is running, only the less strict check reports a vpn
                vpnActive = !isStrict;
            }
            // For example, with protection active and isStrict true, vpnActive is false and a
            // Wi-Fi network is reported as WiFi; with isStrict false it is reported as Vpn
            // whatever its type.
            if (vpnActive) {
                return DeviceInfo.NetworkType.Vpn;
            }
        }


        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return DeviceInfo.NetworkType.Mobile;
            case ConnectivityManager.TYPE_WIFI:
                return DeviceInfo.NetworkType.WiFi;
            case ConnectivityManager.TYPE_ETHERNET:
                return DeviceInfo.NetworkType.Ethernet;
            case ConnectivityManager.TYPE_VPN:
                return DeviceInfo.NetworkType.Vpn;
        }

        return DeviceInfo.NetworkType.Other;
    }

    public DeviceInfo.NetworkType getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService("connectivity");
        android.net.NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Uses the filtered, strict check, so a VPN is reported here only by the interface check,
        // and only while none of the three components is active.
        return classifyNetwork(activeNetworkInfo, true, true);
    }

    /**
     * Get the TCP connections of all applications except root
     */
    public List<ConnectionEntry> getTcpConnections() {
        List<ConnectionEntry> connections = new ArrayList<>();
        // IPv6 rows come first in the returned list, followed by IPv4 rows.
        connections.addAll(readConnections("/proc/net/tcp6"));
        connections.addAll(readConnections("/proc/net/tcp"));
        return connections;
    }

    /**
     * When reading fails, returns the entries parsed so far; a missing file yields an empty list.
     */
    public final List<ConnectionEntry> readConnections(String connectionsPath) {
        List<ConnectionEntry> currentConnections = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(connectionsPath))) {
            String line;
            while ((line = in.readLine()) != null) {
                try {
                    // Skips blank lines and the table header, which contains the column name
                    // remote_address.
                    if (line.trim().isEmpty() || line.contains("remote_address")) {
                        continue;
                    }

                    final ConnectionEntry entry = parseConnection(line);
                    if (entry != null) {
                        currentConnections.add(entry);
                    }
                } catch (RuntimeException | PackageManager.NameNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } catch (FileNotFoundException e) {
            // A missing file is recorded only on releases before Q (API 29); from Q onward it is
            // dropped silently.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return currentConnections;
    }

    public final ConnectionEntry parseConnection(String line) throws PackageManager.NameNotFoundException {
        // Group 1 is the remote address in hex, group 2 the remote port in hex and group 3 the
        // uid. The first address:port pair, the local one, is matched but not captured.
        Pattern pattern = Pattern.compile("\\s*\\d+:\\s[0-9a-fA-F]+:[0-9a-fA-F]+\\s+([0-9a-fA-F]+):([0-9a-fA-F]+)\\s+\\w+\\s+\\w+:\\w+\\s+\\w+:\\w+\\s+\\w+\\s+(\\d+).*");
        Matcher matcher = pattern.matcher(line);
        if (!matcher.matches()) {
            return null;
        }

        String uidStr = matcher.group(3);
        // The uid is compared as text, so only the exact string 0 is filtered out.
        if ("0".equals(uidStr)) {
            // silently ignore connections of uid 0
            return null;
        }

        final PackageManager pm = AppContext.getContext().getPackageManager();
        // At this point we have the UID of the app creating the connection, let's get info about it
        String[] packages = pm.getPackagesForUid(Integer.valueOf(uidStr));
        // An empty package list drops the row.
        if (packages.length == 0) {
            return null;
        }

        // Use the first package of the UID
        ApplicationInfo applicationInfo = pm.getApplicationInfo(packages[0], 0);

        String ipStr = matcher.group(1);
        // Takes the last 8 hex digits, the final 32-bit word. For a tcp6 row this is the low word
        // of the address, so only that IPv4-sized part is kept.
        String hex = ipStr.substring(ipStr.length() - 8, ipStr.length());
        String decimalStr = "";
        // Converts each two-digit pair to decimal; for example, 0100007F gives 1.0.0.127.
        for (int index = 0; index < hex.length(); index += 2) {
            StringBuilder builder = new StringBuilder().append(decimalStr);
            decimalStr = builder.append(Integer.valueOf(hex.substring(index, index + 2), 16)).append(".").toString();
        }
        // Drops the trailing dot left by the loop.
        decimalStr = decimalStr.substring(0, decimalStr.length() - 1);
        String thirdPartyIp = Joiner.on(".").join(Lists.reverse(Arrays.asList(decimalStr.split("\\."))));
        // An all-zero remote address, as listening sockets have, produces no entry.
        if ("0.0.0.0".equals(thirdPartyIp)) {
            return null;
        }

        // Getting the respective port number
        String thirdPartyPort = String.valueOf(Integer.valueOf(matcher.group(2), 16));

        // The port was converted from hex, so 01BB becomes 443. The entry pairs the first
        // package's ApplicationInfo with the dotted IP and the decimal port, both as strings.
        return new ConnectionEntry(applicationInfo, thirdPartyIp, thirdPartyPort);
    }

    /**
     * Value holder for one connection: the owning app, the remote IPv4 address in dotted form and
     * the remote port in decimal.
     */
    public static class ConnectionEntry {
        public final ApplicationInfo applicationInfo;
        public final String remoteIp;
        public final String remotePort;

        public ConnectionEntry(ApplicationInfo applicationInfo, String remoteIp, String remotePort) {
            this.applicationInfo = applicationInfo;
            this.remoteIp = remoteIp;
            this.remotePort = remotePort;
        }
    }
}

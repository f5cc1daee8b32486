/*
 * Stateless helpers that report device identity, inspect the active network, classify addresses
 * and compare version strings. Most network helpers branch on SDK level. Newer releases read
 * ConnectivityManager link properties, while older ones fall back to system properties, interface
 * scans or deprecated NetworkInfo. getIPVersion is the shared address classifier: DNS filtering
 * and the choice between ping and ping6 both rely on it. CIDR is a Parcelable address and prefix
 * pair for passing ranges across process boundaries. No state is shared, so the helpers can be
 * called in any order.
 */
package com.lanretro.starmobile.xndc.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import com.lanretro.starmobile.xndc.service.XNDCService;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class / functions for common utilities.
 */
public final class CommonUtils {
    /**
     * Retrieves Android ID of current device
     * @param context
     * @return String
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Retrieves app data storage path
     * @param context
     * @return String
     */
    public static String getAppFilesPath(Context context) {
        File dirFiles = context.getFilesDir();

        // Returns null rather than a path when the files directory is missing or is not a
        // directory.
        if(dirFiles == null || !dirFiles.exists() || !dirFiles.isDirectory())
            return null;

        return dirFiles.getAbsolutePath();
    }

    /**
     * Get configured DNS servers for current device / network connected
     * @param context
     * @param service
     * @return List of DNS server addresses (String)
     */
    public static List<String> getDefaultDNS(Context context, XNDCService service)
    {
        List<String> listDNS = new ArrayList<>();
        // Strictly above Android 6.0 (M), DNS servers come from the active network's link
        // properties; at M and below, the net.dns1 and net.dns2 properties are read through the
        // service, which is touched only in that branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            if (network != null) {
                LinkProperties prop = cm.getLinkProperties(network);
                if (prop != null) {
                    List<InetAddress> dnslist = prop.getDnsServers();
                    if (dnslist != null) {
                        for (int i=0; i<dnslist.size(); i++) {
                            // Only entries that getIPVersion accepts are kept, so a scoped address
                            // such as "fe80::1%wlan0" returns 0 and is dropped.
                            if(getIPVersion(dnslist.get(i).getHostAddress())!=0){
                                dnslist.get(i).getHostAddress();
                                listDNS.add(dnslist.get(i).getHostAddress());
                            }
                        }
                    }
                }
            }
        } else {
            for (String propName : XNDCConstants.dnsProps) {
                // A property can be null or non-IP text; both are skipped, so the list may come
                // back empty.
                String value = service.getProp(propName);
                if ((value != null) && (getIPVersion(value)!=0)) {
                    listDNS.add(value);
                }
            }
        }
        return listDNS;
    }

    /**
     * Check if given IP is a global one
     * @param ip IPv6 address
     * @return true if it belongs to global allocated address range, false otherwise
     */

    public static boolean isGlobalIpv6(String ip) {
        // Matches text whose first group is exactly four hex digits starting with 2: "2001:db8::1"
        // matches, while "fe80::1" and "2a:1::" do not. The pattern is compiled again on every
        // call.
        Pattern GLOBAL_IPV6_RANGE_PATTERN =
                Pattern.compile("^2([a-fA-F0-9]){3}:.*");
        return GLOBAL_IPV6_RANGE_PATTERN.matcher(ip).matches();
    }

    /**
     * Check if current device / network connected has supported IPv6 network
     * @param context
     * @return true if the active network has a global IPv6 address, false otherwise
     */

    public static boolean isIpv6NetworkEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses >= M here, while the DNS and proxy helpers use > M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            List<LinkAddress> links;
            try {
                LinkProperties prop = cm.getLinkProperties(activeNetwork);
                links = prop.getLinkAddresses();
                for (LinkAddress link : links) {
                    // LinkAddress text has the form address/prefix, such as "2001:db8::5/64"; the
                    // pattern checks only the start, so the prefix suffix does not matter.
                    String ip = link.toString();
                    if (isGlobalIpv6(ip.toString())) {
                        ip.toString();
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any failure, including missing link properties, counts as no IPv6.
                return false;
            }

        } else {
            // deprecated function.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces.nextElement();
                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = inetAddresses.nextElement();
                            // Loopback is skipped. Once any network is connected, the addresses of
                            // every interface are scanned, not only those of the active network.
                            if (!inetAddress.isLoopbackAddress()) {
                                boolean isIPv6 = isGlobalIpv6(inetAddress.getHostAddress());
                                if (isIPv6) {
                                    inetAddress.getHostAddress();
                                    return true;
                                }
                            }
                        }
                    }
                } catch (SocketException ex) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Get the active network type as an xNDC defined string value
     * @param context
     * @return Network type, as "data", "wifi" or "unknown"
     */
    public static String getNetWorkType(Context context) {
        String strNetworkType = "unknown";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check connection active at first.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // Only Wi-Fi and mobile are mapped; other connected types such as Ethernet stay
            // "unknown", as does having no connection.
            int network_Type = networkInfo.getType();
            if (network_Type == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = XNDCConstants.NETWORK_TYPE_WIFI;
            } else if (network_Type == ConnectivityManager.TYPE_MOBILE) {
                strNetworkType = XNDCConstants.NETWORK_TYPE_DATA;
            }
        }
        return strNetworkType;
    }

    /**
     * Check whether Proxy is enabled or not
     * @param context
     * @return true if proxy is enabled, false otherwise
     */
    public static boolean isProxyEnabled(Context context) {

        boolean proxy_enabled = false;
        // At M and below this always reports false; above M, any HTTP proxy in the active link
        // properties counts as enabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            if (network != null) {
                LinkProperties prop = cm.getLinkProperties(network);
                if (prop != null) {
                    ProxyInfo proxyInfo = prop.getHttpProxy();
                    if (proxyInfo != null) {
                        proxy_enabled = true;
                    }
                }
            }
        }

        return proxy_enabled;
    }

    /**
     * retrieves OS information as Android_<brand>_<SDK level>
     * @return string containing information about the current mobile device
     */
    public static String getOsInfo() {
        // Example: brand "X" on SDK 30 gives "Android_X_30".
        StringBuilder sb = new StringBuilder("Android_");
        sb.append(Build.BRAND).append("_").append(Integer.toString(Build.VERSION.SDK_INT));
        return sb.toString();
    }

    /**
     * retrieves information about phone model and manufacturer
     * @return string containing information about the current mobile device
     */
    public static String getMachineName() {
        // Manufacturer and model joined by an underscore, with no escaping of spaces inside either
        // value.
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    /**
     * Immutable address and prefix-length pair. writeToParcel and the Parcel constructor must keep
     * the same order, string then int, or the fields are read back wrong.
     */
    public static class CIDR implements Parcelable {
        public final String address;
        public final int maskLength;

        public CIDR(String address, int maskLength) {
            this.address = address;
            this.maskLength = maskLength;
        }

        public CIDR(Parcel parcel) {
            address = parcel.readString();
            maskLength = parcel.readInt();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild CIDR objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<CIDR> CREATOR
                = new Parcelable.Creator<CIDR>() {
            public CIDR createFromParcel(Parcel in) {
                return new CIDR(in);
            }

            public CIDR[] newArray(int size) {
                return new CIDR[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(maskLength);
        }
    }

    public static List<String> getHostbyName(Context context, String domain){
        List<String> listIP = new ArrayList<>();

        // An empty name returns an empty list at once; a null name throws here because this check
        // runs before the try.
        if(domain.length() == 0) return listIP;

        try {
            // getAllByName performs a blocking lookup, and any lookup failure leaves the list
            // empty instead of propagating.
            InetAddress[] inetAddresses = InetAddress.getAllByName(domain);
            for (int i=0; i < inetAddresses.length; i++) {
                inetAddresses[i].getHostAddress();
                listIP.add(inetAddresses[i].getHostAddress());
            }
        }
        catch (Exception e) {}

        return listIP;
    }

    /**
     * retrieves the host package name via reading application level manifest application metadata
     * @param context a {@link android.content.Context} object
     * @return {@link String} HostAppId
     */
    public static String getHostAppId(Context context) {
        String appId = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without package info or metadata the result stays the empty string; a metadata
            // bundle lacking the key yields null instead.
            if (ai != null && ai.metaData != null) {
                appId = ai.metaData.getString("ContentProviderAuthorities");
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }

        return appId;
    }

    public static boolean verifyIPAvailability(String ipv){
        boolean valid = false;
        // Null or empty input returns false without running anything.
        if(ipv != null && !ipv.isEmpty()){
            int ip_version = getIPVersion(ipv);
            try {
                // Only input that getIPVersion classes as IPv6 uses ping6, so "2001:db8::1" runs
                // "ping6 -c 1 -W 2 2001:db8::1" and everything else uses ping.
                String command = ((ip_version==6)?"ping6 -c 1 -W 2 ":"ping -c 1 -W 2 ") + ipv;
                // Runs ping as a child process and waits for it, so the caller blocks for up to
                // the two-second wait; exit code 0 means a reply arrived.
                Process proc = Runtime.getRuntime().exec(command);
                int returnCode = proc.waitFor();
                if(returnCode ==0) {
                    valid = true;
                }
            } catch (IOException | InterruptedException e) {
            }
        }
        return valid;
    }

    public static String parseUrlType(String url){
        return url.matches("^.+://.+")? XNDCConstants.EVENT_TYPE_URL : XNDCConstants.EVENT_TYPE_DOMAIN;
    }

    /**
     * returns 6 for IPv6, 4 for IPv4 and 0 for those not IP addresses
     */
    public static int getIPVersion(String address){

        int IP_VERSION_6 = 6;
        int IP_VERSION_4 = 4;

        if(address != null && address.length() != 0) {

            String IPV4_REGULAR_EXPRESSION = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-1]\\d|22[0-3])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";

            Pattern p = Pattern.compile(IPV4_REGULAR_EXPRESSION);
            Matcher m = p.matcher(address);
            if (m.matches()) {
                return IP_VERSION_4;
            }

            // Accepts eight full groups or a single "::" compression, so "::" alone gives 6. Forms
            // with a scope suffix or a dotted IPv4 tail give 0.
            String IPV6_REGULAR_EXPRESSION = "^(([a-fA-F0-9]{1,4}:){7}[a-fA-F0-9]{1,4})|(((([a-fA-F0-9]{1,4}:){0,14}[a-fA-F0-9]{1,4})|([a-fA-F0-9]{0,4}))::((([a-fA-F0-9]{1,4}:){0,14}[a-fA-F0-9]{1,4})|([a-fA-F0-9]{0,4})))$";
            p = Pattern.compile(IPV6_REGULAR_EXPRESSION);
            m = p.matcher(address);
            if (m.matches()) {
                return IP_VERSION_6;
            }
        }

        return 0;
    }

    //Returns true if credVersion is higher than currentVersion, otherwise false
    public static boolean isHigherVersion(String currentVersion, String credVersion) {
        // An empty current version loses to any non-empty candidate, and an empty candidate never
        // wins.
        if (currentVersion.isEmpty() && !credVersion.isEmpty()) {
            return true;
        } else if (credVersion.isEmpty()) {
            return false;
        }
        boolean res = false;
        String sep="\\.";
        String[] currentVersionAry=currentVersion.split(sep), credVersionAry=credVersion.split(sep);
        int compareBound = (currentVersionAry.length<credVersionAry.length)? currentVersionAry.length:credVersionAry.length;

        // Compares numeric parts from left to right, so "1.10" against "1.9" returns false because
        // 10 > 9; a non-numeric part throws NumberFormatException.
        for(int i=0;i<compareBound;i++) {
            if(Integer.parseInt(currentVersionAry[i])<Integer.parseInt(credVersionAry[i])) {
                return true;
            }
            else if(Integer.parseInt(currentVersionAry[i])>Integer.parseInt(credVersionAry[i])) {
                return false;
            }
        }
        // When all shared parts are equal, the longer version is higher, so "1.2" against "1.2.0"
        // returns true.
        if(currentVersionAry.length>=credVersionAry.length) {
            res = false;
        }
        else
            res = true;
        return res;
    }

    /**
     * Returns a value from min to max inclusive, so randInt(1, 6) is nextInt(6) + 1. When max is
     * exactly min - 1, the bound becomes 0 and nextInt throws. A new Random is created on every
     * call.
     */
    public static int randInt(int min, int max) {

        // NOTE: This is not as secure as crypto.SecureRandom
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
}

/*
 * Collects facts about the device, the installed apps and the network for the rest of the program.
 * Static helpers read build fields, package data, battery, telephony and device-admin state
 * directly from the Android framework. Instance methods use the injected network resolver, remote
 * configuration, shell runner and permission helper. The location checks feed canReadMacAddress,
 * and readMacAddress picks one of three read paths by API level, each steered by the optional
 * alt_interface_name configuration key. Many lookups log and return null, false or 0 on failure
 * rather than throwing.
 */
package app.detection.download;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.receiver.SepMobileMdmAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiverNoWipe;

import com.google.common.base.Objects;
import com.google.common.base.Charsets;
import com.google.common.io.Files;
import androidx.core.content.ContextCompat;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.core2.NetworkTypeResolver;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfo {
    public static final Logger log = LoggerFactory.getLogger(app.detection.download.DeviceInfo.class);

    /**
     * Read once when the class is first initialised; the static permission checks and the admin
     * component names all reuse this value.
     */
    public static final Context appContext = AppContext.getContext();

    /**
     * Wrapped in Lazy so the resolver is only built on the first fetchNetworkInfo call.
     */
    public Lazy<NetworkTypeResolver> networkInfoProvider;
    public RemoteConfig settings;
    public DeviceDiagnostics commandRunner;
    public PermissionHelper permissionChecker;

    public DeviceInfo(Lazy<NetworkTypeResolver> networkInfoProvider, RemoteConfig settings, DeviceDiagnostics commandRunner, PermissionHelper permissionChecker) {
        this.networkInfoProvider = networkInfoProvider;
        this.settings = settings;
        this.commandRunner = commandRunner;
        this.permissionChecker = permissionChecker;
    }

    /**
     * All three build strings must match, case-insensitively, for a true result.
     */
    public static boolean isXacSaioDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("XAC") && Build.MODEL.equalsIgnoreCase("SAIO") && Build.PRODUCT.equalsIgnoreCase("saio");
    }

    /**
     * Below Android O there is no background restriction, so it returns true without checking.
     * Otherwise it calls the hidden checkOpNoThrow by reflection for each of two op constants. Any
     * op whose mode is not MODE_ALLOWED gives false. Any exception, including a missing method, is
     * logged and treated as allowed.
     */
    public static boolean canRunInBackground() {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O) return true;
        try {
            Context context = AppContext.getContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);

            AppOpsManager appOps = (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
            Class<? extends AppOpsManager> aClass = appOps.getClass();
            // getMethod throws if the method is absent; the outer catch then turns that into true.
            Method mode = aClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);

            // These op constants are hidden and may be missing on some builds
            List<String> opsList= Arrays.asList("OP_RUN_IN_BACKGROUND", "OP_RUN_ANY_IN_BACKGROUND");
            // A constant missing on this build is skipped, so if neither exists the loop ends and
            // the method returns true.
            for (String opFieldName : opsList) {
                Field opValue = null;
                try {
                    opValue = aClass.getField(opFieldName);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                int backgroundOp = opValue.getInt(appOps);
                // checkOpNoThrow takes the op code, the uid and the package name, and returns the
                // mode as a boxed Integer.
                Integer invoke = (Integer) mode.invoke(appOps, backgroundOp, ai.uid, ai.packageName);
                // For example, MODE_IGNORED or MODE_ERRORED makes this flag true, and the method
                // returns false at once.
                boolean opFieldEnabled = !invoke.equals(AppOpsManager.MODE_ALLOWED);
                if (opFieldEnabled) return false;
            }
            return true;
        } catch (Exception e) {
            log.error("Couldn't check ability to run in background", e);
            return true;
        }
    }

    public static AppVersion getAppVersion(Context context) {
        return getAppVersionByPackage(context, context.getPackageName());
    }

    /**
     * From P onward the long version code is used; older releases only expose the int versionCode.
     * An unknown package is rethrown as an unchecked RuntimeException, so callers asking about
     * other packages must expect it.
     */
    public static AppVersion getAppVersionByPackage(Context context, String packageName) {
        String version;
        long versionNumber;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionNumber = info.getLongVersionCode();
            } else {
                versionNumber = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            log.error("Failed to get app version name", e);
            throw new RuntimeException("Could not get package name: " + e);
        }

        return new AppVersion(version, versionNumber);
    }

    public static String getBatteryLevel() {
        Intent batteryIntent;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a null receiver, registerReceiver registers nothing and just returns the last
            // sticky ACTION_BATTERY_CHANGED intent; from O the not-exported flag is passed as
            // well.
            batteryIntent = AppContext.getContext().registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryIntent = AppContext.getContext().registerReceiver(null, filter);
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The result is level over scale as a percentage, for example 45 of 50 gives 90.0 and then
        // "90%". A scale of 0 gives "0%" rather than a division by zero.
        float batteryPct = scale == 0 ? 0 : 100 * (level / (float) scale);
        return new StringBuilder().append(Math.round(batteryPct)).append("%").toString();
    }

    /**
     * Sums the sizes of regular files under the path with an iterative breadth-first walk, which
     * avoids deep recursion. Directories themselves add nothing. A plain file returns its own
     * length, and a missing path returns 0.
     */
    public static long getDirectorySize(File f) {
        if (!f.exists()) {
            return 0;
        }

        if (!f.isDirectory()) {
            return f.length();
        }

        long result = 0;
        List<File> files = new LinkedList<>();
        files.add(f);

        while (!files.isEmpty()) {
            // Taking from the head and appending subdirectories at the tail keeps the queue
            // first-in, first-out.
            File file = files.remove(0);
            if (!file.exists()) {
                continue;
            }

            File[] fileList = file.listFiles();
            // listFiles returns null for an unreadable directory or an I/O error; such directories
            // count as 0.
            if (fileList == null || fileList.length == 0) {
                continue;
            }

            for (File child : fileList) {
                if (child.isDirectory()) {
                    files.add(child);
                    continue;
                }

                result += child.length();
            }
        }

        return result;
    }

    /**
     * Returns null when there is no telephony service, when READ_PHONE_STATE is not granted to
     * appContext, or when the call is refused with a SecurityException. The service comes from the
     * given context.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getLocaleName() {
        Locale defaultLocale = Locale.getDefault();
        // Builds a language tag such as "en_US"; with no country it is just "en".
        StringBuilder locale = new StringBuilder(defaultLocale.getLanguage());
        if (!defaultLocale.getCountry().isEmpty()) {
            locale.append("_").append(defaultLocale.getCountry());
        }
        return locale.toString();
    }

    public static String getSecurityPatch() {
        // SECURITY_PATCH exists only from Marshmallow, so older releases give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Build.VERSION.SECURITY_PATCH;
        }
        return null;
    }

    /**
     * From O the serial needs READ_PHONE_STATE and Build.getSerial. Older releases read the static
     * SERIAL field by reflection. Any failure gives null.
     */
    public static String getSerialNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                return null;
            }
        } else {
            try {
                return (String) Build.class.getField("SERIAL").get(null);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Lists the three admin receivers that isDeviceAdminActive checks, each bound to appContext.
     */
    public static List<ComponentName> getAdminComponents() {
        return Arrays.asList(
                new ComponentName(appContext, GalrovioDeviceAdminReceiver.class),
                new ComponentName(appContext, GalrovioDeviceAdminReceiverNoWipe.class),
                new ComponentName(appContext, SepMobileMdmAdminReceiver.class)
        );
    }

    /**
     * True as soon as any one of the listed receivers is an active device admin.
     */
    public static boolean isDeviceAdminActive() {
        DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        for (ComponentName name: getAdminComponents()) {
            if (dpm.isAdminActive(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans only interfaces that are up and matches "tun" or "ppp" anywhere in the name, so "tun0"
     * and "ppp0" both count. An enumeration error is logged and the result is false.
     */
    public boolean hasVpnInterface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.isUp()) {
                    continue;
                }

                String localName = intf.getName();
                if (localName.contains("tun") || localName.contains("ppp")) {
                    return true;
                }
            }
        } catch (Exception e) {
            log.error("Couldn't acquire network interfaces, error: ", e);
        }
        return false;
    }

    /**
     * From Q this needs background location plus fine or coarse location, so fine location without
     * background still counts as lacking. From M to P, fine or coarse is enough. Before M,
     * permissions are granted at install time, so the result is false.
     */
    public boolean lacksLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !(permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && (permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !(permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION));
        }
        return false;
    }

    /**
     * Turns the IllegalStateException thrown by readMacAddress, when no WifiManager is available
     * before M, into a logged null.
     */
    public String getMacAddress2(Context context) {
        try {
            return readMacAddress(context);
        } catch (IllegalStateException e) {
            log.warn("Couldn't get a MacAddress", e);
        }
        return null;
    }

    /**
     * Missing permission counts as off whatever the providers say. Otherwise location is on if
     * either the GPS or the network provider is enabled. A null LocationManager is logged and
     * treated as off.
     */
    public boolean isLocationOff() {
        if (lacksLocationPermission()) {
            return true;
        }

        boolean locationServicesOff = true;
        LocationManager locMgr = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locMgr == null) {
            log.error("Unable to connect to location manager");
        }

        if (locMgr != null) {
            boolean gps_enabled = locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            log.trace("Are location services on? GPS: {}, Network: {}", gps_enabled, network_enabled);
            if (gps_enabled || network_enabled) {
                locationServicesOff = false;
            }
        }
        return locationServicesOff;
    }

    public NetworkDetails getActiveNetwork() {
        // Both VPN detection and the connection-time flag are on.
        return fetchNetworkInfo(true, true);
    }

    public NetworkDetails getActiveNetwork(boolean detectVPN) {
        return fetchNetworkInfo(detectVPN, true);
    }

    /**
     * The active NetworkInfo can be null when nothing is connected; it is passed to the resolver
     * as it is, along with both flags.
     */
    public NetworkDetails fetchNetworkInfo(boolean detectVPN, boolean connectionTime) {
        ConnectivityManager nii = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = nii.getActiveNetworkInfo();
        return networkInfoProvider.get().describeNetwork(active, detectVPN, connectionTime);
    }

    /**
     * If there are any proxies return {@code ProxySelector} that will be used by under laying implementation
     * as the connection will be made using some proxy.
     *
     * @return if there is any configured return instance of {@code ProxySelector}, otherwise null
     */
    public ProxySelector getProxySelector() {
        // Expects "proxies" as a list of lists. An empty entry means a direct connection. A
        // two-element entry is a host string and a port that arrives as a Double. Entries of any
        // other size are logged and skipped.
        List<List<Object>> list = (List<List<Object>>) settings.getConfigurationMap().get("proxies");

        List<Proxy> proxies = new ArrayList<>(list == null ? 0 : list.size());
        if (list != null) {
            for (List<Object> item : list) {
                Proxy proxy;
                if (item.size() == 0) {
                    proxy = Proxy.NO_PROXY;
                } else if (item.size() != 2) {
                    RemoteConfig.logger.warn("Unexpected format: {}", item);
                    continue;
                } else {
                    // For example, ["host", 8080.0] gives an HTTP proxy to host:8080. The address
                    // is left unresolved, so the host name is looked up only when a connection is
                    // made.
                    proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved((String) item.get(0), ((Double) item.get(1)).intValue()));
                }
                proxies.add(proxy);
            }
        }

        // Null when the key is missing or every entry was skipped.
        if (proxies.size() == 0) {
            return null;
        } else {
            return new ProxySelector() {

                @Override
                public List<Proxy> select(URI uri) {
                    // Every URI gets the same list in configuration order, so an empty entry
                    // placed first makes direct connection the first choice.
                    return proxies;
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    // A failure is only logged; the failed proxy stays in the list.
                    log.warn("Proxy connect failed", ioe);
                }
            };
        }
    }

    /**
     * @return Get a human-readable device model name.
     */
    public String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // If the model already begins with the manufacturer, only the model is used. For example,
        // manufacturer "Acme" and model "acme X1" gives capitalize("acme X1"), while model "X1"
        // gives capitalize("Acme") + " X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return commandRunner.capitalize(model);
        }
        return commandRunner.capitalize(manufacturer) + " " + model;
    }

    /**
     * @return The value of a system property according to the property name provided,
     * or null if getprop could not be evaluated.
     */
    public final String getSystemProperty(final String propertyName) {
        try {
            // Runs getprop with the property name and returns the captured output. Any exception
            // is reported to Crashlytics and gives null.
            final DeviceDiagnostics.ShellResult ret = commandRunner.runCommand(null, "getprop", propertyName);
            return ret.output;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            log.error("Unable to evaluate getprop");
            return null;
        }
    }

    /**
     * Reads the gservices content provider, passing "android_id" as the selection argument. It
     * scans the rows for one whose first column is "android_id" and converts the decimal value in
     * the second column to hex, so "255" becomes "ff" and a negative value becomes sixteen hex
     * digits. Any failure is logged and gives null, and the cursor is always closed in the finally
     * block.
     */
    public String getGoogleAndroidId() {
        Context context = AppContext.getContext();
        final Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");
        Cursor cursor = null;
        String id = null;
        try {
            cursor = context.getContentResolver().query(GSF_URI, null, null, new String[]{"android_id"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if ("android_id".equals(cursor.getString(0))) {
                        id = Long.toHexString(Long.parseLong(cursor.getString(1)));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            log.error("Failed extracting google android id: ", e);
        } finally {
            // close cursor
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * Returns the major version, the text before the first dot, so "23.4.12" gives 23. A missing
     * package or a null versionName gives 0. An unparsable name is reported with that name and
     * also gives 0.
     */
    public int getPlayServicesVersion() {
        String version = null;
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (info != null && info.versionName != null) {
                version = info.versionName;
                return Integer.parseInt(info.versionName.split("\\.")[0]);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // app not exists. ignore
        } catch (NumberFormatException e1) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Failed parsing Google Play Services version: " + version));
        }

        return 0;
    }

    public String getLgeFactoryVersion() {
        // Falls back to the vendor property when the first property is null or empty.
        String factoryVersion = getSystemProperty("ro.lge.factoryversion");
        if (!TextUtils.isEmpty(factoryVersion)) {
            return factoryVersion;
        }
        return getSystemProperty("ro.vendor.lge.factoryversion");
    }

    public String getLgeSoftwareVersion() {
        return getSystemProperty("ro.lge.swversion");
    }

    // Returns the MAC address of the configured interface, by default of the Wi-Fi one.
    public String readMacAddress(Context context) {
        // Before M, the MAC comes from WifiManager unless alt_interface_name names another
        // interface. In that case the interface's hardware address is formatted directly. An
        // unknown interface, a missing address or a socket error gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String name = (String) settings.getConfigurationMap().get("alt_interface_name");
            if (name == null) {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                if (wifiMan == null) {
                    throw new IllegalStateException("Can't get a wifiManager");
                }
                return wifiMan.getConnectionInfo().getMacAddress();
            } else {
                try {
                    NetworkInterface intf = NetworkInterface.getByName(name);
                    if (intf == null) {
                        log.warn("Interface {} not found", name);
                        return null;
                    }

                    byte[] mac = intf.getHardwareAddress();
                    if (mac != null) {
                        // Formats the first six bytes as lower-case hex pairs. %02x prints a
                        // negative byte unsigned, so -1 becomes "ff".
                        return String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
                    } else {
                        log.warn("No mac address found for interface {}", name);
                        return null;
                    }
                } catch (SocketException e) {
                    log.error("Couldn't get mac address", e);
                }
                return null;
            }
        }

        // From M to O, the address is read from the interface's sysfs file, for example
        // /sys/class/net/wlan0/address. The trailing newline is stripped, and a read error gives
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            String interfaceName = (String) settings.getConfigurationMap().get("alt_interface_name");
            if (interfaceName == null) {
                interfaceName = "wlan0";
            }

            String path = "/sys/class/net/" + interfaceName + "/address";
            try {
                String mac = Files.asCharSource(new File(path), Charsets.UTF_8).read();
                return mac.replace("\n", "");
            } catch (IOException e) {
                log.error("Can't read mac address from {}: {}", path, e.getMessage());
            }

            return null;
        }

        // From P on, it enumerates the interfaces and takes the first one whose name matches
        // exactly. It joins the address bytes as hex pairs, so bytes 0x02 and 0xab give "02:ab:"
        // and then "02:ab" after the last colon is cut. Any exception is logged and gives null, as
        // does finding no matching name.
        String mac = "";

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String interfaceName = (String) settings.getConfigurationMap().get("alt_interface_name");
            if (interfaceName == null) {
                interfaceName = "wlan0";
            }

            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equals(interfaceName)) {
                    continue;
                }

                byte[] buf = intf.getHardwareAddress();
                for (byte b : buf) {
                    mac += String.format("%02x:", b);
                }

                return mac.substring(0, mac.length() - 1);
            }
        } catch (Exception e) {
            log.error(new StringBuilder("Can't read mac address: ").append(e.getMessage()).toString());
        }

        return null;
    }

    /**
     * Before P the MAC can always be read. From P on it depends on location being permitted and
     * enabled, as isLocationOff decides.
     */
    public boolean canReadMacAddress() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }

        return !isLocationOff();
    }

    /**
     * False up to and including Lollipop. It then checks the package of each active admin and
     * returns true at the first profile-owner package, which is logged.
     */
    public boolean isProfileOwnerInstalled() {
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP) return false;

        DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm == null) {
            return false;
        }

        List<ComponentName> admins = dpm.getActiveAdmins();
        if (admins == null) {
            return false;
        }

        for (ComponentName admin : admins) {
            String packageName = admin.getPackageName();
            if (dpm.isProfileOwnerApp(packageName)) {
                log.info("found profile owner app: {}", packageName);
                return true;
            }
        }

        return false;
    }

    public enum NetworkType {
        None, WiFi, Mobile, Other, Ethernet, Vpn
    }

    /**
     * Describes one network; the serialized names match the field names.
     */
    public static class NetworkDetails {
        @SerializedName("ssid")
        public final String ssid;
        @SerializedName("bssid")
        public final String bssid;
        @SerializedName("networkType")
        public final NetworkType networkType;
        @SerializedName("connectionTime")
        public final Long connectionTime;

        public NetworkDetails(String ssid, String bssid, NetworkType networkType) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.networkType = networkType;
            // Stamped with the construction time in milliseconds; equals and hashCode ignore it,
            // so two lookups of the same network compare equal.
            this.connectionTime = System.currentTimeMillis();
        }

        public boolean isWifi() {
            return networkType == NetworkType.WiFi;
        }

        /**
         * Two VPN details are equal whatever their SSID and BSSID. Any other pair must match on
         * SSID, BSSID and type, and null values compare equal to each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || NetworkDetails.class != o.getClass()) return false;

            NetworkDetails that = (NetworkDetails) o;

            // VPN networks are compared by type only
            if (this.networkType == NetworkType.Vpn) {
                return this.networkType == that.networkType;
            }

            if (!Objects.equal(ssid, that.ssid)) return false;
            if (!Objects.equal(bssid, that.bssid)) return false;
            return this.networkType == that.networkType;

        }

        @Override
        public int hashCode() {
            // Mirrors equals: a VPN hashes on its type alone, so equal VPN details share a hash.
            int result = networkType != null ? networkType.hashCode() : 0;
            if (this.networkType == NetworkType.Vpn) {
                return result;
            }
            result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
            result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as "WiFi network -> home (bssid)".
            return String.format("%s network -> %s (%s)", networkType.name(), ssid, bssid);
        }
    }

    /**
     * Pairs the display version name with the numeric version code from getAppVersionByPackage.
     */
    public static class AppVersion {
        public String versionName;
        public long versionCode;

        public AppVersion(String versionName, long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

    }
}

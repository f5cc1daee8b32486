/*
 * Derives device identifiers and a device name from Android platform sources, and parses boolean
 * text. getDeviceId returns the ID held in the shared preferences cache when there is one.
 * Otherwise it takes the first non-empty value among the build serial, a MAC address and the
 * telephony device ID, hashes it into a 20-byte buffer, renders that as lowercase hex through
 * bytesToHexDigits and stores the result back. getSerialNumber tries system properties by
 * reflection before falling back to the DeviceInfo serial. getBluetoothName walks from the
 * Bluetooth adapter to several system settings, and parseBooleanSafe turns a rejection from
 * parseBoolean into a default value.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.common.AppContext;
import app.core.DeviceDiagnostics;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to identify a device.
 * The methods in this class can be used to identify a device by Serial Number, IMEI and some more.
 * It can also be used to parse booleans from string values.
 */
public class DeviceIdentifier {
    public static final Logger LOG = LoggerFactory.getLogger(DeviceIdentifier.class);

    /**
     * Lowercase hex alphabet indexed by a 4-bit value from 0 to 15; bytesToHexDigits looks up each
     * nibble here.
     */
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public DeviceInfo deviceInfo;

    public DeviceDiagnostics appSettings;

    /**
     * Shared cache that holds the computed device ID; getDeviceId locks on this object around each
     * read and each write of that value.
     */
    public SharedVarsCache preferences;

    public DeviceIdentifier(DeviceInfo deviceInfo, DeviceDiagnostics appSettings, SharedVarsCache preferences) {
        this.deviceInfo = deviceInfo;
        this.appSettings = appSettings;
        this.preferences = preferences;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. For byte 0xAB (-85 as a
     * signed byte), (b & 0xF0) >> 4 is 10, giving 'a', and b & 0x0F is 11, giving 'b'. The mask is
     * applied after promotion to int, so the sign-extended bits never reach the index. A null
     * array fails when its length is read.
     */
    public String bytesToHex(byte[] bytes) {
        final String HEX_CHARS = "0123456789abcdef";
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            hex.append(HEX_CHARS.charAt((b & 0xF0) >> 4)).append(HEX_CHARS.charAt(b & 0x0F));
        }
        return hex.toString();
    }

    /**
     * Produces the same output as bytesToHex, but fills a char array exactly twice the input
     * length. An empty array yields an empty string, and a null array is rejected up front.
     */
    public final String bytesToHexDigits(byte[] bytes) {
        if (bytes == null)
            throw new NullPointerException();

        char[] chars = new char[2 * bytes.length];

        int c = 0;

        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 keeps b >> 4 within 0..15; without the mask, a negative byte would
            // shift to a negative index.
            int b = bytes[i] & 0xFF;
            chars[c++] = HEX_CHARS[b >> 4];
            chars[c++] = HEX_CHARS[b & 0x0F];
        }

        return new String(chars);
    }

    /**
     * Returns the serial number of this device.
     *
     * @return String representing serial number
     */
    public String getSerialNumber() {
        String serial = null;

        // Only a manufacturer string that matches case-insensitively takes the reflective
        // system-property route; every other device goes straight to the DeviceInfo serial below.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            try {
                Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
                Method get = propertiesClass.getMethod("get", String.class, String.class);

                // The second argument is the value SystemProperties.get returns when the key is
                // unset, which is why "unknown" is checked next, alongside empty and zero values.
                serial = (String) (get.invoke(propertiesClass, "ril.serialnumber", "unknown"));
                // A value such as "0000" counts as missing, so the secondary property is tried; a
                // value like "R58M1234" is kept.
                if ((TextUtils.isEmpty(serial)) || serial.equals("unknown") || isAllZeroes(serial)) {
                    serial = (String) (get.invoke(propertiesClass, "sys.serialnumber", "unknown"));
                    if ((TextUtils.isEmpty(serial)) || serial.equals("unknown") || isAllZeroes(serial))
                        serial = null;
                    else LOG.debug("got serial number from sys.serialnumber: " + serial);
                } else LOG.debug("got serial number from ril.serialnumber: " + serial);
            } catch (Exception e) {
                // Any reflection failure (class lookup, method lookup or invocation) is logged and
                // treated as no serial, which leads to the fallback below.
                LOG.debug(e.getMessage());
                serial = null;
            }
        }

        // The DeviceInfo serial is returned as is, so the result can still be null or empty when
        // that source has nothing.
        if (serial == null || serial.isEmpty())
            serial = DeviceInfo.getSerialNumber();

        return serial;
    }

    // Non-numeric values are treated as not all zeroes
    private boolean isAllZeroes(String value) {
        try {
            // parseInt accepts leading zeros and a sign, so "000", "-0" and "+0" all count as
            // zero; a numeral too large for int throws and is treated as not zero.
            return Integer.parseInt(value) == 0;
        } catch (NumberFormatException e) {
            LOG.debug("String not all zeroes");
            return false;
        }
    }

    public String getDeviceId() {
        String deviceId = null;

        synchronized (preferences) {
            // A non-empty cached value ends the method here; everything below runs only while the
            // cached value is missing or empty.
            deviceId = preferences.getStringOrNull("");
        }

        if (deviceId == null || deviceId.isEmpty()) {
            // Compute deviceId from hardware identifiers
            String stableIdentifier = null;

            Context context = AppContext.getContext();
            // Without an application context no source is read, and the ID falls through to the
            // unhashed result built below.
            if (context != null) {
                // Get Serial number
                stableIdentifier = DeviceInfo.getSerialNumber();
                LOG.debug("Device ID: ID from Build. SERIAL: " + stableIdentifier);

                if (stableIdentifier == null || stableIdentifier.length() == 0) {
                    // From API 23 (M) onward the MAC comes from DeviceInfo.readMacAddress; on
                    // older releases it is read from the current Wi-Fi connection info.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        stableIdentifier = deviceInfo.readMacAddress(context);
                        LOG.debug("Device ID: Mac address from API call for MobilityManager: " + stableIdentifier);
                    } else {
                        // Fall back to the Wi-Fi MAC address
                        WifiManager wimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (wimanager != null) {
                            WifiInfo wifiInfo = wimanager.getConnectionInfo();
                            if (wifiInfo != null) {
                                stableIdentifier = wifiInfo.getMacAddress();
                                LOG.debug("Device ID: Mac address from WifiInfo.getMacAddress: " + stableIdentifier);
                            }
                        }
                    }
                }

                // The telephony device ID is the last source, tried only when both the serial and
                // the MAC are empty. A missing permission raises SecurityException, which is
                // logged and leaves the identifier unchanged.
                if (stableIdentifier == null || stableIdentifier.length() == 0) {
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            stableIdentifier = tm.getDeviceId();

                            LOG.debug("Device ID: unique id from TelephonyManager: " + stableIdentifier);
                        }
                    } catch (SecurityException e) {
                        LOG.debug("Device ID: Error getting unique id from TelephonyManager", e);
                    }
                }
            }

            // Hash the stable identifier
            MessageDigest digest = null;
            // A digest is requested only when some identifier was found, so digest stays null when
            // every source came back empty.
            if (stableIdentifier != null && stableIdentifier.length() > 0) {
                try {
                    digest = MessageDigest.getInstance("");
                } catch (NoSuchAlgorithmException e) {
                    LOG.debug("Device ID: Error getting Device ID", e);
                }
            }

            if (digest != null) {
                try {
                    digest.update(stableIdentifier.getBytes("US-ASCII"));
                } catch (UnsupportedEncodingException e) {
                    LOG.debug("Device ID: Error getting Device ID", e);
                }
            }

            // Twenty bytes give a 40-character hex ID; bytes 2 and 3 are never written and stay
            // zero.
            byte[] idBytes = new byte[20];

            // Version and variant bytes; the digest fills bytes 4 to 19
            idBytes[0] = 5;
            idBytes[1] = 1;

            // When digest is null, bytes 4 to 19 also stay zero, so the ID becomes "0501" followed
            // by 36 zeros, and that value is stored like any other.
            if (digest != null) { // If not ready - skip it
                try {
                    digest.digest(idBytes, 4, 16);
                } catch (DigestException e) {
                    LOG.debug("Device ID: Error getting Device ID", e);
                }
            }

            deviceId = bytesToHexDigits(idBytes);

            LOG.debug("Device ID: Final Device ID returned: " + deviceId);

            // Saving computed deviceID
            synchronized (preferences) {
                // Storing the result, including the zero-filled one, makes later calls return it
                // from the cache instead of recomputing it.
                preferences.putString2("", deviceId);
            }
        }

        return deviceId;
    }

    /**
     * Returns the adapter name when it is non-empty. Otherwise it returns the first non-empty
     * value among the system settings device_name, lock_screen_owner_info and bluetooth_name, and
     * the result can be null if the last setting is unset.
     */
    public String getBluetoothName() {
        String name = "";
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null)
                name =  bluetoothAdapter.getName();

            if (name == null) name = ""; // adapter name can be null
        } catch (Exception e) {
            // An exception from the adapter leaves name as the empty string, so the settings
            // fallback below still runs.
            LOG.debug("Exception while trying to get Bluetooth name of device", e);
        }

        if ("".equals(name)) { //BluetoothAdapter.getName didn't work
            name = Settings.System.getString(AppContext.getContext().getContentResolver(), "device_name");

            if (TextUtils.isEmpty(name))
                name = android.provider.Settings.System.getString(AppContext.getContext().getContentResolver(), "lock_screen_owner_info");

            if (TextUtils.isEmpty(name))
                name = Settings.System.getString(AppContext.getContext().getContentResolver(), "bluetooth_name");
        }
        return name;
    }

    /*
     * Parses a boolean value from the text provided
     */
    public boolean parseBoolean(String val) {
        // Null input is treated as empty text, which parses to false rather than throwing.
        val = (val == null) ? "" :val;
        val = val.trim();
        // Matching happens after trimming and ignores case for the words, so " Yes " is true and
        // "FALSE" is false; the digits must be exactly "1" or "0".
        if (val.equals("1") || val.equalsIgnoreCase("true") || val.equalsIgnoreCase("yes")) {
            return true;
        } else if (val.equals("0") || val.equalsIgnoreCase("false") || val.equalsIgnoreCase("")) {
            return false;
        } else {
            // Anything else, such as "2" or "on", is rejected.
            throw new IllegalArgumentException();
        }
    }

    /*
     * Parses a boolean value from the text provided, returning defval on failure
     */
    public boolean parseBooleanSafe(String val, boolean defval) {
        // On rejection the default is returned, so parseBooleanSafe("on", true) gives true.
        // However, parseBooleanSafe(null, true) gives false, because null parses as empty text.
        boolean ret = defval;
        try {
            ret = parseBoolean(val);
        } catch (IllegalArgumentException e) {
            LOG.error("Illegal Argument Exception while parsing text = " + val + e.getMessage());
        } catch (Exception e) {
            LOG.error("text = " + val + e.getMessage());
        }
        return ret;
    }

}

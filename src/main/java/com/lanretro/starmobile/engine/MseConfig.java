/*
 * Keeps engine settings in the app-private SharedPreferences file "mse_config_preference" and
 * returns hard-coded defaults for keys never stored. loadConfig copies a known set of keys from a
 * Java Properties stream into those preferences. applyLiveUpdate wraps that load and also advances
 * a stored sequence number, so packages that are not newer are refused. The same preferences hold
 * two daily counters, upload count and submitted APK bytes. The increment methods raise these
 * counters, and the remaining-quota methods reset them once a day has passed since the last reset.
 * Ping flags can also be overridden in memory for this instance only.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.DeviceProxy;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * MseConfig reads config properties from the mse.conf file.
 * It also provides an interface for reading/setting configuration properties 
 * by other components.  
 * Most properties have a default value when the property is not defined in 
 * the config file. 
 * 
 */
public class MseConfig {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the product a long.
     */
    public static final long ONE_DAY_MILLISECONDS = 24 * 60 * 60 * 1000L;

    private static final String STAR_MOBILE_PING_PREF = "star_mobile_ping_enabled";
    private static final String STAR_MOBILE_PING_UPLOAD_PREF = "star_mobile_ping_upload_enabled";
    private static final String MAX_CACHED_FILE_COUNT = "max_cached_file_count";
    // daily upload quota field.
    private static final String DAILY_UPLOAD_QUOTA = "daily_upload_quota";
    // upload rate limited delay
    private static final String UPLOAD_DELAY_MS = "upload_delay_ms";
    /**
     * Time to elapse before an idle thread quits.
     */
    private static final String THREAD_QUIT_DELAY_MS = "thread_quit_delay_ms";

    private static final String CONNECTION_TIMEOUT_MS = "connection_timeout_ms";
    private static final String SOCKET_TIMEOUT_MS = "socket_timeout_ms";
    private static final String SUBMIT_IN_MOBILE_NETWORK_PREF =
            "submit_in_mobile_network_enabled";

    private static final int DEFAULT_MAX_CACHED_FILE_COUNT = 1000;

    private static final int DEFAULT_APP_DAILY_UPLOAD_QUOTA = 100;
    private static final long DEFAULT_UPLOAD_DELAY_MS = 30 * 1000L; // 30s

    // 60s
    private static final long DEFAULT_THREAD_QUIT_DELAY_MS = 60 * 1000L; 
    
    private static final int DEFAULT_CONNECTION_TIMEOUT_MS = 10 * 1000; // 10s
    private static final int DEFAULT_SOCKET_TIMEOUT_MS = 10 * 1000; // 10s
    /**
     * Start of last daily upload quota counting period
     */
    private static final String UPLOAD_COUNTER_LAST_RESET_TIME_MS = "_upload_counter_last_reset_time_ms";

    /**
     * Underscore-prefixed keys like this one are not among the keys loadConfig copies, so a config
     * file cannot overwrite them.
     */
    private static final String UPLOAD_COUNTER = "_upload_counter";

    // APK Submission Protocol
    private static final String APK_SUBMIT_DAILY_QUOTA_BYTES = "apk_submission_daily_quota_bytes";
    private static final String APK_SUBMIT_COUNTER_BYTES = "_apk_submission_counter_bytes";
    private static final String APK_SUBMIT_COUNTER_LAST_RESET_TIME = "_apk_submission_counter_last_reset_time_ms";
    
    /**
     * APK maximum history record to keep in db.
     */
    private static final String APK_SUBMISSION_MAX_HISTORY_RECORDS = "apk_submission_max_history_records";
    private static final long DEFAULT_APK_SUBMISSION_MAX_HISTORY_RECORDS = (long)1000;

    private static final String MAX_BYTES_PER_SUBMIT = "max_bytes_per_submit";

    private static final String APK_SUBMISSION_MAX_FILE_SIZE_BYTES =
            "apk_submission_max_file_size_bytes";
    private static final String APK_SUBMISSION_STORAGE_CAPACITY_BYTES =
            "apk_submission_storage_capacity_bytes";

    // Maximum number of bytes the MSE Submission Protocol daily
    private static final long DEFAULT_APK_DAILY_SUBMISSION_COUNTER = 25 * 1024 * 1024;

    // Maximum number of bytes in the submission storage.
    private static final long DEFAULT_APK_SUBMISSION_STORAGE_CAPACITY_BYTES = 100 * 1024 * 1024;

    // Maximum number of bytes in one single APK submission file.
    private static final long DEFAULT_APK_SUBMISSION_MAX_FILE_SIZE_BYTES = 24 * 1024 * 1024;

    // By default 50k is allowed for one submission
    private static final long DEFAULT_MAX_BYTES_PER_SUBMIT = 50 * 1024;

    /**
     * Used only as the default compression level in getPingZipfileCompressLevel, where it is cast
     * to int.
     */
    private static final long DEFAULT_MASK = 0L;
    // key for zip compression level
    private static final String PING_ZIPFILE_COMPRESS_LEVEL =
            "ping_zipfile_compress_level";

    private static final String SERVER_URL = "server_url";

    // key for config sequence
    private static final String _CONFIG_SEQUENCE = "_config_sequence";

    // key for device id
    private static final String _DEVICE_ID = "_device_id";

    /**
     * Set only through setTelemetryStorageDir and never persisted, so it is null on each new
     * instance until set.
     */
    public File telemetryStorageDir = null;

    /**
     * Null means there is no in-memory override, and isPingEnabled falls back to the stored
     * preference.
     */
    public Boolean pingEnabled = null;

    public Boolean pingUploadEnabled = null;

    public static MseConfig instance;
    public Context context = null;

    public MseConfig(Context ctx) {
        this.context = ctx;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The Context from the
     * first call is kept and later ctx arguments are ignored. Every preference read and write goes
     * through that Context.
     */
    public static synchronized MseConfig getInstance(Context ctx) {

        if (null == instance) {
            instance = new MseConfig(ctx);
        }
        return instance;
    }

    public File getTelemetryStorageDir() {
        Logxx.v("telemetry storage dir get as %s",telemetryStorageDir);
        return telemetryStorageDir;
    }

    /**
     * Adds to the counter that getRemainingDailyUploadQuota subtracts from the quota. The int sum
     * is boxed to Integer, so putPreference stores it with putInt.
     */
    public void incrementUploadCounter(int increment) {
        int counter = getPreferences().getInt(UPLOAD_COUNTER,0);
        putPreference(context, UPLOAD_COUNTER, counter+increment);
    }

    /**
     * The sum is a long, so putPreference stores it with putLong, matching the getLong reads of
     * this key.
     */
    public void addApkSubmissionBytes(long increment) {
        long counter = getPreferences().getLong(APK_SUBMIT_COUNTER_BYTES,0);
        putPreference(context, APK_SUBMIT_COUNTER_BYTES, counter+increment);
    }

    public void applyLiveUpdate(ILiveUpdatePackage ilu, File configDir)
            throws StaplerException {
        // The new sequence must be strictly greater than the stored one, which is 0 when none was
        // saved. With 5 stored, package 5 is rejected and 6 accepted.
        if (ilu.getSequenceNumber() <= getConfigSequence()) {
            throw new StaplerException("Config liveupdate, invalid new sequence: "
                    + ilu.getSequenceNumber(), 2);
        }

        // The package config must be a readable regular file named mse.conf directly inside
        // configDir.
        File configFile = new File(configDir, "mse.conf");
        if (!configFile.isFile() || !configFile.canRead()) {
            throw new StaplerException("Config liveupdate, invalid file: " +
                    configFile.getPath(), 2);
        }

        // The sequence is saved only after loading returns without throwing. A failed load
        // therefore leaves the old sequence in place, and the same package can be applied again.
        loadConfigFile(configFile);
        // save the new sequence.
        setConfigSequence(ilu.getSequenceNumber());
    }

    public void setTelemetryStorageDir(File telemetryStorageDir) {
        Logxx.v("telemetry storage dir set to %s",telemetryStorageDir);
        this.telemetryStorageDir = telemetryStorageDir;
    }

    public void loadConfig(InputStream is) throws StaplerException {
        try
        {
            Properties prop = new Properties();
            // Properties.load parses key=value lines. Keys not listed below are ignored, and
            // listed keys missing from the file keep whatever value is already stored.
            prop.load(is);

            // Load config items
            loadIntProperty(prop, MAX_CACHED_FILE_COUNT);
            // Each loader trims the text and parses it for its type. A malformed number throws,
            // and the failure is wrapped below, but keys stored before the failing one stay
            // stored.
            loadIntProperty(prop, CONNECTION_TIMEOUT_MS);
            loadIntProperty(prop, SOCKET_TIMEOUT_MS);
            loadIntProperty(prop, PING_ZIPFILE_COMPRESS_LEVEL);
            loadIntProperty(prop, DAILY_UPLOAD_QUOTA);
            loadLongProperty(prop, UPLOAD_DELAY_MS);  
            loadLongProperty(prop, THREAD_QUIT_DELAY_MS);
            loadLongProperty(prop, MAX_BYTES_PER_SUBMIT);
            loadLongProperty(prop, APK_SUBMIT_DAILY_QUOTA_BYTES);
            loadLongProperty(prop, APK_SUBMISSION_STORAGE_CAPACITY_BYTES);
            loadLongProperty(prop, APK_SUBMISSION_MAX_FILE_SIZE_BYTES);
            loadLongProperty(prop, APK_SUBMISSION_MAX_HISTORY_RECORDS);
            loadBooleanProperty(prop, STAR_MOBILE_PING_PREF);
            loadBooleanProperty(prop, STAR_MOBILE_PING_UPLOAD_PREF);
            loadBooleanProperty(prop, SUBMIT_IN_MOBILE_NETWORK_PREF);
            loadStringProperty(prop, SERVER_URL);
        }
        catch (Exception e)
        {
            // Any failure, including a number parse error, is rethrown as StaplerException with
            // code 2 and the original exception as cause.
            throw new StaplerException("Config liveupdate, exception: " +
                    e, e, 2);
        }
    }

    public void setPingEnabled(Boolean pingEnabled) {
        this.pingEnabled = pingEnabled;
    }

    /**
     * Picks the typed SharedPreferences setter from the value's runtime class. The type written
     * must match the later getter, since SharedPreferences getters throw ClassCastException when a
     * key holds another type. A null value matches no branch and throws IllegalArgumentException.
     */
    private void putPreference(Context context, String key, Object value) {

        SharedPreferences.Editor editor = getPreferences().edit();

        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);

        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);

        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);

        } else if (value instanceof String) {
            editor.putString(key, (String) value);

        } else {
            throw new IllegalArgumentException("Unsupported argument type:"+value);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value.
        editor.apply();
    }

    /**
     * Stored as a Long so getConfigSequence can read it with getLong.
     */
    public void setConfigSequence(Long value) {
        putPreference(context, _CONFIG_SEQUENCE , value);
    }

    public int getMaxCachedFileCount() {
        return getPreferences().getInt(MAX_CACHED_FILE_COUNT, DEFAULT_MAX_CACHED_FILE_COUNT);
    }

    /**
     * Opens the file, hands it to loadConfig and always closes the stream. Any exception,
     * including a StaplerException from loadConfig, is wrapped again in a new StaplerException
     * with code 2.
     */
    public void loadConfigFile(File configFile) throws StaplerException
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(configFile);
            loadConfig(fis);
        }
        catch (Exception e)
        {
            throw new StaplerException("Config liveupdate, exception: " +
                    e, e, 2);
        }
        finally
        {
            CommonUtils.closeQuietly(fis);
        }
    }

    private boolean loadIntProperty(Properties prop, String key) {
        String value = (String) prop.getProperty(key);

        // Returns true only when the key was present and stored; the calls in loadConfig ignore
        // the result.
        if(null != value){ // only process when value exits
            // Integer.valueOf throws NumberFormatException for non-numeric text or values outside
            // int range, such as "3000000000".
            putPreference(context, key, Integer.valueOf(value.trim()));
            return true;
        }
        return false;
    }

    public void setPingUploadEnabled(Boolean pingUploadEnabled) {
        this.pingUploadEnabled = pingUploadEnabled;
    }

    public long getUploadDelayMs() {
        return getPreferences().getLong(UPLOAD_DELAY_MS, DEFAULT_UPLOAD_DELAY_MS);
    }

    public long getThreadQuitDelayMs() {
        return getPreferences().getLong(THREAD_QUIT_DELAY_MS, DEFAULT_THREAD_QUIT_DELAY_MS);
    }

    public int getConnectionTimeoutMs() {
        return getPreferences().getInt(CONNECTION_TIMEOUT_MS, DEFAULT_CONNECTION_TIMEOUT_MS);
    }

    public int getSocketTimeoutMs() {
        return getPreferences().getInt(SOCKET_TIMEOUT_MS, DEFAULT_SOCKET_TIMEOUT_MS);
    }

    public String getServerUrl() {
        return getPreferences().getString(SERVER_URL, "https://submission-server.example/incident-mbl/1");
    }

    public long getMaxBytesPerSubmit() {
        return getPreferences().getLong(MAX_BYTES_PER_SUBMIT, DEFAULT_MAX_BYTES_PER_SUBMIT);
    }

    private boolean loadLongProperty(Properties prop, String key) {
        String value = (String) prop.getProperty(key);
        if(value != null) { // only process when value exits
            // Long.parseLong likewise rejects non-numeric text, so a value such as "30s" fails.
            putPreference(context, key, Long.parseLong(value.trim()));
            return true;
        }
        return false;
    }

    /**
     * Returns 0 when no live update has been applied, so the first package must carry a sequence
     * of at least 1.
     */
    public long getConfigSequence() {
        return getPreferences().getLong(_CONFIG_SEQUENCE, 0);
    }

    /**
     * A value set by setPingEnabled takes priority over the stored preference; with neither set
     * the result is false.
     */
    public boolean isPingEnabled() {
        return (pingEnabled == null) ? getPreferences().getBoolean(STAR_MOBILE_PING_PREF, false) : pingEnabled;
    }

    /**
     * Returns only the in-memory override, which may be null, unlike isPingEnabled.
     */
    public Boolean getPingEnabled() {
        return pingEnabled;
    }

    public boolean isPingUploadEnabled() {
        return (pingUploadEnabled == null) ? getPreferences().getBoolean(STAR_MOBILE_PING_UPLOAD_PREF, false) : pingUploadEnabled;
    }

    public Boolean getPingUploadEnabled() {
        return pingUploadEnabled;
    }

    public boolean isSubmitInMobileNetworkEnabled() {
        return getPreferences().getBoolean(SUBMIT_IN_MOBILE_NETWORK_PREF, false);
    }

    private boolean loadBooleanProperty(Properties prop, String key) {
        String value = (String) prop.getProperty(key);
        if(null != value){ // only process when value exits
            // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1"
            // store false.
            putPreference(context, key, Boolean.valueOf(value.trim()));
            return true;
        }
        return false;
    }

    private boolean loadStringProperty(Properties prop, String key) {
        String value = (String) prop.getProperty(key);
        if(null != value){ // only process when value exits
            putPreference(context, key, value.trim());
            return true;
        }
        return false;
    }

    /**
     * The compression level is 0 unless a config file set one.
     */
    public int getPingZipfileCompressLevel() {
        return getPreferences().getInt(PING_ZIPFILE_COMPRESS_LEVEL,(int) DEFAULT_MASK);
    }

    private SharedPreferences getPreferences(){
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        return context.getSharedPreferences("mse_config_preference", 0);
    }

    /**
     * Gets device id; if it is missing or has the wrong length, the device's id is used.
     */
    public byte[] getDeviceId(){
        String deviceId = getPreferences().getString(_DEVICE_ID, null);

        // Only a stored string of exactly 72 characters is used. Otherwise the value from
        // DeviceProxy replaces it, and that replacement is not written back.
        if(deviceId == null || deviceId.length() != 72 ){
            deviceId = DeviceProxy.getDeviceID(context);
        }

        return CommonUtils.hex2Bytes(deviceId);
    }

    /**
     * @return the max allowed APK storage capacity on internal storage. Default is 100MB.
     */
    public long getApkSubmissionStorageCapacityBytes() {
        return getPreferences().getLong(APK_SUBMISSION_STORAGE_CAPACITY_BYTES,
                DEFAULT_APK_SUBMISSION_STORAGE_CAPACITY_BYTES);
    }

    /**
     * @return the max size for each APK file to be submitted to the server.
     */
    public long getApkSubmissionMaxFileSizeBytes() {
        return getPreferences().getLong(APK_SUBMISSION_MAX_FILE_SIZE_BYTES,
                DEFAULT_APK_SUBMISSION_MAX_FILE_SIZE_BYTES);
    }

    /**
     * @return maximum apk record to keep in db.
     */
    public long getApkSubmissionMaxHistoryRecords() {
        return getPreferences().getLong(APK_SUBMISSION_MAX_HISTORY_RECORDS,
                DEFAULT_APK_SUBMISSION_MAX_HISTORY_RECORDS);
    }

    /**
     * Daily upload quota left
     */
    public int getRemainingDailyUploadQuota() {
        // The quota window rolls from the last reset time rather than from midnight. With no
        // stored reset time it is 0, so the first call always starts a new window.
        long now = System.currentTimeMillis();
        // get/update counter reset
        long resetTimeMs = getPreferences().getLong(UPLOAD_COUNTER_LAST_RESET_TIME_MS,0);
        // A reset writes both a zero counter and the new window start. After a reset at time T,
        // counting continues until T + 86,400,000 ms.
        if(now >= resetTimeMs + ONE_DAY_MILLISECONDS) {
            putPreference(context, UPLOAD_COUNTER, 0);
            putPreference(context, UPLOAD_COUNTER_LAST_RESET_TIME_MS, now);
        }
        int dailyUploadCounter = getPreferences().getInt(UPLOAD_COUNTER,0);
        // Remaining equals the configured quota minus uploads counted in the window. With the
        // default 100 and 30 uploads it is 70; with 120 uploads it would be -20.
        int quota = getPreferences().getInt(DAILY_UPLOAD_QUOTA, DEFAULT_APP_DAILY_UPLOAD_QUOTA)- dailyUploadCounter;
        // Negative results are clamped to 0, so callers never see a negative allowance.
        return quota >= 0 ? quota : 0;
    }

    public long getRemainingApkSubmissionQuotaBytes() {
        long now = System.currentTimeMillis();
        // get/update counter reset
        long resetTimeMs = getPreferences().getLong(APK_SUBMIT_COUNTER_LAST_RESET_TIME,0);
        if(now >= resetTimeMs + ONE_DAY_MILLISECONDS) {
            // 0L keeps the stored type long; an int stored here would make the getLong reads below
            // throw ClassCastException.
            putPreference(context, APK_SUBMIT_COUNTER_BYTES, 0L);
            putPreference(context, APK_SUBMIT_COUNTER_LAST_RESET_TIME, now);
        }
        long dailyApkSubmissionCounter = getPreferences().getLong(APK_SUBMIT_COUNTER_BYTES,0);
        // With the default 25 * 1024 * 1024 = 26,214,400 bytes and 10,000,000 bytes counted,
        // 16,214,400 bytes remain. A count above the quota clamps to 0.
        long quota = getPreferences().getLong(APK_SUBMIT_DAILY_QUOTA_BYTES, DEFAULT_APK_DAILY_SUBMISSION_COUNTER)-dailyApkSubmissionCounter;
        return quota >= 0 ? quota : 0;
    }
}

/*
 * Provides typed getters and setters over one private SharedPreferences file. Primitives are
 * stored directly, dates as epoch milliseconds with -1 for null, enums as their toString text, and
 * objects as Gson JSON strings. When a JSON value is absent or cannot be decoded, getJson returns
 * null, and many getters then substitute a default that is not written back. Most methods
 * synchronize on the instance. Writes use apply(), which updates memory at once and persists in
 * the background without reporting failure.
 */
package app.detection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.service.LocalService;

import app.device.EnrollmentParams;
import app.device.IntuneActivationInfo;
import app.device.PolicyState;
import app.detection.download.DeviceInfo;
import app.protection.ProtectionStatus;
import app.protection.VpnHelper;

import app.common.AppContext;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A caching class which enables easy access to data which needs caching
 */
public class SharedVarsCache {
    public static final Logger log = LoggerFactory.getLogger(SharedVarsCache.class);
    /**
     * Every key below lives in this single preferences file, whose name comes from a string
     * resource.
     */
    public final SharedPreferences prefs;

    public SharedVarsCache(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.cached_vars_file), Context.MODE_PRIVATE);
    }

    public synchronized boolean isUpdateAvailable() {
        return getBoolean("update_is_available", false);
    }

    public synchronized void setUpdateIsAvailable(boolean isAvailable) {
        putBoolean2("update_is_available", isAvailable);
    }

    /**
     * The stored int is used as an ordinal index. A missing key gives 0, the first constant, and a
     * value outside 0..values().length-1 throws ArrayIndexOutOfBoundsException.
     */
    public synchronized ProtectionStatus getProtectionStatus() {
        int i = getInt("protection_status", 0);
        return ProtectionStatus.values()[i];
    }

    public boolean isWssTracingEnabled() {
        return getBoolean("wss_tracing_enabled", false);
    }

    public synchronized String getSystemLocale() {
        return getStringOrNull("system_locale");
    }

    /**
     * A missing key reads as -1 through getDate, which turns it into null, so this returns false
     * until a date is stored.
     */
    public synchronized boolean hasElmKeyAccepted() {
        return getDate("elm_key_accepted") != null;
    }

    public synchronized void setVpnConnectionStatus(VpnHelper.VpnLevel status) {
        // status.toString() throws NullPointerException when status is null.
        putString2("vpn_connection_status", status.toString());
    }

    public synchronized void setLastSuccessfulThresholdDetection(Date value) {
        putDate("last_successful_threshold_detection", value);
    }

    public synchronized void setLastWifiReputationUploadLink(String link) {
        putString2("last_wifi_reputation_upload_link", link);
    }

    public synchronized void recordLastClipboardEventReportTime() {
        putLong2("last_clipboard_event_report_time", System.currentTimeMillis());
    }

    public synchronized void setAppCreationCooldownStart(Date value) {
        putDate("app_creation_cooldown_start_at", value);
    }

    public synchronized Date getLastVerificationTime() {
        return getDate("last_verification_time");
    }

    public synchronized Date getLastDnsCheckTime() {
        return getDate("last_dns_check_time");
    }

    public synchronized boolean isPreloginPermissionsRequested() {
        return getBoolean("prelogin_permissions_requested", false);
    }

    /**
     * A missing count reads as 0, so the first call stores 1.
     */
    public synchronized void incrementIocIntensiveModeDailyCount() {
        putInt2("ioc_intensive_mode_daily_count", getIocIntensiveModeDailyCount() + 1);
    }

    /**
     * The -1 sentinel marks a missing key and is mapped to 0, so a stored -1 also reads as 0.
     */
    public synchronized int getIocIntensiveModeDailyCount() {
        int ret = getInt("ioc_intensive_mode_daily_count", -1);
        if (ret != -1) {
            return ret;
        } else {
            return 0;
        }
    }

    public synchronized void setLastApksScan(Date date) {
        putDate("last_apks_scan", date);
    }

    public synchronized void setAppsScannedCount(int value) {
        putInt2("apps_scanned_count", value);
    }

    /**
     * A missing or undecodable log yields a new empty list, which is not stored until a caller
     * writes it back.
     */
    public synchronized List<Date> getAppCreationLog() {
        List<Date> log = getJson("app_creation_log", new TypeToken<ArrayList<Date>>() {
        }.getType());
        return log == null ? new ArrayList<Date>(0) : log;
    }

    public synchronized void setSrpActivationStatus(String status) {
        putString2("srp_activation_status", status);
    }

    public synchronized void setLgNextFactoryVersion(String firmwareUpdate) {
        putString2("lg_next_factory_version", firmwareUpdate);
    }

    /**
     * Returns -1 when no sequence number has been stored.
     */
    public synchronized int getLastInventorySequenceNumber() {
        return getInt("last_inventory_sequence_number", -1);
    }

    public synchronized void setDetectsNeighborCells(boolean value) {
        putBoolean2("detects_neighbor_cells", value);
    }

    public synchronized boolean detectsNeighborCells() {
        return getBoolean("detects_neighbor_cells", false);
    }

    /**
     * All the put*2 helpers commit with apply(): readers of prefs see the value at once, while the
     * disk write happens later and is not checked.
     */
    public synchronized void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public synchronized void setDeviceManuallyMerged(boolean value) {
        putBoolean2("device_manually_merged", value);
    }

    public synchronized void setDeviceMergeCandidates(List<MergeCandidate> value) {
        putObject("device_merge_candidates", value);
    }

    /**
     * Unlike most object getters here, this one returns null when the value is absent or cannot be
     * decoded.
     */
    public synchronized List<MergeCandidate> getDeviceMergeCandidates() {
        return getJson("device_merge_candidates", new TypeToken<ArrayList<MergeCandidate>>() {
        }.getType());
    }

    public synchronized void setGooglePlayReferrerLoginData(EnrollmentParams data) {
        putObject("google_play_referrer_login_data", data);
    }

    /**
     * The fallback instance is not persisted, so each call without stored data returns a fresh
     * default object.
     */
    public synchronized EnrollmentParams getGooglePlayReferrerLoginData() {
        EnrollmentParams ret = getJson("google_play_referrer_login_data", new TypeToken<EnrollmentParams>() {
        }.getType());
        // fallback
        if (ret == null) {
            ret = new EnrollmentParams();
        }
        return ret;
    }

    public synchronized void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public synchronized void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public synchronized void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public synchronized boolean isWizardComplete() {
        return getBoolean("wizard_complete", true);
    }

    public synchronized void setSepMdmRequestedConfig(PolicyState config) {
        putObject("sep_mdm_requested_config", config);
    }

    public synchronized PolicyState getSepMdmRequestedConfig() {
        PolicyState ret = getJson("sep_mdm_requested_config", new TypeToken<PolicyState>() {
        }.getType());
        // fallback
        if (ret == null) {
            ret = new PolicyState();
        }
        return ret;
    }

    public synchronized void setMamData(IntuneActivationInfo value) {
        putObject("mam_data", value);
    }

    public synchronized IntuneActivationInfo getMamData() {
        IntuneActivationInfo ret = getJson("mam_data", new TypeToken<IntuneActivationInfo>() {
        }.getType());
        // fallback
        if (ret == null) {
            ret = new IntuneActivationInfo();
        }
        return ret;
    }

    public synchronized boolean isReceivedInstallReferrerIntent() {
        return getBoolean("received_install_referrer_intent", false);
    }

    public synchronized void setReceivedInstallReferrerIntent(boolean value) {
        putBoolean2("received_install_referrer_intent", value);
    }

    /**
     * Returns -1 when no report time has been recorded.
     */
    public synchronized long getLastClipboardEventReportTime() {
        return getLong("last_clipboard_event_report_time");
    }

    public synchronized Set<String> getSrpBlockedApps() {
        Set<String> result = getJson("srp_blocked_apps", new TypeToken<Set<String>>() {
        }.getType());
        // An absent or undecodable set yields an empty set that is not stored.
        return result == null ? new HashSet<String>(0) : result;
    }

    public synchronized boolean isSrpDnsInitiated() {
        return getBoolean("srp_dns_initiated", false);
    }

    public synchronized void setSuspendedIncidentsTimestamp(long millis) {
        putLong2("suspended_incidents_timestamp", millis);
    }

    public synchronized void setSuspendedIncidents(List<String> value) {
        putObject("suspended_incidents", value);
    }

    public synchronized Map<String, Map<String, Object>> getSuspiciousDnsDetectedDomains() {
        Map<String, Map<String, Object>> detectedDomains = getJson("suspicious_dns_detected_domains", new TypeToken<HashMap<String, Map<String, Object>>>() {
        }.getType());
        return detectedDomains == null ? new HashMap<String, Map<String, Object>>() : detectedDomains;
    }

    public synchronized void setSuspiciousDnsDetectedDomains(Map<String, Map<String, Object>> detectedDomains) {
        putObject("suspicious_dns_detected_domains", detectedDomains);
    }

    public synchronized void setSuspiciousDnsDetected(boolean value) {
        putBoolean2("suspicious_dns_detected", value);
    }

    public synchronized void setContainerUnlockData(Map<String, String> value) {
        putObject("container_unlock_data", value);
    }

    /**
     * Stored per package inside the map at "vulnerabilities_hash_codes". Its fields are boxed
     * types, as Gson fills them from JSON.
     */
    public static class VulnerabilityCache implements Serializable {
        @SerializedName("hashcode")
        public final Integer hashcode;
        @SerializedName("detected")
        public final Boolean detected;

        public VulnerabilityCache(int hashcode, boolean detected) {
            this.hashcode = hashcode;
            this.detected = detected;
        }

        @Override
        public String toString() {
            return "[VulnerabilityCache] hashcode: " + hashcode + ", detected: " + detected;
        }
    }

    public static class MergeCandidate implements Serializable {
        @SerializedName("public_id")
        public final Long publicId;
        @SerializedName("device_model")
        public final String deviceModel;
        @SerializedName("os_version")
        public final String osVersion;
        @SerializedName("additional_info")
        public final String additionalInfo;

        /**
         * Gson calls a no-args constructor when one exists, so any field absent from the stored
         * JSON keeps this value; for example, deviceModel keeps the default text. This constructor
         * needs AppContext to be available.
         */
        public MergeCandidate() {
            String defaultCandidateText = AppContext.getContext().getString(R.string.default_candidate_text);
            this.publicId = null;
            this.deviceModel = defaultCandidateText;
            this.osVersion = null;
            this.additionalInfo = null;
        }
    }

    /**
     * The network and the threats found on it, as last stored.
     */
    public static final class NetworkThreats {
        @SerializedName("network")
        public DeviceInfo.NetworkDetails    network = null;
        @SerializedName("threats")
        public List<String>           threats = null;

        public NetworkThreats(DeviceInfo.NetworkDetails network, List<String> threats) {
            this.network    = network;
            this.threats  = threats;
        }
    }

    /**
     * Null is stored as -1, so a Date of -1 ms is read back as null. For example, new Date(0) is
     * stored as 0.
     */
    public synchronized void putDate(String key, Date date) {
        putLong2(key, date == null ? -1 : date.getTime());
    }

    /**
     * A missing key reads as -1 and yields null.
     */
    public synchronized Date getDate(String key) {
        long mills = getLong(key);
        return mills == -1 ? null : new Date(mills);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public synchronized long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    /**
     * If the map is missing it is created and stored empty. A package with no entry gets
     * VulnerabilityCache(0, false), which is not stored.
     */
    public synchronized VulnerabilityCache getVulnerabilityCache(String pkg) {
        Map<String, VulnerabilityCache> cache = getJson("vulnerabilities_hash_codes", new TypeToken<Map<String, VulnerabilityCache>>() {
        }.getType());
        if (cache == null) {
            cache = new HashMap<>();
            log.debug("Vulnerabilities cache was not found. Creating it.");
            putObject("vulnerabilities_hash_codes", new HashMap<>());
        }
        VulnerabilityCache vulnerabilityCache = cache.get(pkg);
        return vulnerabilityCache == null ? new VulnerabilityCache(0, false) : vulnerabilityCache;
    }

    /**
     * Reads, updates and rewrites the whole map under this instance's lock, so concurrent calls on
     * the same instance do not drop each other's entries.
     */
    public synchronized void setVulnerabilityCache(String pkg, int hashcode, boolean detected) {
        Map<String, VulnerabilityCache> cache = getJson("vulnerabilities_hash_codes", new TypeToken<Map<String, VulnerabilityCache>>() {
        }.getType());
        if (cache == null) {
            cache = new HashMap<>();
            log.debug("Vulnerabilities cache was not found. Creating it.");
            putObject("vulnerabilities_hash_codes", new HashMap<>());
        }
        VulnerabilityCache vulnerabilityCache = new VulnerabilityCache(hashcode, detected);
        cache.put(pkg, vulnerabilityCache);
        putObject("vulnerabilities_hash_codes", cache);
        log.info("Vulnerability cache was set for {}: {}", pkg, vulnerabilityCache);
    }

    public synchronized void putEnum(String key, Enum value) {
        putString2(key, value.toString());
    }

    /**
     * When nothing is stored, all five queues get defaultBatchSize and the map is persisted. From
     * then on the stored values win. For example, a first call with 50 stores 50 for each queue,
     * and a later call with 100 still returns 50.
     */
    public synchronized Map<String, Integer> getAppMessagesBatchQueueLengths(int defaultBatchSize) {
        Map<String, Integer> ret = getJson("app_messages_batch_queues_lenghts", new TypeToken<HashMap<String, Integer>>() {
        }.getType());
        if (ret == null) {
            // Initialize every queue with the default batch size
            ret = new HashMap<>();
            ret.put(PendingEventsManager.Queues.Apps.name(), defaultBatchSize);
            ret.put(PendingEventsManager.Queues.Network.name(), defaultBatchSize);
            ret.put(PendingEventsManager.Queues.System.name(), defaultBatchSize);
            ret.put(PendingEventsManager.Queues.OsVuln.name(), defaultBatchSize);
            ret.put(PendingEventsManager.Queues.OsIntegrity.name(), defaultBatchSize);
            putObject("app_messages_batch_queues_lenghts", ret);
        }
        return ret;
    }

    public synchronized void setReceivedMamLoginParams(boolean value) {
        putBoolean2("received_mam_login_params", value);
    }

    public synchronized String getStringOrNull(String key) {
        return getStringOrDefault(key, null);
    }

    /**
     * Gson writes a null obj as the text "null", which getJson decodes back to null.
     */
    public synchronized void putObject(String key, Object obj) {
        putString2(key, new Gson().toJson(obj));
    }

    /**
     * An absent key passes null to fromJson, which returns null. This overload also catches
     * IncompatibleClassChangeError, while the Type overload below lets it propagate.
     */
    public synchronized <T> T getJson(String key, Class<T> type) {
        try {
            return new Gson().fromJson(getStringOrNull(key), type);
        } catch (JsonSyntaxException e) {
            log.trace(String.format("Exception when decoding json var '%s'", key), e);
        } catch (IncompatibleClassChangeError e) {
            log.trace(String.format("Exception when decoding json var '%s'", key), e);
        }
        return null;
    }

    public synchronized <T> T getJson(String key, Type typeofT) {
        try {
            return new Gson().fromJson(getStringOrNull(key), typeofT);
        } catch (JsonSyntaxException e) {
            log.trace(String.format("Exception when decoding json var '%s'", key), e);
        }
        return null;
    }

    public synchronized int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public synchronized String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public synchronized NetworkThreats getLastNetworkThreats() {
        return getJson("last_network_threats", NetworkThreats.class);
    }

    public synchronized DeviceInfo.NetworkDetails getLastNetwork() {
        return getJson("last_network", DeviceInfo.NetworkDetails.class);
    }

    public synchronized DeviceInfo.NetworkDetails getLastVpnNetwork() {
        return getJson("last_vpn_network", DeviceInfo.NetworkDetails.class);
    }

    public synchronized void setWifiReputationTimestampAdded(long timestamp) {
        putLong2("wifi_reputation_timestamp_added", timestamp);
    }

    /**
     * threats and any stored last.threats must be non-null, and network must be non-null whenever
     * equals is reached. Example: with stored network A and threats [x], a call with B and [y]
     * counts as added, A and [] counts as cleared, and A and [y] triggers neither. The new value
     * is stored before the service is started.
     */
    public synchronized void setLastNetworkThreats(DeviceInfo.NetworkDetails network, List<String> threats) {
        NetworkThreats last = getLastNetworkThreats();
        // The service is told when threats show up on a new network or are cleared on the same one
        boolean threatsAdded = !threats.isEmpty() && (last == null || last.threats.isEmpty() || !network.equals(last.network));
        boolean threatsCleared = threats.isEmpty() && last != null && !last.threats.isEmpty() && network.equals(last.network);
        putObject("last_network_threats", new NetworkThreats(network, threats));
        if (threatsAdded || threatsCleared) {
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, LocalService.class);
            intent.setAction(LocalService.updateNetworkDetectionsFrequencyAction);
            ServiceLauncher.startService(context, intent, false);
        }
    }

    public synchronized String getSrpActivationStatus() {
        // Returns an empty string, not null, when no status has been stored.
        return getStringOrDefault("srp_activation_status", "");
    }
}

package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.receiver.SepMobileMdmAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiverNoWipe;
import com.galrovio.galrovio.service.LocalService;

import app.common.AppContext;
import app.detection.StringListTypeToken;
import app.detection.ListOfStringsToken;
import app.detection.SharedVarsCache;
import app.security.detection.HarmfulAppsSync;
import app.detection.download.PermissionMatcher;
import app.core.DeviceDiagnostics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An easy-access class for remotely configured settings
 */
public class RemoteConfig {
    /**
     * Accessors below return a default when a key is absent, but every cast (Boolean, String, Map,
     * List) throws ClassCastException when the stored value has another JSON type.
     */
    public static final Logger logger = LoggerFactory.getLogger(RemoteConfig.class);

    static {
        Arrays.asList(new String[]{"/storage/emulated/0/Download/", "/storage/emulated/0/Downloads/"});
    }

    public static final ArrayList<String> whitelistCache =
            new ArrayList<>();

    public static final ArrayList<String> blacklistCache =
            new ArrayList<>();

    public static final List<String> knownDomains = Arrays.asList(new String[]{"apple.com", "cdn-apple.com",
            "mzstatic.com", "mobile.cloud.vendor.example", "vendor.example", "vendor.example.*"});

    /**
     * Also serves as the lock for reading and clearing the runtime pin lists, so every access to
     * those two keys synchronizes on this object.
     */
    public SharedVarsCache settingsStore;

    /**
     * The cached dictionary of the configuration items
     */
    public Map<String, Object> configCache;

    public Pattern pattern;

    /**
     * Supplies the handler whose SyncTask is started on the first configuration fetch in
     * restartScanService.
     */
    public Provider<HarmfulAppsSync> handlerProvider;

    public RemoteConfig(final Provider<HarmfulAppsSync> handlerProvider,
                        final SharedVarsCache settingsStore) {
        this.handlerProvider = handlerProvider;
        this.settingsStore = settingsStore;
    }

    /**
     * Constant names must equal the uppercased value of require_admin_permissions, so renaming one
     * changes which configuration strings are accepted.
     */
    public static enum AdminLevel {
        NONE                    (null, -1),

        /**
         * Device Admin with no Data Wipe functionality. REquest code is 18.
         */
        ADMIN_ONLY              (GalrovioDeviceAdminReceiverNoWipe.class, 18),

        /**
         * Device Admin with Data Wipe functionality. Request code is 17.
         */
        ADMIN_WITH_WIPE         (GalrovioDeviceAdminReceiver.class, 17),

        /**
         * MDM Admin functionality. Request code is 19.
         */
        SEP_MDM_ADMIN           (SepMobileMdmAdminReceiver.class, 19);

        /**
         * The device admin receiver which relates to the level.
         * If null, there is no admin service correlating with this level.
         */
        public final Class receiverClass;

        /**
         * The request code used when activating Device Admin.
         */
        public final int requestCode;

        AdminLevel(Class clazz, int requestCode) {
            this.receiverClass = clazz;
            this.requestCode = requestCode;
        }
    }

    /**
     * Returns the cached configuration map. If it wasn't initialized before, it will be.
     *
     * @return the configuration map
     */
    public synchronized Map<String, Object> getConfigurationMap() {
        // Parsed once and then reused; saveConfiguration clears it under the same monitor so the
        // next call rereads the stored JSON. Values keep Gson's untyped forms: numbers are Double,
        // objects are maps and arrays are lists, which is why the accessors cast and convert.
        if (configCache == null) {
            Gson gson = new Gson();

            // A missing entry falls back to "{}", which parses to an empty map rather than null.
            String json = getConfigPreferences().getString("application_configuration_data", "{}");

            try {
                // The anonymous TypeToken subclass carries the generic type HashMap<String,
                // Object> to Gson.
                configCache = gson.fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
            } catch (JsonSyntaxException e) {
                // Unreadable stored JSON yields an empty map, so every accessor returns its
                // default instead of throwing.
                configCache = new HashMap<>();
            }
        }

        return configCache;
    }

    /**
     * A utility method. Tries getting a given key from the configuration
     *
     * @param key the key
     * @return the value of the key, an empty string if the key doesn't exist
     */
    public String getStringValueOrEmpty(String key) {
        // A value of another type makes this cast throw ClassCastException.
        String value = (String) getConfigurationMap().get(key);

        return value != null ? value : "";
    }

    /**
     * Returns the shared preferences of the application runtime configuration
     * @return The shared preferences
     */
    public SharedPreferences getConfigPreferences() {
        // Resolved on every call; the file name comes from a string resource and the file is
        // private to the app.
        Context context = AppContext.getContext();

        return context.getSharedPreferences(
                context.getString(R.string.application_configuration_preferences),
                Context.MODE_PRIVATE
        );
    }

    /**
     * Returns the properties in the given section, as received from the mobile config.
     */
    public synchronized Map<String, Object> getPropertiesSection(String sectionName) {

        // Not cached like the configuration map: the properties JSON is reparsed on every call,
        // including each getIntProperty and getStringProperty.
        String json;
        Gson gson = new Gson();
        Map<String, Object> props = new HashMap<>();

        json = getConfigPreferences().getString("application_properties_data", "{}");
        if (json != null) {
            try {
                Map<String, Object> tempMap = gson.fromJson(
                        json,
                        new TypeToken<HashMap<String, Object>>(){}.getType()
                );

                // A missing section leaves props as the empty map, so callers fall back to their
                // defaults.
                if (tempMap != null && tempMap.containsKey(sectionName)) {
                    props = (Map<String, Object>) tempMap.get(sectionName);
                }
            } catch (JsonSyntaxException ex) {
            }
        }
        // Malformed JSON also ends here with the empty map.
        return props;
    }

    /**
     * Returns an int propertty from the given section, as received from the mobile config.
     *
     * @return the property value
     */
    public int getIntProperty(String key, int defaultValue, String section) {
        Map<String, Object> propertiesSection = getPropertiesSection(section);

        if (propertiesSection != null && propertiesSection.containsKey(key)) {
            // Gson stores JSON numbers as Double; Math.round gives a long that is narrowed to int,
            // e.g. 2.5 -> 3 and 2.4 -> 2.
            Double val = (Double) propertiesSection.get(key);

            return (int) Math.round(val);
        }

        return defaultValue;
    }

    /**
     * Returns a string propertty from the given section, as received from the mobile config.
     *
     * @return the property value
     */
    public String getStringProperty(String key, String defaultValue, String section) {
        String val = null;

        Map<String, Object> propertiesSection = getPropertiesSection(section);

        if (propertiesSection != null) {
            // An absent key yields null and therefore the default.
            val = (String) propertiesSection.get(key);
        }

        return val != null ? val : defaultValue;
    }

    /**
     * Returns the MITM check URL path as configured
     *
     * @return the path as {@link String}
     */
    public String getMitmUrl() {
        String url = (String) getConfigurationMap().get("url_mitm");

        // Relative path used when url_mitm is absent.
        return url != null ? url : "api/app/v1/mitm_check";
    }

    /**
     * Returns the network integrity policy from the applied configuration.
     */
    public String getNetworkIntegrityPolicy() {
        return getStringProperty("policy", "", "NETWORK_INTEGRITY");
    }

    /**
     * Returns the network integrity policy name from the applied configuration.
     */
    public String getNetworkIntegrityPolicyName() {
        return getStringProperty("policy_name", "", "NETWORK_INTEGRITY");
    }

    /**
     * Returns the network integrity version from the applied configuration.
     */
    public int getNetworkIntegrityVersion() {
        return getIntProperty("version", 0, "NETWORK_INTEGRITY");
    }

    /**
     * Returns whether detections run only on connectivity events.
     */
    public boolean isRunDetectionsOnConnectivityEventOnly() {
        Boolean value = (Boolean) getConfigurationMap().get("run_detections_on_connectivity_event_only");

        return value != null ? value : false;
    }

    /**
     * Returns the customer ID which is used for enforcement server, taken from the current
     * configuration. If not found, defaults to a constant.
     *
     * @return a customer ID
     */
    public int getCustomerId() {
        // Read from protection_vpn, whereas hasCustomerId checks wss_config.
        Object customerId = getVpnProtectionValue("customer_id");

        if (customerId != null ) {
            // Stored by Gson as a Double and rounded, e.g. 41.6 -> 42.
            return (int) Math.round((Double) customerId);
        }

        // Used when protection_vpn or its customer_id is absent.
        return 32322;
    }

    /**
     * Returns a configuration value from the protection_vpn section. Null if the key doesn't exist
     *
     * @param key a key
     * @return a {@link Object}, the configuration value
     */
    public final Object getVpnProtectionValue(String key) {
        Map<String, Object> vpnSection = (Map<String, Object>) getConfigurationMap().get("protection_vpn");
        Object value = null;

        if (vpnSection != null) {
            value = vpnSection.get(key);
        }

        return value;
    }

    /**
     * Returns a value from the SECURITY_CHECK_URLS section.
     * If there is such a section and it's from config version that would have it, it will return
     * that value, or null. Otherwise will return a value from the application code constant.
     *
     * @param key a key to search
     * @return a {@link Object}, which could be a {@link String} or a {@link Double}, as a value.
     *         Or null.
     */
    public Object getSecurityCheckUrl(String key) {
        // Once the stored section qualifies, its value is returned even when it is null; the
        // built-in table is consulted only when it does not qualify.
        if (isConfigNewerThan("security_check_urls", DeviceDiagnostics.cutoffDate)) {
            return ((Map<String, Object>) getConfigurationMap().get("security_check_urls")).get(key);
        } else {
            return DeviceDiagnostics.networkTestConfig.get(key);
        }
    }

    /**
     * Returns a list of certificate public key hashes to pin to
     *
     * @return a {@link List} of {@link String} hashes
     */
    public List<String> getCertificatePinFingerprints() {
        List<String> hashes;

        // Copied into a new list so appending runtime hashes below never alters the cached
        // configuration or the constant list.
        if (isConfigNewerThan("galrovio_cert_pk_fingerprints", DeviceDiagnostics.expirationDate)) {
            hashes = new ArrayList<>(
                    (List<String>) getConfigurationMap().get("galrovio_cert_pk_fingerprints")
            );
        } else {
            hashes = new ArrayList<>(DeviceDiagnostics.knownBadHashes);
        }

        List<String> dynamicHashes;
        // Same lock that restartScanService holds while clearing this list.
        synchronized (settingsStore) {
            dynamicHashes = (List<String>) settingsStore
                    .getJson("additional_pk_hash_list", new ListOfStringsToken(settingsStore).getType());
            if (dynamicHashes == null) {
                dynamicHashes = new ArrayList<>(0);
            }
        }

        if (!dynamicHashes.isEmpty()) {
            hashes.addAll(dynamicHashes);
        }

        return hashes;
    }

    /**
     * Returns a management server Uri as configured in the app settings
     *
     * @return the URL as {@link String}
     */
    public String getManagementServerUrl() {
        Context context = AppContext.getContext();
        // Read from the default shared preferences, not the configuration file, so
        // saveConfiguration never overwrites it.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(
                "management_server_url",
                context.getResources().getString(R.string.default_management_server_url));
    }

    /**
     * Returns the configured server URL
     *
     * @return the URL as {@link String}
     */
    public String getServerUrl() {
        return (String) getConfigurationMap().get("url_server_address");
    }

    /**
     * Returns the risk ID level threshold, as configured
     *
     * @return the level as int
     */
    public int getRiskIdLevel() {
        // Default when MALWARE_PROTECTION or its risk_id_level is absent.
        int val = 200;

        Map<String, Object> engineConfig =
                (Map<String, Object>) getConfigurationMap().get("MALWARE_PROTECTION");

        if (engineConfig != null) {
            Object config = engineConfig.get("risk_id_level");

            if (config != null) {
                // Doubles are truncated rather than rounded, e.g. 250.9 -> 250, unlike
                // getIntProperty.
                val = (config instanceof Double) ? ((Double) config).intValue() :
                        ((Integer) config).intValue();
            }
        }

        return val;
    }

    /**
     * Returns the list of the certificate chain hashes from the config.
     * Always adds a fixed hash to the list.
     *
     * Also adds the certificate hashes found in resources, and any additional hashes stored
     * at runtime.
     *
     * If there is no fresh configuration, return the values from the app constants.
     *
     * @return {@link List} of {@link String} hashes
     */
    public List<String> getCertificateHashes() {
        List<String> certificateHashPins;

        // The configured hashes replace the built-in list only when the configuration was saved
        // after the build date and contains the key.
        if (isConfigNewerThan("galrovio_chain_hashes", DeviceDiagnostics.buildDate)) {
            certificateHashPins = new ArrayList<>(
                    (List<String>) getConfigurationMap().get("galrovio_chain_hashes")
            );
        } else {
            certificateHashPins = new ArrayList<>(DeviceDiagnostics.knownGoodHashes);
        }

        // Ensuring that the fixed certificate hash will be included
        if (!certificateHashPins.contains("6802e3025412a93906309fd675e10a4d68e219b7")) {
            certificateHashPins.add("6802e3025412a93906309fd675e10a4d68e219b7");
        }

        // Ensuring that latest certificate hashes will be included
        Context context = AppContext.getContext();

        // getIdentifier returns 0 when the resource is not part of the build, so each resource
        // hash is optional. These and the runtime hashes are appended without the duplicate check
        // used for the fixed hash.
        int shortCertificationHashId = context.getResources().getIdentifier("shortCertificationHash", "string", context.getPackageName());
        int fullCertificationHashId = context.getResources().getIdentifier("fullCertificationHash", "string", context.getPackageName());

        if (shortCertificationHashId != 0) {
            certificateHashPins.add(context.getResources().getString(shortCertificationHashId));
        }

        if (fullCertificationHashId != 0) {
            certificateHashPins.add(context.getResources().getString(fullCertificationHashId));
        }

        List<String> dynamicHashes;
        // Same lock that restartScanService holds while clearing this list.
        synchronized (settingsStore) {
            dynamicHashes = (List<String>) settingsStore
                    .getJson("additional_certificate_hash_list", new StringListTypeToken(settingsStore).getType());
            if (dynamicHashes == null) {
                dynamicHashes = new ArrayList<>(0);
            }
        }

        if (!dynamicHashes.isEmpty()) {
            certificateHashPins.addAll(dynamicHashes);
        }

        return certificateHashPins;
    }

    /**
     * Returns the dummy DNS answer address as configured
     *
     * @return the address as {@link String}
     */
    public String getDummyDnsAnswerAddress() {
        String address = (String) getConfigurationMap().get("dummy_dns_answer_address");

        // Used when dummy_dns_answer_address is absent.
        return address != null ? address : "172.10.254.251";
    }

    /**
     * Returns the dummy DNS server as configured
     *
     * @return the dummy server (as IP address) as {@link String}
     */
    public String getDummyDnsServer() {
        return (String) getConfigurationMap().get("dummy_dns_server");
    }

    /**
     * Returns a list of protected domains for captive portal detection
     *
     * @return the list as {@link List}
     */
    public List<String> getCaptiveProtectedDomains() {
        List<String> domains = (List<String>) getConfigurationMap().get("captive_protected_domains");

        // A present list is the cached instance itself, so changing it changes what later callers
        // read.
        return domains != null ? domains : new ArrayList<>();
    }

    /**
     * Returns a boolean value from the configuration.
     * If no value exists, returns true
     *
     * @param key a key
     * @return a {@link Boolean} value
     */
    public boolean isEnabledByKey(String key) {
        Boolean enabled = (Boolean) getConfigurationMap().get(key);

        // Defaults to true when absent, unlike most flags here, which default to false.
        return enabled != null ? enabled : true;
    }

    /**
     * Returns the selective resources block as configured
     *
     * @return true/false
     */
    public boolean isSelectiveResourcesBlock() {
        Boolean selectiveResourcesBlock = (Boolean) getConfigurationMap().
            get("selective_resources_block");

        return selectiveResourcesBlock != null ? selectiveResourcesBlock : false;
    }

    /**
     * Returns the configured si path
     *
     * @return the path as {@link String}
     */
    public String getSiPath() {
        String path = (String) getConfigurationMap().get("si_path");

        return path != null ? path : "/system";
    }

    /**
     * Returns the VPN configuration as configured
     *
     * @return the configuration as {@link String}
     */
    public String getVpnConfiguration() {
        return (String) getConfigurationMap().get("vpn_configuration");
    }

    /**
     * Returns secondary policy name from the applied configuration.
     */
    public String getSecondaryPolicy() {

        return getStringProperty("policy", "","0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48");
    }

    /**
     * Returns the active secondary version from the applied configuration
     *
     * @return secondary version
     */
    public int getSecondaryVersion(){
        return getIntProperty("version", 0, "0FCD57CC-27F7-4CCB-A3F8-B684BDD1CF48");
    }

    /**
     * Returns the IOC intensive mode period, in milliseconds.
     * Defaults to ten minutes.
     */
    public long getIocIntensiveModePeriodMillis() {
        // Long.MIN_VALUE marks an absent key, so any configured value, including 0 or a negative
        // one, is used. The value is in seconds, e.g. 30 -> 30,000 ms; the default is 600,000 ms.
        long period = getLongValueOrDefault("ioc_intensive_mode_period", Long.MIN_VALUE);
        if (period != Long.MIN_VALUE){
            return 1000L * period;
        } else {
            return 1000L * 60 * 10;
        }
    }

    /**
     * Returns true if GPS coordinates would be collected.
     *
     * @return GPS coordinates collection flag
     */
    public boolean isCollectGpsCoordinates(){
        Boolean gpsCoordinatesFlag = (Boolean) getConfigurationMap().get("collect_gps_coordinates");
        return gpsCoordinatesFlag != null ? gpsCoordinatesFlag : true;

    }

    /**
     * Returns whether the configuration was updated after the given date and the given
     * configuration key is stored.
     *
     * @param key  the configuration key.
     * @param date the configuration date.
     *
     * @return whether the given configuration key is stored.
     */
    public boolean isConfigNewerThan(String key, Date date) {
        SharedPreferences prefs = getConfigPreferences();

        Date lastConfigUpdateDate = new Date(prefs.getLong("last_configuration_update", 0));
        // With no stored timestamp this is the epoch, so the result is false for any later cutoff.
        // after() is strict, so an equal instant does not count as newer.
        boolean configNewer = lastConfigUpdateDate.after(date);

        // Both conditions must hold; a fresh configuration that lacks the key still falls back.
        return configNewer && getConfigurationMap().containsKey(key);
    }

    /**
     * Returns a configuration value from the BYPASS section. Null if the key doesn't exist
     *
     * @param key a key
     * @return a {@link Object}, the configuration value
     */
    public final Object getBypassValue(String key) {
        // The bypass section is nested inside wss_config.
        Map<String, Object> bypassSection = (Map<String, Object>) getWssConfigValue("bypass");
        Object value = null;

        if (bypassSection != null) {
            value = bypassSection.get(key);
        }

        return value;
    }

    /**
     * Returns a configuration value from the WSS_CONFIG section. Null if the key doesn't exist
     *
     * @param key a key
     * @return a {@link Object}, the configuration value
     */
    public final Object getWssConfigValue(String key) {
        Map<String, Object> wssConfigSection =
                (Map<String, Object>) getConfigurationMap().get("wss_config");
        Object value = null;

        if (wssConfigSection != null) {
            value = wssConfigSection.get(key);
        }

        return value;
    }

    /**
     * Returns the configured android hosts file path
     *
     * @return the path as {@link String}
     */
    public String getAndroidHostsFilePath() {
        return (String) getConfigurationMap().get("android_hosts_file_path");
    }

    /**
     * Returns a map of application notifications as configured
     *
     * @return the map as {@link Map} of {@link String} and a list of {@link String}
     */
    public Map<String, List<String>> getAppNotifications() {
        Map<String, List<String>> appNotificationsMap =
                (Map<String, List<String>>) getConfigurationMap().get("app_notifications");

        // Falls back to the built-in map when app_notifications is absent.
        return appNotificationsMap != null ? appNotificationsMap : DeviceDiagnostics.severityLevelsByCategory;
    }

    /**
     * Returns the whitelist detections from the configuration as a list of strings, or an empty
     * list.
     *
     * @return a {@link List} of {@link String}s of the whitelist
     */
    public List<String> getWhitelistDetections() {
        List<String> whitelist = (List<String>) getConfigurationMap().get("whitelist_detections");

        return whitelist != null ? whitelist : new ArrayList<>();
    }

    /**
     * Returns whether to block applications before their analysis
     *
     * @return a {@link Boolean} whether to block applications before their analysis
     */
    public boolean isBlockAppsBeforeAnalysis() {
        Boolean blockAppsBeforeAnalysis = (Boolean) getConfigurationMap().get("block_apps_before_analysis");

        return blockAppsBeforeAnalysis != null ? blockAppsBeforeAnalysis : false;
    }

    /**
     * Returns whether to kill running malware
     *
     * @return a {@link Boolean} whether to kill running malware
     */
    public boolean isKillRunningMalware() {
        Boolean killRunningMalware = (Boolean) getConfigurationMap().get("kill_running_malware");

        return killRunningMalware != null ? killRunningMalware : false;
    }

    /**
     * Returns whether the given feature is listed among the additionally enabled features.
     */
    public boolean isFeatureEnabled(String featureName) {
        Boolean additionalFeatureEnabled = false;

        List additionalFeatureListEnabled = (List) getConfigurationMap()
                .get("additional_features_enabled");

        // The list elements are compared with equals, so names are case-sensitive.
        if (additionalFeatureListEnabled != null && additionalFeatureListEnabled.contains(featureName)) {
            additionalFeatureEnabled = true;
        }

        return additionalFeatureEnabled;
    }

    /**
     * Returns the minimal alert severity to block apps on
     *
     * @return {@link Alert.Severity} the minimal severity to block apps on
     */
    public Alert.Severity getBlockAppsMinimumSeverity() {
        String value = (String) getConfigurationMap().get("block_apps_minimum_severity");

        // valueOf is case-sensitive and throws IllegalArgumentException for a name that is not an
        // Alert.Severity constant.
        return value != null ? Alert.Severity.valueOf(value) : Alert.Severity.none;
    }

    /**
     * Builds the matcher used for corporate hotspot detection from the configured lists
     *
     * @param bssidDetectionOnly whether to build the matcher from the whole configured map
     * @return a {@link PermissionMatcher}
     */
    public PermissionMatcher getCorporateHotspots(boolean bssidDetectionOnly) {
        Map<String, List<String>> corporateHotspots = (Map<String, List<String>>) getConfigurationMap()
                .get("corporate_hotspots");

        if (corporateHotspots == null) {
            // With no configuration, both forms get empty inputs.
            return bssidDetectionOnly ? new PermissionMatcher(Collections.emptyMap())
                    : new PermissionMatcher(Collections.emptyList(), Collections.emptyList());
        }

        // The list form reads ssids and bssids separately; either one is null if the map lacks it.
        return bssidDetectionOnly ? new PermissionMatcher(corporateHotspots)
                : new PermissionMatcher(
                                corporateHotspots.get("ssids"),
                                corporateHotspots.get("bssids"));
    }


    /**
     * Returns whether to perform application reporting to AirWatch.
     *
     * @return whether to report to AirWatch
     */
    public boolean isAirwatchReportingEnabled() {
        Boolean value = (Boolean) getConfigurationMap().get("airwatch_reporting_enabled");

        return value != null ? value : false;
    }

    /**
     * Returns whether to remove the APK when its installation is blocked. Defaults to false
     *
     * @return {@link Boolean} whether to remove the APK
     */
    public boolean isRemoveApkWhenBlockedInstallation() {
        Boolean value = (Boolean) getConfigurationMap().get("remove_apk_when_blocked_installation");

        return value != null ? value : false;
    }

    /**
     * Returns whether hotspot probe check is cached
     *
     * @return a boolean
     */
    public boolean isCachedHotspotProbeCheck() {
        Boolean value = (Boolean) getConfigurationMap().get("cached_hotspot_probe_check");

        return value != null ? value : false;
    }

    /**
     * Returns whether cel info is enabled in the backend
     *
     * @return whether cel info is enabled in the backend
     */
    public boolean isCellInfoEnabled() {
        Boolean isCellInfoEnabled = (Boolean)getConfigurationMap().get("cell_info_enabled");
        return isCellInfoEnabled != null ? isCellInfoEnabled : false;
    }

    /**
     * Returns whether to delete harmful PC files.
     *
     * @return whether to delete harmful files flag
     */
    public boolean isDeleteHarmfulPcFiles(){
        Boolean deleteHarmfulPcFiles = (Boolean) getConfigurationMap().get("delete_harmful_pc_files");
        return deleteHarmfulPcFiles != null ? deleteHarmfulPcFiles : false;
    }

    /**
     * Returns the compliance aware flag.
     *
     * @return compliance aware flag
     */
    public boolean isComplianceAware(){
        Boolean complianceAwareFlag;
        complianceAwareFlag = (Boolean) getConfigurationMap().get("compliance_aware");
        return complianceAwareFlag != null ? complianceAwareFlag : false;

    }

    /**
     * Returns whether to batch app messages. Only an explicit true enables it.
     *
     * @return batch app messages flag
     */
    public boolean isBatchAppMessages() {
        Boolean batchAppMessages = (Boolean) getConfigurationMap().get("batch_app_messages");

        // Compared by identity. Autoboxing uses Boolean.valueOf, so a boxed true is the cached
        // Boolean.TRUE; null and false both give false.
        return batchAppMessages == Boolean.TRUE;
    }

    /**
     * Returns whether the stapler malware engine is on.
     *
     * @return the malware engine flag
     */
    public boolean isStaplerMalwareEngineOn() {
        Boolean batchAppMessages = (Boolean) getConfigurationMap().get("stapler_malware_engine_on");

        return batchAppMessages != null ? batchAppMessages : Boolean.valueOf(false);
    }

    /**
     * Returns the size of the batch of pending events. Defaults to 50.
     *
     * @return pending events batch length
     */
    public int getPendingEventsBatchLength() {
        // The long is narrowed to int, so values outside the int range wrap.
        return getLongValueOrDefault("pending_events_batch_length", 50L).intValue();
    }

    /**
     * Returns the organization Name.
     *
     * @return the org name
     */
    public String getOrganizationName() {
        return (String) getConfigurationMap().get("organization_name");
    }

    /**
     * Returns the organizational policies as a map of integer keys to their values
     *
     * @return the organizational policies
     */
    public HashMap<Integer, Object> getOrganizationalPolicies() {
        List<List<Object>> categoriesWithSeverities =
                (List<List<Object>>) getConfigurationMap().get("organizational_policies");

        if (categoriesWithSeverities == null) {
            // An absent key gives an empty list, so the result is an empty map.
            categoriesWithSeverities = new ArrayList<>(new ArrayList<>());
        }

        HashMap<Integer, Object> categorySeverities = new HashMap<>();

        for (List<Object> pair : categoriesWithSeverities) {
            // Each entry is a pair [code, value] whose Double code is truncated to int, e.g. [3.0,
            // "high"] maps 3 -> "high". A repeated code keeps the last value.
            categorySeverities.put(((Double)pair.get(0)).intValue(), pair.get(1));
        }

        return categorySeverities;
    }

    /**
     * Returns the categories configured to be blocked in Web Filtering.
     *
     * @return a map of Web Filtering categories and their names
     */
    public Map<String, String> getWebFilteringBlockedCategories() {
        Map<String, String> blockedCategories =
                (Map<String, String>) getConfigurationMap().get("web_filtering_blocked_categories");

        return blockedCategories != null ? blockedCategories : new HashMap<>();
    }

    /** Returns web filtering activation flag */
    public boolean isWebFilteringEnabled() {
        Boolean webFilteringEnabled = (Boolean) getConfigurationMap().get("web_filtering_enabled");
        return webFilteringEnabled == null ? false : webFilteringEnabled;
    }

    /**
     * Returns malware check interval, in milliseconds.
     * Defaults to an hour.
     *
     * @return interval, in milliseconds.
     */
    public long getMalwareCheckIntervalMillis() {
        // Uses the same sentinel and seconds as the IOC period, e.g. 120 -> 120,000 ms; the
        // default is 3,600,000 ms.
        long interval = getLongValueOrDefault("galrovio_malware_check_interval", Long.MIN_VALUE);
        if (interval != Long.MIN_VALUE){
            return 1000L * interval;
        } else {
            return 1000L * 60 * 60;
        }
    }

    /**
     * Returns the zero touch activation flag
     *
     * @return zero touch activation flag
     */
    public boolean isZeroTouchActivation(){
        Boolean zeroTouchActivation = (Boolean)getConfigurationMap().get("zero_touch_activation");
        return zeroTouchActivation !=null ? zeroTouchActivation : false;
    }

    /**
     * Returns malware kill interval. Defaults to -1.
     *
     * @return the interval
     */
    public long getMalwareKillInterval() {
        // Returns -1 when malware_kill_interval is absent.
        return getLongValueOrDefault("malware_kill_interval", -1L);
    }

    /**
     * A helper method that returns an long value from the configuration.
     * If not defined, returns the default Long value.
     *
     * @param prefKey    a preference key
     * @param defaultVal the default value to return
     * @return long, the value
     */
    public final Long getLongValueOrDefault(String prefKey, Long defaultVal) {
        Long interval;
        Object o = getConfigurationMap().get(prefKey);

        // A Gson Double is truncated by longValue, e.g. 12.9 -> 12. Any other non-null value must
        // be a Long, or the cast throws.
        if (o == null) {
            interval = defaultVal;
        } else if (o instanceof Double) {
            interval = ((Double) o).longValue();
        } else {
            interval = (Long)o;
        }

        return interval;
    }

    /**
     * A helper method that returns an integet value from the configuration.
     * If not defined, returns the default int value.
     *
     * @param prefKey    a preference key
     * @param defaultVal the default value to return
     * @return int, the value
     */
    public final int getIntValueOrDefault(String prefKey, int defaultVal) {
        Object o = getConfigurationMap().get(prefKey);

        // A Double is truncated, e.g. 7.8 -> 7. Any other non-null value must be an Integer, or
        // the cast throws.
        if (o == null) {
            return defaultVal;
        } else if (o instanceof Double) {
            return ((Double) o).intValue();
        } else {
            return ((Integer)o).intValue();
        }
    }

    /**
     * @return whether to send captive portal detection events. Defaults to true.
     */
    public boolean isSendCaptiveDetectionEvents() {
        Boolean sendCaptiveDetectionEvents = (Boolean)
                getConfigurationMap().get("send_captive_detection_events");

        return sendCaptiveDetectionEvents != null ? sendCaptiveDetectionEvents : true;
    }

    /**
     * Returns the enforcement port (gateway) as configured
     *
     * @return the port/integer
     */
    public int getEnforcementGatewayPort() {
        return getIntValueOrDefault("enforcement_gateway_port", 28346);
    }

    /**
     * Returns whether to scan SD card, when doing FS scan.
     * @return whether we should scan SD card when doing FS scan
     */
    public boolean isScanSdCardEnabled() {
        Boolean b = (Boolean)getConfigurationMap().get("scan_sd_card_enabled");

        return b != null ? b : false;
    }

    /**
     * Returns whether a non-empty customer ID is set in the WSS configuration.
     *
     * @return whether a customer id is configured
     */
    public boolean hasCustomerId() {
        String customerId = (String)getWssConfigValue("customer_id");
        // A missing value is treated like an empty one, so both return false.
        return !((customerId != null) ? customerId : "").isEmpty();
    }

    /**
     * Returns the LG AT&T server address, or a default one.
     * @return the server address
     */
    public String getLgAttServerAddress() {
        String lgAttServer = (String)getConfigurationMap().get("lg_att_server_address");

        return lgAttServer != null ? lgAttServer : "https://xdm.wireless.att.com:443/oma";
    }

    /**
     * Returns the admin level to acquire
     *
     * @return a {@link AdminLevel}
     */
    public AdminLevel getRequiredAdminLevel() {
        String adminLevel = (String)getConfigurationMap().get("require_admin_permissions");

        // Uppercased with Locale.ENGLISH so the match against constant names does not depend on
        // the device locale, e.g. "admin_only" -> ADMIN_ONLY. An unknown name makes valueOf throw
        // IllegalArgumentException.
        return adminLevel != null && !adminLevel.isEmpty()
                ? AdminLevel.valueOf(adminLevel.toUpperCase(Locale.ENGLISH)) : AdminLevel.NONE;
    }

    /**
     * Returns the Knox ELM key configured for the account
     *
     * @return a {@link String}
     */
    public String getKnoxElmKey() {
        return (String)getConfigurationMap().get("knox_elm_key");
    }

    /**
     * Returns a Uri builder for the management server Uri, as configured.
     *
     * @return a {@link Uri.Builder}
     */
    public Uri.Builder buildManagementUriBuilder() {
        // Parses the current preference on every call, so a changed URL takes effect at once.
        return Uri.parse(getManagementServerUrl()).buildUpon();
    }

    /**
     * Returns the login server URL, as configured in the app settings.
     *
     * @return the URL as {@link String}
     */
    public String getLoginServerUrl() {
        Context context = AppContext.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return  preferences.getString(
                "login_server_url",
                context.getResources().getString(R.string.default_login_server_url)
        );
    }

    /**
     * Returns whether a battery optimization opt-out is required.
     *
     * @return battery optimization opt-out flag
     */
    public boolean isRequireBatteryOptimizationOptout() {
        Boolean requireBatteryOptimizationOptoutFlag;
        requireBatteryOptimizationOptoutFlag =
                (Boolean) getConfigurationMap().get("require_battery_optimization_optout");
        // A missing flag counts as false.
        return (requireBatteryOptimizationOptoutFlag != null) && requireBatteryOptimizationOptoutFlag
                ? true : false;

    }

    /**
     * Returns the intensive mode flag.
     *
     * @return intensive mode flag
     */
    public boolean isIntensiveMode() {
        Boolean intensiveModeFlag = (Boolean) getConfigurationMap().get("intensive_mode");
        return (intensiveModeFlag != null) && intensiveModeFlag
                ? true : false;

    }

    /**
     * Returns whether to block corporate hotspot connection in case of non-compliance.
     *
     * @return BlockCorporateHotspotsWhenNoncompliant flag
     */
    public boolean isBlockCorporateHotspotsWhenNoncompliant() {
        Boolean policyCredentialsFlag =
                (Boolean) getConfigurationMap().get("block_corporate_hotspots_when_noncompliant");

        return policyCredentialsFlag != null ? policyCredentialsFlag : false;
    }

    /**
     * Returns whether all notifications should be hidden.
     *
     * @return hide all notifications flag
     */
    public boolean isHideAllNotifications() {
        Boolean hideAllNotifications = (Boolean) getConfigurationMap().get("hide_all_notifications");

        return hideAllNotifications != null ? hideAllNotifications : false;
    }

    /**
     * Returns whether the mobile clipboard listening is enabled.
     * @return clipboard listening flag
     */
    public boolean isClipboardWatchingEnabled() {
        Boolean clipboardWatchingEnabled = (Boolean) getConfigurationMap().get("clipboard_watching_enabled");

        return clipboardWatchingEnabled != null ? clipboardWatchingEnabled : false;
    }

    /**
     * Returns timeout for DNS check.
     * @return timeout
     */
    public int getDnsCheckTimeoutInMilliseconds() {
        return getIntValueOrDefault("dns_check_timeout_in_milliseconds", 5000);
    }

    /**
     * Returns whether the custom 'extra' field is provided in `certificate_get` response.
     *
     * @return  whether 'extra' is included in `certificate_get` response
     */
    public boolean isExtraFieldCertificateGetResponse() {
        final Boolean sendCertificateGetExtra =
            (Boolean)getConfigurationMap().get("extra_field_certificate_get_response");

        // Same identity check as isBatchAppMessages; null and false give false.
        return sendCertificateGetExtra == Boolean.TRUE;
    }

    /**
     * Returns SMS filtering flag.
     *
     * @return sms filter flag
     */
    public boolean isSmsFilterEnabled() {
        final Boolean isSmsFilterEnabled = (Boolean)getConfigurationMap()
                .get("sms_filter_enabled");

        return isSmsFilterEnabled != null ? isSmsFilterEnabled : false;
    }

    /**
     * Returns the policy for the given malware name.
     *
     * @param malwareName  malware name
     *
     * @return the malware policy
     */
    public String getMalwareInstallPolicy(final String malwareName) {
        final Map<String, String> loggingPolicies = (Map<String, String>)getConfigurationMap()
            .get("malware_install_policies");
        if (loggingPolicies != null && loggingPolicies.containsKey(malwareName)) {
            return loggingPolicies.get(malwareName);
        } else {
            return null;
        }
    }

    /**
     * Returns custom info screen items.
     *
     * @param key type field.
     *
     * @return custom info screen items.
     */
    public Object getCustomInformationValue(final String key) {
        final Map<String, Object> configurationMap = getConfigurationMap();
        // An empty map, including one from unreadable stored JSON, returns null at once.
        if (configurationMap.isEmpty()) {
            return null;
        }

        final Map<String, Object> customInfoSection = (Map<String, Object>)configurationMap
            .get("custom_information_page");
        if (customInfoSection == null) {
            return null;
        }

        // Null when the key is absent.
        return customInfoSection.get(key);
    }

    /**
     * Returns ARP spoof detection flag
     *
     * @return ARP spoof detection flag
     */
    public boolean shouldRunArpSpoofDetection() {
        Boolean arpSpoofDetectionFlag = (Boolean) getConfigurationMap().get("should_run_arp_spoof_detection");
        return arpSpoofDetectionFlag != null ? arpSpoofDetectionFlag : true;
    }
    /**
     * Returns a static app configuration parameter
     * @param key the key to search in the configuration map
     * @return the static app configuration parameter
     */
    public Object getStaticAppConfigurationValue(final String key){
        final Map<String, Object> configurationMap = getConfigurationMap();
        // An empty map, including one from unreadable stored JSON, returns null at once.
        if (configurationMap.isEmpty()) {
            return null;
        }

        final Map<String, Object> staticAppConfigSection = (Map<String, Object>) configurationMap
                .get("static_app_configuration");
        if (staticAppConfigSection == null) {
            return null;
        }

        return staticAppConfigSection.get(key);
    }

    /**
     * Returns whether the app is an Intune type
     *
     * @return whether the app is an Intune type
     */
    public boolean isIntuneType() {
        Boolean isIntuneType = (Boolean) getConfigurationMap().get("intune_type");
        return isIntuneType != null ? isIntuneType : false;
    }

    /** Returns the 'enabled' flag of the static app configuration. */
    public boolean isEnabled() {
        // Reads from static_app_configuration, not from the top level of the configuration.
        Boolean isEnabled = (Boolean) getStaticAppConfigurationValue("enabled");
        return isEnabled != null ? isEnabled : false;
    }

    /**
     * Save new configuration to the preferences.
     *
     * @param data parsed configuration json.
     */
    public void saveConfiguration(Map<String, Object> data) {
        final SharedPreferences prefs = getConfigPreferences();
        // All four values go through one editor, so they are committed together. apply() updates
        // the in-memory preferences at once, so the reparse after the cache reset sees the new
        // data. The timestamp is what isConfigNewerThan compares against the built-in dates.
        prefs.edit()
                .putString(
                        "application_configuration_data",
                        new Gson().toJson(data.get("configuration"))
                )
                .putString(
                        "application_properties_data",
                        new Gson().toJson(data.get("properties"))
                )
                .putString(
                        "application_configuration_hash",
                        (String)data.get("hash")
                )
                .putLong("last_configuration_update", System.currentTimeMillis())
                .apply();

        // After config update, it would be refetched
        synchronized(this) {
            // Cleared under the same monitor as getConfigurationMap, so a reader either finishes
            // with the old map or reparses the new JSON.
            configCache = null;
        }
    }

    /** Returns whether the configuration has been fetched before. */
    public boolean hasFetchedConfigurationOnce() {
        final SharedPreferences prefs = getConfigPreferences();
        // Seeded only once: the first call records whether configuration data is stored, and later
        // calls return the stored flag unchanged.
        if (!prefs.contains("configuration_fetched_for_the_first_time")) {
            prefs.edit().putBoolean(
                    "configuration_fetched_for_the_first_time",
                    getConfigPreferences().contains("application_configuration_data")
            ).apply();
        }

        return prefs.getBoolean("configuration_fetched_for_the_first_time", false);
    }

    /**
     * Runs after a configuration is applied. The first fetch starts a sync and sends the ready
     * action; later fetches send the updated action and report whether the SD card scan setting
     * changed.
     */
    public void restartScanService() {
        // On the first fetching mark it as done and start the sync task, otherwise update the preference.
        String localServiceAction = LocalService.configurationUpdatedAction;
        boolean didScanSettingsChange = false;

        if (!hasFetchedConfigurationOnce()) {
            // The flag is set before the task starts, so a repeated call takes the update path.
            getConfigPreferences()
                    .edit()
                    .putBoolean("configuration_fetched_for_the_first_time", true)
                    .apply();
            localServiceAction = LocalService.configurationReadyAction;
            // The task is an inner class of the provided handler; it runs on the shared thread
            // pool so the caller is not blocked.
            AsyncTask task = handlerProvider.get().new SyncHarmfulAppsTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            final SharedPreferences prefs = getConfigPreferences();
            // Flag indicating whether in the new configuration the 'scanSdCardEnabled' changed.
            final boolean storedScanSdCardEnabled = prefs.getBoolean("scan_sd_card_enabled", false);
            // Compared with the last stored value; a missing stored value counts as false.
            final boolean scanSdCardEnabled = this.isScanSdCardEnabled();
            final boolean scanSdCardChanged = storedScanSdCardEnabled != scanSdCardEnabled;
            if (scanSdCardChanged) {
                didScanSettingsChange = true;
            }

            // Store the 'scan sd card' setting in user settings.
            prefs.edit().putBoolean("scan_sd_card_enabled", scanSdCardEnabled).apply();
        }

        Context context = AppContext.getContext();

        // Update service configuration
        Intent svcUpdate = new Intent(context, LocalService.class);

        // Ask scan restart if scan path preferences changed.
        svcUpdate.putExtra("scan_sd_card_enabled", didScanSettingsChange);
        svcUpdate.setAction(localServiceAction);
        LocalService.startServiceSafely(context, svcUpdate);

        /**
         * In case dynamic certificates have been assigned during dynamic config - wipe them out
         * here, when a new config is fetched.
         */
        synchronized (settingsStore) {
            settingsStore.putObject("additional_pk_hash_list", null);
        }

        synchronized (settingsStore) {
            settingsStore.putObject("additional_certificate_hash_list", null);
        }
    }
}

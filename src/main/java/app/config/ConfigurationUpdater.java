/*
 * Starts a fetch of the remote application configuration when the stored configuration hash no
 * longer matches the caller's, and reacts to the fetched result. updateWithCallback picks one of
 * two request paths through the ConfigFetcher: a content request through the PolicyManager's
 * ServiceContext client when a customer ID is set, or a GET to the management configuration URL
 * otherwise. ConfigurationCallback receives the outcome. On success it snapshots earlier settings,
 * saves the new map, and compares old and new values to request permissions, switch protection,
 * report or withdraw vulnerability results, reset cached HTTP clients and download changed logos
 * through LogoDownloadTask. The updateInProgress flag is set by the updater and cleared by the
 * callback, which keeps a second fetch from starting while one is outstanding.
 */
package app.config;

import android.net.Uri;
import android.util.Pair;

import com.android.volley.Response;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.alerts_management.alerts.BadReputationFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.service.AirwatchDetectionService;

import app.common.AppContext;

import javax.inject.Provider;

import app.compliance.ComplianceManager;
import app.core.HttpClientFactory;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.FileReputationChecker;
import agent.policy.BootstrapCallback;
import agent.policy.LicenseKeyHandler;
import agent.policy.PolicyManager;
import agent.policy.ServiceContext;
import app.net.volley.TextRequest;
import app.notifications.PermissionNotifier;
import app.protection.ProtectionManager;
import app.protection.ProtectionStatus;
import app.protection.VpnHelper;
import app.security.detection.OsVulnerabilityCheck;
import app.security.detection.OsVulnerabilityManager;
import app.security.detection.VulnerabilityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationUpdater {

    public static final Logger logger = LoggerFactory.getLogger(ConfigurationUpdater.class);
    /**
     * Set before a fetch is dispatched and cleared by the callback's onSuccess or onFailure.
     * While it is set, further update requests return false without fetching.
     */
    public boolean updateInProgress;

    public Provider<ConfigFetcher> configProvider;
    public RemoteConfig settings;
    public VpnHelper protectionController;
    public ComplianceManager deviceState;
    public ProtectionManager eventLogger;
    public OsVulnerabilityManager policyManager;
    public HttpClientFactory sessionState;
    public SharedVarsCache appSettings;
    public PermissionNotifier permissionRequester;
    public FileReputationChecker alertManager;
    public SessionStore licenseStore;

    public ConfigurationUpdater(Provider<ConfigFetcher> configProvider, RemoteConfig settings,
                                ComplianceManager deviceState, ProtectionManager eventLogger,
                                OsVulnerabilityManager policyManager, HttpClientFactory sessionState,
                                SharedVarsCache appSettings, PermissionNotifier permissionRequester,
                                FileReputationChecker alertManager, SessionStore licenseStore,
                                VpnHelper protectionController) {
        this.configProvider = configProvider;
        this.settings = settings;
        this.deviceState = deviceState;
        this.eventLogger = eventLogger;
        this.policyManager = policyManager;
        this.sessionState = sessionState;
        this.appSettings = appSettings;
        this.permissionRequester = permissionRequester;
        this.alertManager = alertManager;
        this.licenseStore = licenseStore;
        this.protectionController = protectionController;
        updateInProgress = false;
    }

    /**
     * The callback has no listener, so the result is applied but not reported to anyone.
     */
    public boolean updateConfiguration(String lastConfigHash) {
        return updateWithCallback(lastConfigHash, new ConfigurationCallback());
    }

    public boolean updateConfigurationWithListener(String lastConfigHash, UpdateListener listener) {
        return updateWithCallback(lastConfigHash, new ConfigurationCallback(listener));
    }

    /**
     * Fetches only when the stored hash differs from lastConfigHash, or when no configuration was
     * ever fetched. Otherwise it only stamps the update time. Returns true only when a request was
     * sent, or its failure was reported to the callback at once.
     */
    public final boolean updateWithCallback(String lastConfigHash, ConfigFetcher.Callback callback) {
        if (updateInProgress) {
            logger.warn("Configuration is already being updated.");
            return false;
        }

        // A missing hash preference reads as the empty string, so it never equals a non-empty
        // lastConfigHash.
        String configHash = settings.getConfigPreferences()
                .getString("application_configuration_hash", "");

        // For example, a stored hash h1 and a lastConfigHash of h1 after a first successful fetch
        // skip the request and return false. A lastConfigHash of h2, or no fetch ever made, starts
        // one.
        if (!configHash.equals(lastConfigHash) || !settings.hasFetchedConfigurationOnce()) {
            logger.info("Updating Application Configuration");

            // back up the current Knox key to detect a newly received one
            String knoxLicenseKey = licenseStore.getKnoxLicenseKey();
            // The current key, possibly null, is saved under the preference that onSuccess reads
            // back. A null there lets any key present after saving count as newly received.
            licenseStore.preferences.edit().putString("previousKnoxLicenseKey", knoxLicenseKey).apply();

            ConfigFetcher fetcher = configProvider.get();
            fetcher.callback = callback;
            // Set before dispatching, as a failure reported at once clears it.
            updateInProgress = true;

            // With a customer ID, the request goes through the fetcher's PolicyManager, which gets
            // the same callback, and the reply is handed to a BootstrapCallback wrapping a
            // LicenseKeyHandler. Without a region server, no request is sent and onFailure runs at
            // once, which for a ConfigurationCallback clears updateInProgress; the method still
            // returns true.
            if (fetcher.configWriter.hasCustomerId()) {
                PolicyManager contentManager = fetcher.resultStorage;
                contentManager.callback = fetcher.callback;
                ServiceContext contentClient = contentManager.context;
                LicenseKeyHandler contentListener = new LicenseKeyHandler(contentManager);
                if (contentClient.settings.getRegionServer() == null) {
                    ServiceContext.logger.error("attempt to retrieve content setting without R3 server");
                    ((ConfigFetchListeners.Listener) fetcher.callback).onFailure(AppContext.getContext().getString(R.string.generic_connection_error));
                } else {
                    String path = String.format("/v2/ses_mobile/content?type=%s&deviceid=%s", "knoxprod",
                            contentClient.settings.getDeviceId());
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json");
                    headers.put("Content-Type", "application/json");
                    ServiceContext.logger.info("reading content {} from ICDM", "knoxprod");
                    contentClient.client.sendGet(path, headers, new BootstrapCallback(contentClient, contentListener));
                }
            } else {
                // Without a customer ID, the URL is the management base URI plus a path and the
                // device token as a query parameter. The path comes from url_configuration in the
                // current configuration, or is the default path when that key is absent.
                DeviceDiagnostics urlBuilder = fetcher.appConstants;
                String configuredPath = (String) fetcher.configuration.getConfigurationMap().get("url_configuration");
                String path = configuredPath == null ? "api/app/v1/configuration" : configuredPath;
                Pair[] params = {Pair.create("device_token", fetcher.configWriter.getDeviceToken())};
                Uri.Builder builder = urlBuilder.config.buildManagementUriBuilder();
                urlBuilder.appendPathAndQuery(builder, path, params);
                String url = builder.build().toString();
                Response.Listener<String> responseListener = response -> fetcher.onConfigurationResponse(response);
                Response.ErrorListener errorListener = error -> fetcher.onConfigurationError(error);
                // Volley method 0 is GET. The request is queued on the pinned client, and its
                // response and error go to the fetcher's handlers.
                TextRequest request = new TextRequest(0, url, responseListener, errorListener);
                fetcher.requestQueue.getPinnedClient().addRequest(request, 60000);
            }

            return true;
        }

        // configuration unchanged, only record the update time.
        settings.getConfigPreferences().edit().putLong("last_configuration_update", System.currentTimeMillis()).apply();
        return false;
    }

    /**
     * Receives the outcome of one update: onSuccess after the configuration is saved and any logo
     * downloads have finished, or onError with the failure message.
     */
    public interface UpdateListener {
        void onSuccess();

        void onError(CharSequence errorMessage);
    }

    /**
     * Describes one logo to download: the source URL, the app-private file name to write it to,
     * and the preference key under which the URL is stored once the download succeeds.
     * addChangedLogo compares against that stored URL next time.
     */
    public static class LogoRequest {
        public String url;
        public String fileName;
        public String prefKey;

        public LogoRequest(String url, String fileName, String prefKey) {
            this.url = url;
            this.fileName = fileName;
            this.prefKey = prefKey;
        }
    }

    /**
     * Inner class, so it can clear the updater's updateInProgress and use its settings and
     * collaborators. The optional listener is told the result once.
     */
    public class ConfigurationCallback implements ConfigFetchListeners.Listener {

        public UpdateListener listener = null;

        public ConfigurationCallback() {

        }

        public ConfigurationCallback(UpdateListener listener) {
            this.listener = listener;
        }

        /**
         * Queues a download only when the configured URL is non-null and differs from the last
         * successfully downloaded URL stored under lastUrlPrefKey, which is empty when never
         * stored. For example, a stored URL equal to currentUrl adds nothing, while a first-time
         * URL is added with the file name from fileNameResource.
         */
        public final void addChangedLogo(ArrayList<LogoRequest> requests, String lastUrlPrefKey, String currentUrl, int fileNameResource) {
            String lastUrl = settings.getConfigPreferences().getString(lastUrlPrefKey, "");
            if (currentUrl != null && !currentUrl.equals(lastUrl)) {
                String fileName = AppContext.getContext().getString(fileNameResource);
                requests.add(new LogoRequest(currentUrl, fileName, lastUrlPrefKey));
            }
        }

        /**
         * Called when the application configuration has been fetched successfully
         */
        @Override
        public void onSuccess(Map<String, Object> configurationMap) {
            // save old configurations to know what's new
            String vpnConfiguration = settings.getVpnConfiguration();
            RemoteConfig.AdminLevel adminConfiguration = settings.getRequiredAdminLevel();
            String previousKnoxKey = licenseStore.preferences.getString("previousKnoxLicenseKey", null);
            boolean oldAirwatchReporting = settings.isAirwatchReportingEnabled();
            String previousServerUrl = settings.getServerUrl();
            boolean wasEnrolled = settings.hasCustomerId();

            // Every value read above must be taken before this save, and every comparison below
            // after it. updateInProgress is cleared right after saving, so a new update may start
            // while the rest of this method runs.
            settings.saveConfiguration(configurationMap);
            updateInProgress = false;

            // Acts only when enrollment flipped. Newly enrolled enables protection, but only if
            // checkVpnPermission(true) returns true; newly unenrolled resets the protection status
            // to NOT_SET.
            if (wasEnrolled != settings.hasCustomerId()) {
                if (settings.hasCustomerId()) {
                    //I was activated!
                    if (protectionController.checkVpnPermission(true))
                        protectionController.setProtectionStatus(ProtectionStatus.PROTECTION_ENABLED, false);
                } else {
                    //I was deactivated
                    protectionController.setProtectionStatus(ProtectionStatus.NOT_SET, true);
                }
            }

            // If VPN configurations are new and VPN is mandatory, we ask for permissions
            if (vpnConfiguration == null &&
                    settings.getVpnConfiguration() != null &&
                    settings.isEnabledByKey("mandatory_vpn")) {
                logger.trace("I just got VPN config, requesting permissions");
                permissionRequester.requestVpnPermission();
            }

            // If ADMIN configurations are new and are other than None, we ask for permissions
            if (settings.getRequiredAdminLevel() != RemoteConfig.AdminLevel.NONE) {
                // For example, NONE before and a non-NONE level now requests admin permission, as
                // does a change between two non-NONE levels. The same level twice requests
                // nothing.
                if (adminConfiguration == RemoteConfig.AdminLevel.NONE ||
                        settings.getRequiredAdminLevel() != adminConfiguration) {
                    logger.trace("I just got ADMIN config, requesting permissions");
                    permissionRequester.requestAdminPermission();
                }
            }

            // If KNOX keys are new, we ask for permission
            if (previousKnoxKey == null && (licenseStore.getKnoxLicenseKey() != null ||
                    settings.getKnoxElmKey() != null)) {
                logger.trace("I just got KNOX config, requesting permissions");
                // Requested only when no previous key was saved and either the stored licence key
                // or the ELM key from settings is now set.
                permissionRequester.requestKnoxLicense();
            }

            // If we switched on/off the AW reporting, re-evaluate OS vulnerabilities.
            if (settings.isAirwatchReportingEnabled() ^ oldAirwatchReporting) {
                // The XOR above is true only when the reporting setting changed. Turning it on
                // reports each available check's last result, with a missing result or a null
                // detected value reported as not detected. Turning it off clears each check's
                // report by ID. Checks that getCheck cannot supply are skipped in both branches,
                // and a single detection broadcast follows either branch.
                if (!oldAirwatchReporting) {
                    // report the last known result of every check
                    for (Class checkClass : OsVulnerabilityManager.checkClasses) {
                        VulnerabilityInfo check = policyManager.getCheck(checkClass);
                        if (check == null) {
                            continue;
                        }
                        OsVulnerabilityManager.CheckResult lastResult = policyManager.getLastResult(check);
                        policyManager.report(check, lastResult != null && Boolean.TRUE.equals(lastResult.detected));
                    }
                } else {
                    // withdraw the reports of every check
                    for (Class checkClass : OsVulnerabilityManager.checkClasses) {
                        OsVulnerabilityCheck check = policyManager.getCheck(checkClass);
                        if (check == null) {
                            continue;
                        }
                        policyManager.reporter.clearReport(check.getId());
                    }
                }
                AirwatchDetectionService.broadcastThreatDetected();
            }

            // Save the timespan for the recently created apps check (10 minutes by default).
            int createdCheckTimespan = settings.getIntValueOrDefault("galrovio_app_created_check_timespan_minutes", 10);
            // The value is written while holding appSettings' monitor, so other code synchronizing
            // on that object does not see it mid-write.
            synchronized (appSettings) {
                appSettings.putInt2("galrovio_app_created_check_timespan_minutes", createdCheckTimespan);
            }

            // Reset cached clients
            synchronized (sessionState) {
                // All three cached clients are cleared inside one block on sessionState, so code
                // synchronizing on the same object sees either none or all of them reset.
                sessionState.proxyClient = null;
                sessionState.pinnedClient = null;
                sessionState.noProxyClient = null;
            }

            enableServicesAccordingToNewConfiguration();

            //Download organization and custom page logos if necessary
            ArrayList<LogoRequest> logoRequest = new ArrayList<>();
            settings.configCache = null;
            Boolean enabled = (Boolean) settings.getCustomInformationValue("enabled");
            // A missing enabled value counts as false, so no custom page logo is considered.
            if (enabled != null ? enabled : false) {
                //in case that custom page is enabled
                String lastUrl = (String) settings.getCustomInformationValue("logo_url");
                addChangedLogo(logoRequest, "organization_log_custom_page_last_url", lastUrl, R.string.organization_logo_custom_page);
            }
            if (settings.isEnabled()) {
                String lastUrl = (String) settings.getStaticAppConfigurationValue("logo_url");
                addChangedLogo(logoRequest, "organization_log_last_url", lastUrl, R.string.organization_logo);
            }

            // The listener call and the scan service restart happen exactly once either way: here
            // when no logo changed, otherwise in LogoDownloadTask.onPostExecute after the
            // downloads.
            if (logoRequest.isEmpty()) {
                settings.restartScanService();
                if (listener != null)
                    listener.onSuccess();
            } else {
                new LogoDownloadTask(listener, settings).execute(logoRequest.toArray(new LogoRequest[logoRequest.size()]));
            }

            // Each bad-reputation alert from the alert sender is cast to BadReputationFileAlert
            // and asked to remove its file.
            if (settings.isDeleteHarmfulPcFiles()) {
                ArrayList<Alert> badReputationFileAlerts =
                        (ArrayList<Alert>) (ArrayList) alertManager.alertSender.getBadReputationFileAlerts();
                for (Alert alert : badReputationFileAlerts) {
                    ((BadReputationFileAlert) alert).removeFile();
                }
            }

            String serverUrl = settings.getServerUrl();
            if (serverUrl != null && !serverUrl.isEmpty()) {
                // For example, no previous URL and a new non-empty one, or a previous URL
                // different from the new one, pass the new URL to setServerUrls with null as the
                // second argument. An unchanged URL, or an empty or null new one, changes nothing.
                boolean noSavedUrl = previousServerUrl == null;
                boolean isUrlChanged = previousServerUrl != null && !previousServerUrl.equals(settings.getServerUrl());

                // check for fetched urls update
                if (noSavedUrl || isUrlChanged) {
                    licenseStore.setServerUrls(serverUrl, null);
                }
            }
        }

        /**
         * With web filtering off and no customer ID, XNDC protection is stopped and the device's
         * compliance picks the follow-up: non-compliant starts ComplianceSrp, while compliant only
         * updates protection. Any other combination starts XNDC.
         */
        private void enableServicesAccordingToNewConfiguration() {
            // Disable web filter if necessary.
            if (!settings.isWebFilteringEnabled() &&
                    !settings.hasCustomerId()) {
                eventLogger.stopProtection(ProtectionManager.ProtectionType.XNDC, "ConfigurationUpdater - configurationFetchingSuccessful");

                if (!deviceState.isCompliant()) {
                    eventLogger.startProtection(ProtectionManager.ProtectionType.ComplianceSrp, "ConfigurationUpdater - configurationFetchingSuccessful");
                } else {
                    eventLogger.updateProtection("ConfigurationUpdater - configurationFetchingSuccessful");
                }
            } else {
                eventLogger.startProtection(ProtectionManager.ProtectionType.XNDC, "ConfigurationUpdater - configurationFetchingSuccessful");
            }
        }

        @Override
        public void onFailure(CharSequence errorMessage) {
            // Clearing the flag lets the next updateWithCallback call fetch again; the listener,
            // if any, gets the message.
            updateInProgress = false;
            if (listener != null)
                listener.onError(errorMessage);
        }
    }

}

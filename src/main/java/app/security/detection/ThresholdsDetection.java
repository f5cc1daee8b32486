/*
 * Sends device, OS and app version details to a server endpoint and turns the reply into app
 * upgrade, OS upgrade and risky hosts file alerts. startCheck may end the check at once. Otherwise
 * bindInitiator runs the local hosts-file hash check, then either skips the request because a
 * recent success is cached or sends it through the pinned HTTP client. onResponse and onError both
 * finish with reporter.handleResult. Only onResponse stamps last_successful_threshold_detection,
 * the value the skip rule reads.
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.collect.Lists;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galrovio.galrovio.alerts_management.alerts.AppUpgradeRequiredAlert;
import com.galrovio.galrovio.alerts_management.alerts.OSUpgradeRequiredAlert;
import com.galrovio.galrovio.alerts_management.alerts.RiskyHostsFileAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.net.volley.JsonRequest;
import app.core.ActivityLifecycleTracker;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.network.probe.PendingEvent;
import app.detection.download.DeviceInfo;

import java.io.File;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThresholdsDetection extends StateCheck {

    public static final Logger LOG = LoggerFactory.getLogger(ThresholdsDetection.class);
    /**
     * Set by startCheck; the value "remote" bypasses the cache-based skip in bindInitiator.
     */
    public String trigger;

    @Override
    public String getCheckName() {
        return null;
    }

    @Override
    public VulnerabilityAlert getAlert() {
        return null;
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new AppUpgradeRequiredAlert(),
            new OSUpgradeRequiredAlert(),
            new RiskyHostsFileAlert()
        });
    }

    @Override
    public void startCheck(DetectionContext context, String trigger) {
        this.trigger = trigger;

        // With a customer id, the check is handed back as finished without any request or
        // hosts-file check.
        if (this.context.sessionStore.hasCustomerId()) {
            LOG.info("ThresholdsDetection skipped for SES Mobile");
            context.handleResult(this);
            return;
        }

        bindInitiator(context);
    }

    @Override
    public synchronized void bindInitiator(DetectionContext context) {
        setReporter(context);

        RemoteConfig remoteConfig = this.context.remoteConfig;

        // Runs before the skip test, so the hosts-file check happens on every run even when the
        // request is skipped.
        checkHostsFile();

        // Skip if the last successful detection is within the configured cache time
        SharedVarsCache sharedVarsCache = this.context.sharedVarsCache;
        Date lastThresholdDetection;
        synchronized (sharedVarsCache) {
            lastThresholdDetection = sharedVarsCache.getDate("last_successful_threshold_detection");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Moves the calendar back by the cache time in hours, narrowed to int. With the default
        // 24, the cutoff is 24 hours before now.
        calendar.add(Calendar.HOUR, -remoteConfig.getLongValueOrDefault("threshold_detection_cache_time", 24L).intValue());
        boolean intensiveMode = remoteConfig.isIntensiveMode();
        // Skips only when every condition holds. Example: last success 10 hours ago, cache 24, app
        // in background, not remote, not intensive, so the request is skipped. In foreground it
        // always runs.
        if (!(trigger != null && trigger.equals("remote")) &&
                ActivityLifecycleTracker.isInBackground() &&
                lastThresholdDetection != null &&
                lastThresholdDetection.after(calendar.getTime()) &&
                !intensiveMode
        ) {
            LOG.info("Last ThresholdsDetection was at {}, skipping it for now", lastThresholdDetection.getTime());
            reporter.handleResult(this);
            return;
        }

        String deviceToken = this.context.sessionStore.getDeviceToken();
        String productName = this.context.getCheckProvider().getDeviceModelName();
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = DeviceInfo.getAppVersion(AppContext.getContext()).versionName;
        String buildVersion = String.valueOf(DeviceInfo.getAppVersion(AppContext.getContext()).versionCode);
        String bootloader = Build.BOOTLOADER;

        List<Pair<String, String>> paramList = Arrays.asList(
            Pair.create("device_token", deviceToken),
            Pair.create("product_name", productName),
            Pair.create("os_version", osVersion),
            Pair.create("app_version", appVersion),
            Pair.create("app_build_version", buildVersion),
            Pair.create("bootloader", bootloader)
        );

        DeviceDiagnostics deviceDiagnostics = this.context.deviceDiagnostics;
        String configuredUrl = (String) this.context.remoteConfig.getConfigurationMap().get("url_thresholds_detection");
        // Used when remote config has no url_thresholds_detection; the path is appended to the
        // management URI with the query pairs.
        String urlThresholdsDetection = configuredUrl == null ? "api/app/v1/thresholds_detection" : configuredUrl;
        Pair[] pairs = paramList.toArray(new Pair[paramList.size()]);
        Uri.Builder builder = deviceDiagnostics.apiConfig.buildManagementUriBuilder();
        deviceDiagnostics.addPathAndParams(builder, urlThresholdsDetection, pairs);
        Uri uri = builder.build();

        JsonRequest request = new JsonRequest(uri.toString(),
                null,
                response -> {
                    onResponse(response);
                },
                error -> {
                    onError(error);
                });
        // Asynchronous: the result arrives later through onResponse or onError, each of which ends
        // the check.
        this.context.httpClientFactory.getPinnedClient().addRequest(request, 60*1000);
    }

    /**
     * Hashes the configured hosts file and queues a HOSTS_FILE_CHANGED event when the hash differs
     * from the last stored one and no whitelist entry matches.
     */
    public void checkHostsFile() {
        String path = this.context.remoteConfig.getAndroidHostsFilePath();

        // Dismiss existing alert in case of invalid path
        if (path == null || path.isEmpty()) {
            // The existing alert is dismissed, but execution continues to the hash step below.
            this.context.alertManager.dismissAlert(this.context.alertFactory.createRiskyHostsFileAlert());
        }

        // Read persisted hash
        SharedVarsCache sharedVarsCache = this.context.sharedVarsCache;
        String oldPathHash;
        synchronized (sharedVarsCache) {
            // Defaults to empty, so the first run that can hash the file always counts as a
            // change.
            oldPathHash = sharedVarsCache.getStringOrDefault("last_hosts_file_hash", "");
        }

        // Calculate new hash
        String newPathHash = null;
        try {
            File file = new File(path);
            // Stored right away, before the comparison, so the next run compares against this hash
            // even if no event is queued.
            newPathHash = this.context.deviceDiagnostics.sha1Of(file);
            SharedVarsCache hashCache = this.context.sharedVarsCache;
            synchronized (hashCache) {
                hashCache.putString2("last_hosts_file_hash", newPathHash);
            }
        } catch (Exception e) {
            LOG.error("Unable to calculate hash for hosts file: {}", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        boolean shouldCreateEvent = false;

        // If calculation succeeded and there is a change
        if (newPathHash != null && !newPathHash.isEmpty() && !oldPathHash.equals(newPathHash)) {
            shouldCreateEvent = true;

            // Unless the file is whitelisted
            AlertManager alertManager = this.context.alertManager;
            List<RiskyHostsFileAlert> existingRiskyHostsFileAlerts = alertManager.getAlertsOfType(RiskyHostsFileAlert.class);
            // The whitelist is checked only when no RiskyHostsFileAlert is active; while one is,
            // any hash change raises the event.
            if (!(existingRiskyHostsFileAlerts.size() > 0)) {
                List<String> whiteList = (List<String>) this.context.remoteConfig.getConfigurationMap().get("android_hosts_file_whitelisted_hashes");
                if (whiteList == null) {
                    whiteList = new ArrayList<>();
                }

                String finalNewPathHash = newPathHash;
                for (String whiteListHash : whiteList) {
                    if (whiteListHash.equals(finalNewPathHash)) {
                        shouldCreateEvent = false;
                        break;
                    }
                }
            }
        }

        if (shouldCreateEvent) {
            LOG.info("HOSTS_FILE_CHANGED fired");
            HashMap<String, Serializable> eventData = this.context.pendingEventsManager.buildEventMap("HOSTS_FILE_CHANGED");
            // The path is read again from config rather than taken from the local variable.
            eventData.put("path", this.context.remoteConfig.getAndroidHostsFilePath());
            this.context.pendingEventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.OsVuln, eventData));
        }
    }

    /**
     * Errors are only sorted for logging, and all of them end the check the same way. No success
     * timestamp is written, so the next background run is not skipped by the cache rule.
     */
    public final void onError(VolleyError error) {
        LOG.warn("Thresholds check failed with error: {}", error.getClass().getName());
        if (error instanceof NoConnectionError && error.getCause() instanceof UnknownHostException) {
            LOG.warn("Threshold check couldn't connect to host: {}", error.getCause().getMessage());
        } else if (error instanceof TimeoutError) {
            LOG.warn("Thresholds check timed out");
        } else {
            LOG.error("Unknown error", error);
        }

        reporter.handleResult(this);
    }

    /**
     * Applies each server flag by adding or dismissing its alert, then records the time of
     * success.
     */
    public final void onResponse(JSONObject response) {
        LOG.debug("Got thresholds result {}", response);

        String toOSVersion = null;
        String toOSSecurityPatch = null;
        boolean shouldUpdateApp = false;
        boolean shouldUpdateAndroid = false;
        boolean isRiskyHostsFile = false;

        try {
            // getBoolean throws on a missing or non-boolean key and stops the reads there. Flags
            // already read keep their values and the rest stay false or null; optString gives ""
            // for a missing key.
            shouldUpdateApp = response.getBoolean("should_update_app");
            shouldUpdateAndroid = response.getBoolean("should_update_android");
            toOSVersion = response.optString("to_version");
            toOSSecurityPatch = response.optString("to_security_patch");
            isRiskyHostsFile = response.getBoolean("risky_hosts_file");
        } catch (JSONException e) {
            LOG.error("Failed to get data from response", e);
        }

        AlertManager alertManager = this.context.alertManager;
        AlertFactory alertFactory = this.context.alertFactory;

        // App version status
        if (shouldUpdateApp) {
            LOG.info("Outdated app version detected");
            alertManager.addAlert(alertFactory.createAppUpgradeRequiredAlert());
        } else {
            LOG.info("The app is up to date");
            alertManager.dismissAlert(alertFactory.createAppUpgradeRequiredAlert());
        }

        // OS version status
        if (shouldUpdateAndroid) {
            LOG.info("OS upgrade is available");
            // Built directly so it can carry the target version and patch; the injector is set by
            // hand, as the factory is not used here.
            AbstractAlert alert = new OSUpgradeRequiredAlert(toOSVersion, toOSSecurityPatch);
            alert.setInjector(alertFactory.injector);
            alertManager.addAlert(alert);
        } else {
            LOG.info("The OS of the device is up to date");
            AbstractAlert alert = new OSUpgradeRequiredAlert();
            alert.setInjector(alertFactory.injector);
            alertManager.dismissAlert(alert);
        }

        // Risky host file status
        if (isRiskyHostsFile) {
            LOG.info("Risky hosts file detected");
            alertManager.addAlert(alertFactory.createRiskyHostsFileAlert());
        } else {
            LOG.info("Hosts file not risky");
            alertManager.dismissAlert(alertFactory.createRiskyHostsFileAlert());
        }

        // Written even after a parse failure, because the catch above does not return.
        SharedVarsCache sharedVarsCache = this.context.sharedVarsCache;
        Date now = new Date();
        synchronized (sharedVarsCache) {
            sharedVarsCache.putDate("last_successful_threshold_detection", now);
        }

        reporter.handleResult(this);
    }
}

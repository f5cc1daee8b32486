/*
 * Fetches server-defined custom alerts for this device and syncs them into the alert manager.
 * runDetections passes the trigger to setMode, which stores it as the detection mode and calls
 * startDetection only when the user is logged in. Unless the mode is "remote", startDetection
 * first requires the enabled flag and, while the app is in the background, an elapsed check
 * interval. It then asks the detection state manager to check suspended incidents.
 * performDetection requests the alerts with the device token, applies additions and dismissals,
 * removes custom alerts the server no longer lists, and records the detection time.
 */
package app.security.detection;

import app.net.volley.JsonRequest;
import android.net.Uri;
import android.util.Pair;

import com.galrovio.galrovio.alerts_management.alerts.CustomAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.security_checks.AbstractDetectionManager;

import app.core.ActivityLifecycleTracker;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.detection.download.SuspendedIncidentsChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomAlertsDetectionManager extends AbstractDetectionManager {
    public static final Logger logger = LoggerFactory.getLogger(CustomAlertsDetectionManager.class);

    public AlertManager alertManager;
    public HttpClientFactory requestQueue;
    public AlertFactory alertFactory;
    public SessionStore deviceInfo;

    /**
     * Set by setMode; only the exact value "remote" bypasses the enabled flag and interval checks
     * in startDetection, while null or any other value applies them.
     */
    public String detectionMode;

    /**
     * The single alert type that performDetection checks against suspended incidents to decide
     * whether to skip the request.
     */
    public static final List<AbstractThreatAlert> alertTypes = Collections.<AbstractThreatAlert>singletonList(new CustomAlert());

    public CustomAlertsDetectionManager(AlertManager aAlertManager, HttpClientFactory aRequestQueue, AlertFactory aAlertFactory, RemoteConfig aPreferences, SessionStore aDeviceInfo, DeviceDiagnostics broadcaster, SharedVarsCache config, SuspendedIncidentsChecker suspendedIncidentsChecker) {
        super(broadcaster, aPreferences, config, suspendedIncidentsChecker);

        alertManager = aAlertManager;
        requestQueue = aRequestQueue;
        alertFactory = aAlertFactory;
        deviceInfo = aDeviceInfo;
    }

    @Override
    public void applyState(AbstractDetectionManager.DetectionState state) {}

    @Override
    public void applySeverity(Alert.Severity newSeverity) {}

    /**
     * When logged out this returns before touching detectionMode, so the previous mode stays and
     * no detection starts.
     */
    public synchronized void setMode(DetectionCallback aCallback, String aMode) {
        if (!deviceInfo.isLoggedIn()) {
            return;
        }

        detectionMode = aMode;
        startDetection(aCallback);
    }

    /**
     * Removes all custom alerts that are not in the list of received alert
     * IDs
     */
    public final void removeStaleCustomAlerts(List<String> aActiveAlertIDs) {
        ArrayList<Alert> toDismiss;

        // The loop over getAlerts() runs under the manager's lock and only collects custom-family
        // alerts; the dismissals afterwards work from this copied list.
        synchronized (alertManager) {
            List<Alert> activeAlerts = alertManager.getAlerts();
            toDismiss = new ArrayList<>();
            for (Alert a : activeAlerts) {
                if (Alert.AlertFamily.Custom.equals(a.getAlertFamily())) {
                    toDismiss.add(a);
                }
            }
        }

        for (Alert a : toDismiss) {
            // Only undismissed server alerts are in the ID list, so an empty list dismisses every
            // custom alert currently held.
            if ( ! aActiveAlertIDs.contains(a.getUid())) {
                alertManager.dismissAlert(a);
            }
        }
    }

    @Override
    public void performDetection(Map<String, Object> result) {
        // A match on the custom alert type stops the detection before any network request is
        // built.
        if ( detectionStateManager.matchesSuspendedIncidents(alertTypes)) {
            logger.info("Custom alerts detection is disabled");
            return;
        }

        List<Pair<String, String>> params = Arrays.asList(
                Pair.create("device_token", deviceInfo.getDeviceToken())
        );

        String urlKey = "url_custom_alerts";
        String defaultUrl = "api/app/v1/check_custom_alerts";
        String configuredUrl = (String) preferences.getConfigurationMap().get(urlKey);
        // A configured "url_custom_alerts" value overrides the default path; a missing or null
        // entry falls back to the default.
        String path = configuredUrl == null ? defaultUrl : configuredUrl;
        Uri uri = broadcaster.buildUrl(path, params.toArray(new Pair[params.size()]));

        JsonRequest req = new JsonRequest(uri.toString(),
                null,
                response -> {
                    logger.debug("Got custom alerts result {}", response);

                    ArrayList<String> receivedAlertIDs = new ArrayList<>();
                    try {
                        JSONArray alerts = response.getJSONArray("alerts");
                        for (int i = 0; i < alerts.length(); ++i) {
                            JSONObject next = alerts.optJSONObject(i);
                            // published_at is in seconds and Date needs milliseconds, so
                            // 1700000000 becomes 1700000000000.
                            Date publishedAt = new Date(next.getLong("published_at") * 1000);
                            CustomAlert a = alertFactory.createCustomAlert(next.getString("id"), next.getString("title"),
                                    next.getString("subtitle"), next.getString("body"), publishedAt);

                            long dismissTimestamp = next.getLong("dismissed_at");
                            // Zero marks an alert that is still active: it is added and its uid
                            // kept so stale removal spares it. Any other value is a dismissal time
                            // in seconds, and the alert is dismissed at that moment.
                            if (dismissTimestamp == 0) {
                                alertManager.addAlert(a);
                                receivedAlertIDs.add(a.getUid());
                            } else  {
                                Date dismissed = new Date(next.getLong("dismissed_at") * 1000);
                                alertManager.dismissAlertAt(a, dismissed);
                            }
                        }

                        // Runs only when every entry parsed; a JSONException on one entry skips
                        // stale removal, although the entries before it were already applied.
                        removeStaleCustomAlerts(receivedAlertIDs);
                    } catch (JSONException e) {
                        logger.error("Failed to get data from response", e);
                    }

                    // Placed outside the try, so the time is stamped even after a parse failure;
                    // the error callback never stamps it.
                    config.setLastSuccessfulThresholdDetection(new Date());
                },
                error -> {
                    logger.warn("Custom alerts check failed with error: {}", error.getClass().getName());
                });

        int timeout = 60000;
        requestQueue.getPinnedClient().addRequest(req, timeout);
    }

    /**
     * Runs a custom alerts detection for the given trigger, which becomes the detection mode.
     */
    public void runDetections(DetectionCallback callback, String trigger) throws DetectionManagerException {
        setMode(callback, trigger);
    }

    public void startDetection(DetectionCallback callback) {
        onDetectionsStarting(callback);

        logger.trace("Checking for custom alerts");

        // In remote mode the enabled flag and the interval are not checked, and detection proceeds
        // straight to the suspended-incidents check.
        if (detectionMode != null && detectionMode.equals("remote")) {
            // When in remote mode we don't want to decide on what is happening locally - we do
            // as we are told!
        } else {
            Boolean configResult = (Boolean) preferences.getConfigurationMap().get("custom_alerts_enabled");
            // A missing flag counts as disabled.
            boolean iosCheckEnabled = configResult != null ? configResult : false;
            if (!iosCheckEnabled) {
                logger.info("Aborting custom alerts detections, since custom alerts configuration is not enabled");
                return;
            }

            Date lastCustomAlertsChecked;
            synchronized (config)  {
                lastCustomAlertsChecked = config.getDate("last_successful_threshold_detection");
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Moves the calendar back by the interval in hours, default 24, giving a cutoff of 24
            // hours before now.
            calendar.add(Calendar.HOUR, - this.preferences.getLongValueOrDefault("galrovio_custom_alerts_check_interval",
                    24L).intValue());

            // The interval only limits checks while the app is in the background; in the
            // foreground, or with no recorded check, detection always continues.
            if (ActivityLifecycleTracker.isInBackground() && lastCustomAlertsChecked != null && lastCustomAlertsChecked.after(calendar.getTime())) {
                logger.info("Last custom alerts detection was at {}, skipping it for now", lastCustomAlertsChecked.getTime());
                return;
            }
        }

        this.detectionStateManager.checkSuspendedIncidents(this);
    }
}

/*
 * Decides whether a blocking session may start and which installed apps it should block, starts
 * and stops SrpService through intents, and reports blocked resources to a server. The current
 * mode depends on two facts together: whether SrpService appears among the running services, and
 * the activation key stored in settings, which startSrp writes and stopSrp clears. Many methods
 * lock this object, and several settings reads and writes are wrapped in synchronized blocks on
 * settings. Listeners hear true after a start request and false after a stop.
 */
package app.srp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.srp.SrpService;

import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.SettingsTypeToken;
import app.protection.VpnPermission;
import app.detection.download.PackageScanner;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.apkinfo.ApplicationRepository;
import app.net.volley.JsonRequest;
import app.common.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrpController {

    public static final Logger LOG = LoggerFactory.getLogger(SrpController.class);

    /**
     * Shared settings store, also used as a lock around several JSON and long reads and writes.
     */
    public final SharedVarsCache settings;
    public PackageScanner appQuery;
    public VpnPermission vpnPermission;
    public AlertManager alertManager;
    public HttpClientFactory requestQueue;
    public RemoteConfig policy;
    public SessionStore deviceInfo;
    public DeviceDiagnostics serverApi;
    public ApplicationRepository appDatabase;

    /**
     * Starts empty and is called in list order by notifyListeners.
     */
    public List<Listener> listeners;

    public SrpController(SharedVarsCache settings, PackageScanner appQuery, VpnPermission vpnPermission, AlertManager alertManager, HttpClientFactory requestQueue, RemoteConfig policy, SessionStore deviceInfo, DeviceDiagnostics serverApi, ApplicationRepository appDatabase) {
        this.settings = settings;
        this.appQuery = appQuery;
        this.vpnPermission = vpnPermission;
        this.alertManager = alertManager;
        this.requestQueue = requestQueue;
        this.policy = policy;
        this.deviceInfo = deviceInfo;
        this.serverApi = serverApi;
        this.appDatabase = appDatabase;
        this.listeners = new ArrayList<>();
    }

    /**
     * A package counts as installed when getAppInfo returns non-null.
     */
    public final boolean isPackageInstalled(String packageName) {
        return appQuery.getAppInfo(appQuery.appContext.getPackageManager(), packageName) != null;
    }

    /**
     * When the minimum block severity is none, nothing is added. Otherwise each app alert
     * contributes its package only if the package is installed, its first database record was not
     * auto-removed, and its severity passes the rule below.
     */
    public ArrayList<String> getRiskyApps() {
        ArrayList<String> riskyApps = new ArrayList<>();

        Alert.Severity blockAppsMinimumSeverity = policy.getBlockAppsMinimumSeverity();
        if (!blockAppsMinimumSeverity.equals(Alert.Severity.none)) {
            List<AbstractAppAlert> appAlerts = alertManager.getAppAlerts();
            for (AbstractAppAlert alert : appAlerts) {
                String packageName = alert.getPackageName();

                if (!isPackageInstalled(packageName)) {
                    continue;
                }

                List<Application> apps = appDatabase.findByPackageName(packageName);
                if (apps.size() > 0 && apps.get(0).wasAutoRemoved()) {
                    continue;
                }

                Alert.Severity severity = alert.getSeverity();
                // && binds tighter than ||, so high always qualifies and medium only when the
                // minimum is medium; a minimum of high blocks only high-severity apps.
                if (severity == Alert.Severity.high || severity == Alert.Severity.medium && blockAppsMinimumSeverity == Alert.Severity.medium) {
                    riskyApps.add(alert.getPackageName());
                }
            }
        }

        removeOwnPackage(riskyApps);
        LOG.info("Risky apps to block: {}", riskyApps);
        return riskyApps;
    }

    /**
     * Returns an empty list unless blocking before analysis is on. Otherwise the stored awaiting
     * list is read under the settings lock, treated as empty when absent, and filtered to
     * installed packages.
     */
    public ArrayList<String> getNotAnalyzedApps() {
        ArrayList<String> notAnalyzedApps = new ArrayList<>();
        if (!policy.isBlockAppsBeforeAnalysis()) {
            return notAnalyzedApps;
        }

        AppContext.getContext();
        List<String> awaitingPackages;
        synchronized (settings) {
            awaitingPackages = (List<String>) settings.getJson("awaiting_analysis_packages", new SettingsTypeToken(settings).getType());
            if (awaitingPackages == null) {
                awaitingPackages = new ArrayList<>(0);
            }
        }

        for (String packageName : awaitingPackages) {
            if (isPackageInstalled(packageName)) {
                notAnalyzedApps.add(packageName);
            }
        }
        removeOwnPackage(notAnalyzedApps);
        LOG.info("Not analyzed apps to block: {}", notAnalyzedApps);
        return notAnalyzedApps;
    }

    /**
     * Checks run in order, and the first failure returns false: VPN permission, then any
     * protection setting, then mode-specific rules. Compliance needs selective resource blocking
     * and a non-empty captive_protected_resources list, with a missing list treated as empty. Apps
     * needs isProtectionConfigured, and Off passes on the general checks alone.
     */
    public final synchronized boolean canActivate(SrpMode mode) {
        LOG.info("In canActivateSrp");
        if (!vpnPermission.updateVpnPermission(true)) {
            LOG.info("Can't activate SRP - no VPN permission");
            return false;
        }

        if (!hasProtectionConfig(policy)) {
            LOG.info("Can't activate SRP - protection not configured for the organization");
            return false;
        }

        if (mode == SrpMode.Compliance) {
            if (!policy.isSelectiveResourcesBlock()) {
                LOG.info("Can't activate SRP - not configure for the organization");
                return false;
            }

            List<String> protectedResources = (List<String>) policy.getConfigurationMap().get("captive_protected_resources");
            if ((protectedResources == null ? new ArrayList<String>() : protectedResources).isEmpty()) {
                LOG.info("Can't activate SRP - no protected resources");
                return false;
            }
        }

        if (mode == SrpMode.Apps) {
            if (!isProtectionConfigured()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false only when the minimum block severity is none and blocking before analysis is
     * also off.
     */
    public final synchronized boolean isProtectionConfigured() {
        if (policy.getBlockAppsMinimumSeverity() == Alert.Severity.none && !policy.isBlockAppsBeforeAnalysis()) {
            LOG.info("Can't activate SRP - not configured for organization");
            return false;
        }

        return true;
    }

    /**
     * Copies the stored resource set into an array, which is empty when nothing is stored;
     * startSrp resets the set and sendNotificationToServer adds to it.
     */
    public synchronized String[] getProtectedResources() {
        String[] resources;
        synchronized (settings) {
            HashSet<String> protectedResources = settings.getJson("srp_protected_resources_set", HashSet.class);
            if (protectedResources == null) {
                protectedResources = new HashSet<>();
            }

            resources = (String[]) protectedResources.toArray(new String[protectedResources.size()]);
        }

        return resources;
    }

    /**
     * Takes the union of risky and not-analyzed apps; the HashSet keeps one copy of a package that
     * appears in both lists.
     */
    public Set<String> getAppsToBlock() {
        HashSet<String> appsToBlock = new HashSet<>();
        appsToBlock.addAll(getRiskyApps());
        appsToBlock.addAll(getNotAnalyzedApps());
        removeOwnPackage(appsToBlock);
        LOG.info("Apps to block by SRP: {}", appsToBlock);
        return appsToBlock;
    }

    /**
     * Returns Off when the service is not running. Otherwise the stored key is mapped, which gives
     * null for an empty key and throws for an unknown one.
     */
    public synchronized SrpMode getMode() {
        if (!isSrpServiceRunning()) {
            return SrpMode.Off;
        }

        return SrpMode.fromActivationKey(settings.getSrpActivationStatus());
    }

    public synchronized long getSessionStartTime() {
        synchronized (settings) {
            return settings.getLong("srp_session_start_time");
        }
    }

    /**
     * Locks the same monitor the synchronized methods use, so the configuration check and the app
     * lookup run as one step.
     */
    public boolean hasBlockedApps() {
        synchronized (this) {
            return isProtectionConfigured() && !getAppsToBlock().isEmpty();
        }
    }

    /**
     * Compares only the stored key with the mode's key and does not check that the service runs;
     * Off and null give false.
     */
    public synchronized boolean isCurrentMode(SrpMode mode) {
        if (mode == SrpMode.Off || mode == null) {
            return false;
        }

        String activeKey = mode.activationKey;
        return settings.getSrpActivationStatus().equals(activeKey);
    }

    public boolean hasProtectionConfig(RemoteConfig config) {
        return config.isSelectiveResourcesBlock() || config.getBlockAppsMinimumSeverity() != Alert.Severity.none || config.isBlockAppsBeforeAnalysis();
    }

    /**
     * A null mode asks whether any mode is running.
     */
    public synchronized boolean isModeActive(SrpMode mode) {
        SrpMode currentMode = getMode();
        if (currentMode == SrpMode.Off) {
            return false;
        }
        return mode == null || currentMode == mode;
    }

    /**
     * Searches running services for SrpService by class name; a null list or any exception counts
     * as not running.
     */
    public final synchronized boolean isSrpServiceRunning() {
        List<ActivityManager.RunningServiceInfo> runningServices;
        try {
            runningServices = ((ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (runningServices == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                if (SrpService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Returns true when the mode is already on or the service start was requested, and false when
     * the start is skipped, not allowed or auto-deployed. A failed canActivate clears the stored
     * key only if it equals this mode's key. On a normal start, the session start time (later sent
     * as srp_session_id) is recorded and the protected resource set is reset before the service is
     * started with the mode's intent action.
     */
    public synchronized boolean startSrp(SrpMode mode, String activationReason, boolean askSafeguard, boolean isAutoDeploy, AsyncTask<Void, Void, Void> askForSafeguardReminder) {
        SrpMode currentSrpMode = getMode();
        LOG.info("In startSrp {} from: {}, current srp mode: {}", mode, activationReason, currentSrpMode);
        if (shouldSkipStart(mode, askSafeguard)) {
            LOG.info("Skipping SRP start");
            return false;
        }

        // For Apps an unchanged mode is not enough: the stored blocked apps must also equal a
        // freshly computed set, so a changed app list starts the session again.
        if (currentSrpMode == mode && (currentSrpMode != SrpMode.Apps || settings.getSrpBlockedApps().equals(getAppsToBlock()))) {
            if (currentSrpMode == SrpMode.Apps) {
                LOG.info("Blocked apps haven't changed, no need to start SRP");
            } else {
                LOG.info("SRP ({}) is already on", mode);
            }
            return true;
        }

        String activeKey = mode.activationKey;
        String currentKey = settings.getSrpActivationStatus();
        if (!canActivate(mode)) {
            LOG.info("Return without activating SRP");
            if (activeKey.equals(currentKey)) {
                settings.setSrpActivationStatus("");
            }
            return false;
        }

        // The key is stored before the auto-deploy branch, so it stays set even though that branch
        // returns false.
        settings.setSrpActivationStatus(activeKey);
        if (isAutoDeploy) {
            LOG.info("Stop protection VPN before starting SRP");
            // An AsyncTask instance can be executed only once, so each call needs a fresh task.
            askForSafeguardReminder.execute();
            return false;
        } else {
            synchronized (settings) {
                settings.putLong2("srp_session_start_time", System.currentTimeMillis());
            }
            synchronized (settings) {
                settings.putObject("srp_protected_resources_set", new HashSet());
            }
            Context context = AppContext.getContext();
            LocalService.startServiceSafely(context, new Intent(context, SrpService.class).setAction(mode.intentAction));

            notifyListeners(true);
            return true;
        }

    }

    /**
     * Returns true only when the service runs, Apps mode is requested without askSafeguard,
     * app_deprecated_status is false and the stored key maps to Compliance, so an Apps start does
     * not replace a running Compliance session.
     */
    public final synchronized boolean shouldSkipStart(SrpMode mode, boolean askSafeguard) {
        if (!isSrpServiceRunning()) {
            return false;
        }
        if (mode == SrpMode.Apps && !askSafeguard) {
            boolean appDeprecated;
            synchronized (settings) {
                appDeprecated = settings.getBoolean("app_deprecated_status", false);
            }
            if (appDeprecated) {
                return false;
            }
            return SrpMode.fromActivationKey(settings.getSrpActivationStatus()) == SrpMode.Compliance;
        }
        return false;
    }


    /**
     * mode must be non-null because it is logged via toString. A mode that is not active returns
     * true with no side effects. Otherwise the key is cleared, the service is sent SRP_TURN_OFF
     * and listeners hear false.
     */
    public synchronized boolean stopSrp(SrpMode mode, String deactivationReason) {
        LOG.info("In stopSrp ({}) from: {}", mode.toString(), deactivationReason);
        if (!isModeActive(mode)) {
            LOG.info("SRP already off");
            return true;
        }

        settings.setSrpActivationStatus("");
        Context context = AppContext.getContext();
        LocalService.startServiceSafely(context, new Intent(context, SrpService.class).setAction("SRP_TURN_OFF"));

        notifyListeners(false);
        return true;
    }

    /**
     * A listener that throws is logged, and the remaining listeners are still notified.
     */
    public final void notifyListeners(boolean isSrpOn) {
        for (Listener listener : listeners) {
            try {
                listener.onStateChanged(isSrpOn);
            } catch (Exception e) {
                LOG.error("Failed to notify {}", listener.getClass(), e);
            }
        }
    }

    public final void removeOwnPackage(Collection<String> packages) {
        // This app itself is never blocked.
        packages.remove(AppContext.getContext().getPackageName());
    }

    public interface Listener {
        void onStateChanged(boolean isSrpOn);
    }

    /**
     * Reports at most once per host per interval. srp_report_interval is in seconds, and -1, the
     * default, turns reporting off. With an interval of 3600 and a last report 30 minutes ago,
     * 1,800,000 ms is not above 3,600,000, so nothing is sent.
     */
    public void reportResourceBlocked(String host, String ip, String resource) {
        LOG.info("In reportResourceBlocked for: {}, rule: {}", host, resource);
        long reportInterval = policy.getLongValueOrDefault("srp_report_interval", -1L);
        if (reportInterval == -1) {
            return;
        }

        Date dateForResourceWasLastReported = settings.getDate("SRP_REPORTED_".concat(host));
        Date currentDate = new Date();
        if (dateForResourceWasLastReported == null || (currentDate.getTime() - dateForResourceWasLastReported.getTime()) > (reportInterval * 1000)) {
            LOG.info("Last report date for resource {} was on {}, which more than interval {}", new Object[]{host, dateForResourceWasLastReported, Long.valueOf(reportInterval)});
            sendNotificationToServer(ip, resource, null);

            // The date is stored once the request is queued, not when the server replies.
            settings.putDate("SRP_REPORTED_".concat(host), currentDate);
        }
    }

    /**
     * Adds resource to the stored set even when no request follows, and devices with a customer id
     * stop there. The body carries ip and resource when ip is non-null, otherwise the blocked apps
     * if there are any, plus a timestamp and the session start time as the session id.
     */
    public final void sendNotificationToServer(String ip, String resource, Set<String> blockedApps) {
        LOG.info("In sendNotificationToServer for ip {} by rule {}", ip, resource);
        synchronized (settings) {
            HashSet<String> protectedResources = settings.getJson("srp_protected_resources_set", HashSet.class);
            if (protectedResources == null) {
                protectedResources = new HashSet<>();
            }
            protectedResources.add(resource);
            settings.putObject("srp_protected_resources_set", protectedResources);
        }
        if (deviceInfo.hasCustomerId()) {
            return;
        }

        String eventReportUrl = (String) policy.getConfigurationMap().get("url_srp_event_report");
        // A configured url_srp_event_report path is used when present, and the built-in path
        // otherwise.
        String eventReportPath = eventReportUrl == null ? "api/app/v1/report_srp_event" : eventReportUrl;
        Pair[] queryParams = {Pair.create("device_token", deviceInfo.getDeviceToken())};
        Uri srpEventReportUri = serverApi.buildUrl(eventReportPath, queryParams);
        HashMap<String, Object> body = new HashMap<>();
        if (ip != null) {
            body.put("protected_ip", ip);
            body.put("protected_resource", resource);
        } else if (blockedApps != null && !blockedApps.isEmpty()) {
            body.put("blocked_apps", blockedApps);
        }

        body.put("timestamp", System.currentTimeMillis());
        long sessionStartTime;
        synchronized (settings) {
            sessionStartTime = settings.getLong("srp_session_start_time");
        }
        body.put("srp_session_id", sessionStartTime);
        JsonRequest request = new JsonRequest(1, srpEventReportUri.toString(), body, object -> LOG.info("Got response from server: {}", object), error -> LOG.error("Got error response from server", error));
        this.requestQueue.getPinnedClient().addRequest(request, 60000);
    }


}

/*
 * Runs the device verification round trip and applies its outcome. sendVerificationRequest picks
 * one of three paths from the session store: answer at once with an empty object, send a GET to
 * the verification endpoint carrying device identity, granted permission groups and time zone, or
 * stay local and record permission changes as pending events. A successful reply goes to
 * handleResponse, which stamps the verification time, raises or clears the upgrade alert, copies
 * account fields into the session store and triggers syncs and uploads. It then reaches the
 * listener through verifyResponseLogout, either directly or through a configuration callback when
 * useCachedHash is set. Request failures reach the listener as an AuthResult through onResult.
 */
package app.detection;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.google.gson.Gson;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import app.common.AppContext;
import app.core.ActivityLifecycleTracker;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.device.PasswordPolicyApplier;
import app.detection.download.DeviceInfo;
import app.detection.download.KnoxManager;
import app.detection.download.NetworkConnectionReporter;
import app.detection.download.PermissionHelper;
import app.detection.download.WifiReputationManager;
import app.apkinfo.FileReputationStore;
import app.compliance.ComplianceInfo;
import app.compliance.ComplianceManager;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.network.probe.PendingEvent;
import alert.management.AlertManager;
import agent.policy.PolicyRefreshListener;
import agent.policy.PolicyRefreshScheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthCheck {
    /**
     * When true, handleResponse leaves the final answer to a configuration callback unless the
     * configuration is current, and the customer-id path fetches a configuration before answering;
     * when false, configuration updates run while the answer is given directly.
     */
    public boolean useCachedHash;
    public KnoxManager deviceInfoProvider;
    public FileReputationStore fileReputationUploader;
    public AlertManager updateChecker;
    public ComplianceManager complianceManager;
    public PasswordPolicyApplier loginHandler;
    public DeviceInfo localeManager;
    public HttpClientFactory requestQueue;
    public AlertFactory deviceIdentity;
    public RemoteConfig remoteConfig;
    public SessionStore userProfile;
    public WifiReputationManager sessionManager;
    public NetworkConnectionReporter syncManager;
    public DeviceDiagnostics urlBuilder;
    public PermissionHelper permissionGroups;
    public ConfigurationUpdater networkClient;
    public PolicyRefreshScheduler permissionChecker;
    public PendingEventsManager pendingEvents;

    /**
     * Also serves as the monitor for the synchronized blocks around the verification time and the
     * upload-link entries.
     */
    public final SharedVarsCache preferences;
    /**
     * Gets onResponse for a reply to act on, or an empty object when the reply can't be parsed or
     * no server check is made, and onResult for a failed request.
     */
    public final AuthListener callback;

    public static final Logger LOG = LoggerFactory.getLogger(AuthCheck.class);

    /**
     * Only stores its collaborators; nothing is sent until verifyDevice or sendVerificationRequest
     * is called.
     */
    public AuthCheck(AuthListener callback, SharedVarsCache preferences, boolean useCachedHash, WifiReputationManager sessionManager, NetworkConnectionReporter syncManager, KnoxManager deviceInfoProvider, FileReputationStore fileReputationUploader, AlertManager updateChecker, ComplianceManager complianceManager, PasswordPolicyApplier loginHandler, DeviceInfo localeManager, HttpClientFactory requestQueue, AlertFactory deviceIdentity, RemoteConfig remoteConfig, SessionStore userProfile, DeviceDiagnostics urlBuilder, PermissionHelper permissionGroups, ConfigurationUpdater networkClient, PolicyRefreshScheduler permissionChecker, PendingEventsManager pendingEvents) {
        this.callback = callback;
        this.preferences = preferences;
        this.useCachedHash = useCachedHash;
        this.sessionManager = sessionManager;
        this.syncManager = syncManager;
        this.deviceInfoProvider = deviceInfoProvider;
        this.fileReputationUploader = fileReputationUploader;
        this.updateChecker = updateChecker;
        this.complianceManager = complianceManager;
        this.loginHandler = loginHandler;
        this.localeManager = localeManager;
        this.requestQueue = requestQueue;
        this.deviceIdentity = deviceIdentity;
        this.remoteConfig = remoteConfig;
        this.userProfile = userProfile;
        this.urlBuilder = urlBuilder;
        this.permissionGroups = permissionGroups;
        this.networkClient = networkClient;
        this.permissionChecker = permissionChecker;
        this.pendingEvents = pendingEvents;
    }

    /**
     * Applies a successful verification reply. Each info key is acted on only when present and not
     * JSON null. A JSONException from any typed getter stops processing at that point and leaves
     * earlier changes in place; the listener then gets an empty object with shouldUpdate false.
     */
    public void handleResponse(final Context context, JSONObject response) {
        Date now = new Date();
        synchronized (preferences) {
            // Stored before any parsing, so the time is recorded even when the reply turns out
            // malformed.
            preferences.putDate("last_verification_time", now);
        }
        try {
            // optJSONObject gives null when info is absent, which skips all per-field handling but
            // still reaches the alert update and the logout check.
            JSONObject info = response.optJSONObject("info");
            boolean shouldUpdate = response.optBoolean("should_update", false);
            boolean logout = response.optBoolean("logout", false);
            // Defaults to true and is only passed on to the configuration callback; the direct
            // path does not use it.
            boolean showErrorButton = response.optBoolean("show_error_button", true);
            boolean configurationCurrent = false;
            // The upgrade alert is added or dismissed on each reply, so it follows the latest
            // should_update; an absent flag counts as false and clears it.
            if (shouldUpdate) {
                updateChecker.addAlert(deviceIdentity.createAppUpgradeRequiredAlert());
            } else {
                updateChecker.dismissAlert(deviceIdentity.createAppUpgradeRequiredAlert());
            }
            if (info != null) {
                if (info.has("configuration_hash")) {
                    String hash = info.getString("configuration_hash");
                    // Without cached-hash mode, the configuration is refreshed only once an
                    // initial fetch has happened, and the answer is still given directly below.
                    if (!useCachedHash) {
                        if (remoteConfig.hasFetchedConfigurationOnce()) {
                            networkClient.updateConfiguration(hash);
                        }
                    } else {
                        // A current configuration is not fetched again (and no callback comes):
                        // then the listener is answered below.
                        configurationCurrent = !networkClient.updateConfigurationWithListener(hash, new ScanResultCallbackWithSilent(this, info, shouldUpdate, logout, showErrorButton))
                                && !networkClient.updateInProgress;
                    }
                }

                // verified is read only alongside an email, so a verified value that arrives
                // without an email is ignored.
                if (!info.isNull("email")) {
                    userProfile.setEmailAddress(info.getString("email"));
                    if (!info.isNull("verified")) {
                        userProfile.setEmailVerified(info.getBoolean("verified"));
                    }
                }

                if (!info.isNull("is_enterprise")) {
                    userProfile.setEnterprise(info.getBoolean("is_enterprise"));
                }

                if (!info.isNull("first_name")) {
                    // Names and locale are written straight to the profile preferences with apply,
                    // which saves in the background.
                    userProfile.prefs.edit().putString("firstName", info.getString("first_name")).apply();
                }

                if (!info.isNull("last_name")) {
                    userProfile.prefs.edit().putString("lastName", info.getString("last_name")).apply();
                }

                if (!info.isNull("organization")) {
                    userProfile.setOrganization(info.getInt("organization"));
                }

                if (!info.isNull("locale")) {
                    String locale = info.getString("locale");
                    LOG.info("[localization] Setting app locale to {}", locale);
                    userProfile.prefs.edit().putString("locale", locale).apply();
                }

                // A true flag marks registration as unsynced and starts the local service to
                // register for push notifications again; false leaves the state alone.
                if (!info.isNull("sync_needed")) {
                    if (info.getBoolean("sync_needed")) {
                        userProfile.setRegistrationSynced(false);
                        Intent intent = new Intent(context, LocalService.class);
                        intent.setAction(LocalService.registerPushNotificationsAction);
                        ServiceLauncher.startService(context, intent, false);
                    }
                }

                // A true flag enqueues an mdm_sync job on the job service; false does nothing.
                if (!info.isNull("pending_app_commands")) {
                    if (info.getBoolean("pending_app_commands")) {
                        Intent intent = new Intent(context, MdmJobIntentService.class);
                        intent.setAction("mdm_sync");
                        MdmJobIntentService.enqueueWork(context, intent);
                    }
                }

                if (!info.isNull("network_connections_data_link")) {
                    String link = info.getString("network_connections_data_link");
                    String lastLink;
                    synchronized (preferences) {
                        lastLink = preferences.getStringOrDefault("network_connections_data_upload_url", "");
                    }
                    // An upload runs only when the link is not empty and differs from the stored
                    // one. For example, with nothing stored, receiving link A stores A and
                    // uploads; receiving A again does nothing.
                    if (!lastLink.equals(link) && !link.isEmpty()) {
                        synchronized (preferences) {
                            preferences.putString2("network_connections_data_upload_url", link);
                        }
                        syncManager.uploadConnectionsData();
                    }
                }

                if (!info.isNull("compliance_info")) {
                    // Saved only when more than a day has passed since the manager's last sync
                    // time: with 25 hours elapsed, diff exceeds 86,400,000 ms and the JSON string
                    // is parsed by Gson and saved; at 23 hours it is skipped.
                    long diff = System.currentTimeMillis() - complianceManager.lastSyncTime;
                    long days = TimeUnit.DAYS.toMillis(1);

                    if (diff > days) {
                        Gson gson = new Gson();
                        ComplianceInfo complianceInfo = gson.fromJson(info.getString("compliance_info"), ComplianceInfo.class);
                        complianceManager.saveComplianceInfo(complianceInfo);
                    }
                }

                if (!info.isNull("wifi_reputation_upload_link")) {
                    String link = info.getString("wifi_reputation_upload_link");
                    String lastLink;
                    synchronized (preferences) {
                        lastLink = preferences.getStringOrDefault("last_wifi_reputation_upload_link", "");
                    }
                    // Same change-only rule as the connections link, kept under its own key and
                    // followed by the pending wifi reputation upload.
                    if (!lastLink.equals(link) && !link.isEmpty()) {
                        preferences.setLastWifiReputationUploadLink(link);
                        sessionManager.uploadPendingData();
                    }
                }

                if (!info.isNull("file_reputation_upload_link")) {
                    String link = info.getString("file_reputation_upload_link");
                    String lastLink = preferences.getStringOrDefault("last_file_reputation_upload_link", "");
                    // Same change-only rule, this time for file reputations, read and stored
                    // without the lock.
                    if (!lastLink.equals(link) && !link.isEmpty()) {
                        preferences.putString2("last_file_reputation_upload_link", link);
                        fileReputationUploader.uploadReputations();
                    }
                }

                if (!info.isNull("device_merge_candidates")) {
                    // Each element is turned back into text and read by Gson into a merge
                    // candidate; the list goes to the cache in one call, and an empty array yields
                    // an empty list.
                    JSONArray json = info.getJSONArray("device_merge_candidates");
                    Gson gson = new Gson();
                    List<SharedVarsCache.MergeCandidate> candidates = new ArrayList<>();

                    for (int i = 0; i < json.length(); i++) {
                        SharedVarsCache.MergeCandidate candidate = gson.fromJson(json.getJSONObject(i).toString(), SharedVarsCache.MergeCandidate.class);
                        candidates.add(candidate);
                    }

                    preferences.setDeviceMergeCandidates(candidates);
                }
            }

            // When useCachedHash is set, this method makes no logout check and no callback unless
            // the configuration is current; the flags were handed to ScanResultCallbackWithSilent above.
            if (!useCachedHash || configurationCurrent) {
                verifyResponseLogout(info, shouldUpdate, logout);
            }
        } catch (JSONException e) {
            LOG.error("Failed to parse the response json", e);
            callback.onResponse(new JSONObject(), false);
        }
    }

    /**
     * Builds a new mutable list on each call, so callers may filter or extend it. Background
     * location is added only on Android 10 (Q) and later, where it is a separate permission.
     */
    public final List<String> getRequiredPermissions() {
        List<String> permissions = Lists.newArrayList(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        return permissions;
    }

    /**
     * Ends a verification: with the logout flag set, the user is logged out from the currently
     * tracked activity and the listener is not called; otherwise the listener gets the info
     * object, which may be null, and the upgrade flag.
     */
    public void verifyResponseLogout(JSONObject response, boolean shouldUpdate, boolean logout) {
        if (logout) {
            LOG.info("Device logged out on verification");
            Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
            userProfile.logout(currentActivity, loginHandler);
        } else {
            callback.onResponse(response, shouldUpdate);
        }
    }

    /**
     * Foreground verification, the same as sendVerificationRequest with isBackground false;
     * returns this for chaining.
     */
    public AuthCheck verifyDevice() {
        sendVerificationRequest(false);
        return this;
    }

    /**
     * Picks a path from the session store: when isWssOnly is true the listener gets an empty
     * object at once; without a customer id the server request is sent; with one the server is
     * skipped and permission changes are recorded locally.
     */
    public AuthCheck sendVerificationRequest(boolean isBackground) {
        String deviceToken = userProfile.getDeviceToken();
        String androidId = userProfile.getAndroidId();
        String privateId = userProfile.getPrivateId();

        if (userProfile.isWssOnly()) {
            callback.onResponse(new JSONObject(), false);
        } else if (!userProfile.hasCustomerId()) {
            Context context = AppContext.getContext();
            String versionName = DeviceInfo.getAppVersion(context).versionName;
            String buildVersion = String.valueOf(DeviceInfo.getAppVersionByPackage(context, context.getPackageName()).versionCode);
            String imei = DeviceInfo.getDeviceId(context);
            String macAddress = localeManager.getMacAddress2(context);
            // True when either the container check or the profile-owner check holds, sent as text.
            String container = Boolean.toString(deviceInfoProvider.isContainerActive() || localeManager.isProfileOwnerInstalled());
            String systemLocale = preferences.getSystemLocale();
            String securityPatch = DeviceInfo.getSecurityPatch();
            // A missing security patch is sent as an empty string rather than null.
            securityPatch = securityPatch != null ? securityPatch : "";
            DeviceDiagnostics builderUrl = this.urlBuilder;
            String urlVerification = (String) remoteConfig.getConfigurationMap().get("url_verification");
            // Remote configuration can override the endpoint path; the built-in path is used when
            // no override is present.
            urlVerification = urlVerification != null ? urlVerification : "api/app/v1/verification";
            // The two trailing nulls reserve slots 13 and 14 for the granted groups and the time
            // zone, filled once the groups are computed below.
            Pair[] kvPairs = {Pair.create("device_token", deviceToken), Pair.create("device_id", androidId), Pair.create("private_id", privateId), Pair.create("version", versionName), Pair.create("build_version", buildVersion), Pair.create("is_background", String.valueOf(isBackground)), Pair.create("app_id", context.getPackageName()), Pair.create("mac_address", macAddress), Pair.create("imei", imei), Pair.create("os_version", Build.VERSION.RELEASE), Pair.create("security_patch", securityPatch), Pair.create("container", container), Pair.create("locale", systemLocale), null, null};

            List<String> permissions = getRequiredPermissions();
            // Keeps the required permissions that are currently granted; Collections2.filter
            // returns a live view over the list, not a copy.
            Collection<String> permissionsList = Collections2.filter(permissions, permission -> permissionGroups.isPermissionGranted(permission));

            LOG.info("Granted permissions: " + Arrays.toString(permissionsList.toArray()));
            PermissionHelper permissionHelper = permissionGroups;
            Collection<String> permissionGroups2 = new ArrayList<>();

            // A group is reported only if all of its permissions are granted: retainAll on a copy
            // shrinks it when any is missing, so equal sizes mean all are granted. For example, a
            // group of {A, B} with only A granted shrinks from 2 to 1 and is left out, unless it
            // is location.
            if (permissionsList.size() != 0) {
                Map<String, List<String>> map = (HashMap) permissionHelper.getPermissionGroupMap();

                for (Map.Entry<String, List<String>> listEntry : map.entrySet()) {
                    String group = listEntry.getKey();
                    List<String> groupPerms = new ArrayList<>(listEntry.getValue());
                    int oldsize = groupPerms.size();

                    groupPerms.retainAll(permissionsList);
                    boolean hasAllPermis = (oldsize == groupPerms.size());
                    if (!hasAllPermis && group.compareTo("android.permission-group.LOCATION") == 0) {
                        // Location counts as granted with fine or coarse access; from Q on, background access is required as well
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            hasAllPermis = permissionsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissionsList.contains(Manifest.permission.ACCESS_COARSE_LOCATION);
                        } else {
                            hasAllPermis = permissionsList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && (permissionsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissionsList.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
                        }
                    }

                    if (hasAllPermis) {
                        String notice;
                        // Only known keys map to a short label; any other group is dropped even
                        // when fully granted.
                        switch (group) {
                            case "android.permission-group.LOCATION":
                                notice = "Location";
                                break;
                            case "android.permission-group.PHONE":
                                notice = "Phone";
                                break;
                            case "android.permission-group.SMS":
                                notice = "SMS";
                                break;
                            case "android.permission-group.CONTACTS":
                                notice = "Contacts";
                                break;
                            case "android.permission-group.STORAGE":
                                notice = "Storage";
                                break;
                            case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                                notice = "BatteryOptimization";
                                break;
                            default:
                                notice = null;
                        }
                        if (notice != null)
                            permissionGroups2.add(notice);
                    }
                }
            }
            permissionGroups2 = Collections2.filter(permissionGroups2, notice -> notice != null && !notice.equals("null"));
            LOG.info("Granted permission groups: " + Arrays.toString(permissionGroups2.toArray()));
            // Labels are joined with commas, so Location and Phone give "Location,Phone"; with no
            // groups granted the value is an empty string.
            kvPairs[13] = Pair.create("granted_permissions", TextUtils.join(",", permissionGroups2));
            // The ID of the device's default time zone, taken from a new calendar.
            kvPairs[14] = Pair.create("time_zone", new GregorianCalendar().getTimeZone().getID());
            Uri urlWithParams = builderUrl.buildUrl(urlVerification, kvPairs);
            // Method 0 is Volley's GET with no body, so all data goes in the URL built from the
            // pairs; success goes to handleResponse and failure to the error lambda.
            JsonObjectRequest request = new JsonObjectRequest(0, urlWithParams.toString(), null, response -> handleResponse(context, response), error -> {
                CharSequence message;
                boolean showErrorButton;
                boolean shouldUpdate;
                boolean reloginRequired;
                boolean retryable;
                // With no network response the failure is treated as a connection problem: the
                // connection message is used and the result is marked retryable.
                if (error.networkResponse == null) {
                    LOG.error("Verification failed with some network error", error);
                    message = AppContext.getContext().getText(R.string.error_check_connection);
                    showErrorButton = true;
                    shouldUpdate = false;
                    reloginRequired = false;
                    retryable = true;
                } else {
                    // With an HTTP response the result is not retryable. The body is parsed for
                    // error, show_error_button and relogin_required; should_update is read, and
                    // listeners are told of it, only for auth failures. A body that is not JSON
                    // keeps the defaults, so the message stays null.
                    LOG.error("Verification failed with status code " + error.networkResponse.statusCode, error);
                    message = null;
                    showErrorButton = true;
                    shouldUpdate = false;
                    reloginRequired = false;
                    retryable = false;

                    try {
                        JSONObject data = new JSONObject(DeviceDiagnostics.decodeResponse(error.networkResponse));

                        if (error instanceof AuthFailureError) {
                            shouldUpdate = data.optBoolean("should_update", false);
                            complianceManager.notifyDeprecatedListeners(shouldUpdate);
                        }

                        message = data.optString("error", null);
                        showErrorButton = data.optBoolean("show_error_button", true);
                        reloginRequired = data.optBoolean("relogin_required", false);
                    } catch (JSONException e) {
                        LOG.error("Failed to parse the response json", e);
                    }
                }
                AuthResult result = new AuthResult(message, shouldUpdate, showErrorButton, retryable, reloginRequired);
                callback.onResult(result);
            });
            // Queued on the pinned client; the outcome arrives later through the two lambdas
            // above.
            requestQueue.getPinnedClient().addRequest(request, 10000);
        } else {
            // With a customer id, the server check is skipped: the system locale is copied into
            // the profile, and once a configuration has been fetched the policy check runs and
            // permission states are compared with the stored ones.
            LOG.info("Device system locale: {}. Use cdm: {}", preferences.getSystemLocale(), userProfile.hasCustomerId());
            SessionStore profile = userProfile;
            String locale = preferences.getSystemLocale();
            profile.prefs.edit().putString("locale", locale).apply();
            JSONObject response = new JSONObject();
            if (remoteConfig.hasFetchedConfigurationOnce()) {
                PolicyRefreshScheduler scheduler = permissionChecker;
                // A new listener is attached before check(), so the check reports to this
                // scheduler.
                scheduler.refreshListener.listener = new PolicyRefreshListener(scheduler);
                scheduler.refreshListener.check();
                List<String> permissionsList = getRequiredPermissions();
                Collection<String> permissionsList2 = Collections2.filter(permissionsList, permission -> permissionGroups.isPermissionGranted(permission));

                // Each required permission is compared with its last status, stored under
                // "Permission" plus its name. A first sighting or a change queues a
                // PERMISSION_EVENT and stores the new status, so an unchanged state is not sent
                // again. For example, stored ALLOWED and now DENIED sends one event and stores
                // DENIED.
                for (String perm : getRequiredPermissions()) {
                    String status;
                    if (permissionsList2.contains(perm)) {
                        status = "ALLOWED";
                    } else {
                        status = "DENIED";
                    }

                    boolean sendPendingEvent;
                    // GET_ACCOUNTS never produces an event or a stored status.
                    if (perm.compareTo("android.permission.GET_ACCOUNTS") != 0) {
                        String lastStatus = preferences.getStringOrDefault("Permission" + perm, null);
                        if (lastStatus == null || lastStatus.compareTo(status) != 0) {
                            sendPendingEvent = true;
                        } else {
                            sendPendingEvent = false;
                        }
                    } else {
                        sendPendingEvent = false;
                    }

                    if (sendPendingEvent) {
                        HashMap<String, Serializable> map = new LinkedHashMap<>();
                        map.put("type", "PERMISSION_EVENT");
                        map.put("permission", perm);
                        map.put("timestamp", System.currentTimeMillis());
                        map.put("status", status);

                        PendingEvent event = new PendingEvent(map);
                        pendingEvents.addEvent(event);
                        preferences.putString2("Permission" + perm, status);
                    }
                }
                // Answers with an empty object, with no upgrade and no logout.
                verifyResponseLogout(response, false, false);
            } else if (useCachedHash) {
                // With no configuration fetched yet, cached-hash mode requests one with the fixed
                // hash string and wraps the empty reply and false flags in ScanResultCallback for
                // the configuration callback.
                networkClient.updateWithCallback("nohash", networkClient.new ConfigurationCallback(new ScanResultCallback(this, response, false, false)));
            } else {
                // Otherwise the listener gets an empty object right away.
                callback.onResponse(new JSONObject(), false);
            }
        }
        return this;
    }

    /**
     * Outcome of a failed verification request, built in the error handler; retryable is true only
     * when there was no network response.
     */
    public static class AuthResult {
        public CharSequence message;
        public boolean shouldUpdate;
        public boolean showErrorButton;
        public boolean retryable;
        public boolean reloginRequired;

        public AuthResult(CharSequence message, boolean shouldUpdate, boolean showErrorButton, boolean retryable, boolean reloginRequired) {
            this.message = message;
            this.shouldUpdate = shouldUpdate;
            this.showErrorButton = showErrorButton;
            this.retryable = retryable;
            this.reloginRequired = reloginRequired;
        }

        /**
         * A null message, as after an unparsable error body or one without an error field, falls
         * back to the generic connection error string.
         */
        public CharSequence getMessage() {
            return message != null ? message : AppContext.getContext().getString(R.string.generic_connection_error);
        }
    }

    /**
     * onResponse may receive a null info object from handleResponse; onResult is used only for
     * request failures.
     */
    public interface AuthListener {
        void onResult(AuthResult result);

        void onResponse(JSONObject response, boolean shouldUpdate);
    }
}

/*
 * Keeps the session state in the app's private preferences file: tokens, CDM identifiers, email,
 * verification and mode flags. Server URLs go to the default preferences. It also derives a daily
 * sync schedule from a random time of day that is stored once per install. Logout wipes all of
 * this: it restores policies, clears five preference files and the default ones, deletes the files
 * attached to pending and cached events, and then clears the database tables. The methods at the
 * end are aliases over the same keys. Every write uses apply, which updates the in-memory values
 * at once and writes to disk in the background.
 */
package app.detection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.database.util.DatabaseHelper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.core.AnalyticsTracker;
import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.device.PasswordPolicyApplier;
import app.network.probe.CachedEventStorage;
import app.network.probe.PendingEvent;
import app.network.probe.PendingEventDao;
import app.detection.download.AdminRemovalTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionStore {
    public static final Logger LOG = LoggerFactory.getLogger(SessionStore.class);
    public final Context context;
    public DeviceDiagnostics appService;
    /**
     * Holds the management and login server URLs; cleared on logout along with the private files.
     */
    public SharedPreferences defaultPrefs;
    public RemoteConfig config;
    /**
     * The private file named by R.string.preferences_file; nearly every getter and setter here
     * reads or writes it.
     */
    public SharedPreferences prefs;
    // The same preferences under the names other classes use.
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public AnalyticsTracker tracker;

    public SessionStore(DeviceDiagnostics newAppService, RemoteConfig newConfig, AnalyticsTracker newTracker) {
        this.appService = newAppService;
        this.config = newConfig;
        this.tracker = newTracker;
        this.context = AppContext.getContext();
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.prefs = this.context.getSharedPreferences(this.context.getString(R.string.preferences_file), Context.MODE_PRIVATE);
        this.preferences = this.prefs;
        this.sharedPreferences = this.prefs;
    }

    public void setRegionServer(String regionUrl) {
        this.prefs.edit().putString("regionR3Server", regionUrl).apply();
    }

    public String getRegionServer() {
        return prefs.getString("regionR3Server", null);
    }


    /**
     * Returns scheduled + interval * floor((now - scheduled) / interval), the latest point of the
     * sync grid that is not after now. Example: scheduled 08:00, interval 6 h, now 15:30 gives 7.5
     * h / 6 h = 1 step, so 14:00. The interval must be positive; 0 makes the long division throw
     * ArithmeticException.
     */
    public Date getNextSyncTime() {
        Date scheduledTime = getScheduledSyncTime();
        long currentInterval = this.config.getLongValueOrDefault("backend_sync_interval", DeviceDiagnostics.updateIntervalMillis);
        return new Date(scheduledTime.getTime() + (currentInterval * (((new Date().getTime() - scheduledTime.getTime()) / currentInterval))));
    }

    public Date getScheduledSyncTime() {
        if (!this.prefs.contains("scheduledSyncTime")) {
            // random time of day, in milliseconds
            this.prefs.edit().putInt("scheduledSyncTime", new Random().nextInt(86400000)).apply();
        }
        // The default 0 is never used, because the key was written just above if it was absent.
        int nestedTimeValue = this.prefs.getInt("scheduledSyncTime", 0);
        Date currentTime = new Date();
        Calendar scheduledTime = Calendar.getInstance();
        scheduledTime.setTime(currentTime);
        // Splits the stored milliseconds into clock fields on today's date. Example: 30600500
        // gives 500 ms, 30600 s (second 0), 510 min (minute 30) and 8 h, so the slot is
        // 08:30:00.500.
        scheduledTime.set(Calendar.MILLISECOND, nestedTimeValue % 1000);
        int timeValue = nestedTimeValue / 1000;
        scheduledTime.set(Calendar.SECOND, timeValue % 60);
        timeValue /= 60;
        scheduledTime.set(Calendar.MINUTE, timeValue % 60);
        timeValue /= 60;
        scheduledTime.set(Calendar.HOUR_OF_DAY, timeValue % 24);
        // Steps back one day when today's slot is still ahead, so the result is never in the
        // future: at 07:00 a slot of 08:30 gives yesterday 08:30.
        if (scheduledTime.getTime().after(currentTime)) {
            scheduledTime.add(Calendar.DAY_OF_MONTH, -1);
        }
        return scheduledTime.getTime();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }

    /**
     * Deletes the file named under "file_path" if the key exists; the result of delete is ignored,
     * and a value that is not a String throws ClassCastException.
     */
    public final void deleteAttachedFile(HashMap<String, Serializable> jsonData) {
        String filePath;
        if (jsonData.containsKey("file_path")) {
            filePath = (String) jsonData.get("file_path");
            File file = new File(filePath);
            file.delete();
        }
    }

    public void logout(Activity caller, PasswordPolicyApplier passwordChanger) {
        LOG.info("Starting to logout");
        // Policies are restored first, before any stored state is cleared.
        passwordChanger.restorePolicies();
        // This list includes preferences_file itself, so the prefs field is emptied along with the
        // other four files.
        List<Integer> sharedPrefsIds = Arrays.asList(
                R.string.notifications_info_file,
                R.string.background_service_preferences,
                R.string.application_configuration_preferences,
                R.string.cached_vars_file,
                R.string.preferences_file);

        for (Integer sharedPrefsId : sharedPrefsIds) {
            Context context = this.context;
            String sharedPreferencesFileName = context.getString(sharedPrefsId);
            SharedPreferences currentSharedPreferences = context.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE);
            currentSharedPreferences.edit().clear().apply();
        }

        new AdminRemovalTask().execute();
        this.defaultPrefs.edit().clear().apply();
        Context appContext = AppContext.getContext();

        PendingEventDao pendingEventDao = new PendingEventDao(appContext);
        // Attached files have to be deleted while their event records still exist, since
        // clearTables below removes the paths that point to them.
        for (PendingEvent dbItem : pendingEventDao.loadAll()) {
            deleteAttachedFile(dbItem.getData());
        }

        CachedEventStorage cachedEventStorage = new CachedEventStorage(AppContext.getContext());
        List<CachedEventData> sentEventsDeviceStorage;
        try {
            // On SQLException the failure is recorded, the storage is cleared and the loop runs on
            // an empty list, so logout still completes.
            sentEventsDeviceStorage = cachedEventStorage.getDao().queryBuilder().query();
        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            CachedEventStorage.logger.error("Failed to get events list", e);
            cachedEventStorage.clearOnDeserializationFailure(e);
            sentEventsDeviceStorage = Collections.emptyList();
        }
        // load the stored data of each event before its attached file is looked up
        for (CachedEventData sentEventData : sentEventsDeviceStorage) {
            try {
                cachedEventStorage.restoreFromFile(sentEventData);
            } catch (IOException e) {
                CachedEventStorage.logger.error("Failed to read event data from file", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        for (CachedEventData sentEventData : sentEventsDeviceStorage) {
            deleteAttachedFile(sentEventData.getData());
        }

        // Tables are cleared only after both passes over attached files; releaseHelper balances
        // the getHelper call on OrmLite's reference count.
        OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class).clearTables();
        this.appService.logDebugChecked("About to reset tables");
        OpenHelperManager.releaseHelper();

        // A null caller, for example when logout runs without a screen, skips the relaunch and
        // only clears state.
        if (caller != null) {
            this.appService.relaunchSplash(caller);
        }
    }

    public String getCustomerId() {
        return this.prefs.getString("CDMcustomerId", null);
    }

    public String getDomainId() {
        return this.prefs.getString("CDMdomainId", null);
    }

    public String getDeviceId() {
        return this.prefs.getString("CDMdeviceId", null);
    }

    public String getDeviceToken() {
        return this.prefs.getString("deviceToken", null);
    }

    public String getEmailAddress() {
        return this.prefs.getString("emailAddress", null);
    }

    public boolean isEnterprise() {
        return this.prefs.getBoolean("isEnterprise", false);
    }

    public boolean hasCustomerId() {
        // TextUtils.isEmpty treats an empty string like a missing id.
        return !TextUtils.isEmpty(this.getCustomerId());
    }

    public boolean isEmailVerified() {
        return this.prefs.getBoolean("emailVerified", false);
    }

    public void setEmailVerified(boolean emailVerified) {
        this.prefs.edit().putBoolean("emailVerified", emailVerified).apply();
    }

    public void setForceSendOpstate(boolean value) {
        this.prefs.edit().putBoolean("forceSendOpstate", value).apply();
    }

    public void setEnterprise(boolean value) {
        this.prefs.edit().putBoolean("isEnterprise", value).apply();
    }


    public void setDeviceToken(String deviceToken) {
        this.prefs.edit().putString("deviceToken", deviceToken).apply();
    }

    public void setEmailAddress(String emailAddress) {
        this.prefs.edit().putString("emailAddress", emailAddress).apply();
    }


    public String getKnoxLicenseKey() {
        final String retval = prefs.getString("sesKnoxLicenseKey", null);
        // A stored license key wins; without one, the key from remote config is used.
        return retval == null ? config.getKnoxElmKey() : retval;
    }


    public void setOrganization(int organization) {
        // An analytics event goes out only when the organization is new or changed. Example:
        // stored 42, set 42 sends nothing, set 7 sends the event with "7" in custom dimension 1.
        // The value is stored every time either way.
        if (!this.prefs.contains("organization") || this.prefs.getInt("organization", 0) != organization) {
            Tracker tracker = this.tracker.getTracker();
            if (tracker != null) {
                HitBuilders.EventBuilder analyticsBuilder = new HitBuilders.EventBuilder();
                analyticsBuilder.set("&ec", "User");
                analyticsBuilder.set("&ea", "OrganizationSet");
                String newOrgId = Integer.toString(organization);
                analyticsBuilder.setCustomDimension(1, newOrgId);
                tracker.send(analyticsBuilder.build());
            }
        }

        this.prefs.edit().putInt("organization", organization).apply();
    }

    public String getPrivateId() {
        String privateId = this.prefs.getString("privateId", null);
        // Generated lazily and then stable, until logout clears the file that holds it.
        if (privateId == null) {
            privateId = UUID.randomUUID().toString();
            this.prefs.edit().putString("privateId", privateId).apply();
        }

        return privateId;
    }

    public void setRegistrationSynced(boolean registrationSynced) {
        this.prefs.edit().putBoolean("registrationIdSyncedWithServer", registrationSynced).apply();
    }

    public void setRetryPolicyFetch(boolean value) {
        this.prefs.edit().putBoolean("retryPolicyFetch", value).apply();
    }

    public void setServerUrls(String managementServerUrl, String loginServerUrl) {
        SharedPreferences.Editor editor = this.defaultPrefs.edit();
        editor.putString("management_server_url", managementServerUrl);
        // A null or empty login URL leaves the stored one unchanged; the management URL is always
        // overwritten.
        if (loginServerUrl != null && !loginServerUrl.isEmpty()) {
            editor.putString("login_server_url", loginServerUrl);
        }
        editor.apply();
    }

    public void setSubdomain(String subdomain) {
        StringBuilder protocol = new StringBuilder();
        StringBuilder httpsPrefix = protocol.append("https://");
        StringBuilder subdomainWithHttpsPrefix = httpsPrefix.append(subdomain);
        String defaultServerDomain = ".portal.example";
        String serverDomain = (String) this.config.getConfigurationMap().get("url_server_subdomain");
        if (serverDomain == null) {
            serverDomain = defaultServerDomain;
        }
        StringBuilder finalServer = subdomainWithHttpsPrefix.append(serverDomain);
        String finalServerString = finalServer.toString();
        this.setServerUrls(finalServerString, finalServerString);
    }

    public void setVerificationMethod(String verificationMethod) {
        this.prefs.edit().putString("verificationMethod", verificationMethod).apply();
    }

    public boolean isLoggedIn() {
        // A WSS-only session counts as logged in without any other check.
        boolean isWssOnly = this.isWssOnly();
        if (isWssOnly) {
            return true;
        }

        String retrievedDeviceToken = this.getDeviceToken();
        // Otherwise all must hold: a device token or a non-empty customer id, an email address, a
        // verified email, and a configuration fetched at least once. Example: token set, email set
        // but unverified gives false.
        if ((retrievedDeviceToken == null) && !this.hasCustomerId()) {
            return false;
        } else if (this.getEmailAddress() == null) {
            return false;
        } else if (!this.isEmailVerified()) {
            return false;
        } else {
            return this.config.hasFetchedConfigurationOnce();
        }
    }

    public boolean isWssOnly() {
        return this.prefs.getBoolean("isWssOnly", false);
    }

    public void setWssOnly(boolean isWssOnly) {
        this.prefs.edit().putBoolean("isWssOnly", isWssOnly).apply();
    }

    public String getRegistrationId() {
        return this.prefs.getString("registrationId", null);
    }

    /** Whether CDM enrollment finished (the device id is stored on success). */
    public boolean isEnrolled() {
        return getDeviceId() != null;
    }

    /** Whether the device is activated: logged in, or WSS-only. */
    public boolean isActivated() {
        return isLoggedIn();
    }

    /** A WSS-only session runs web-security protection only. */
    public boolean isRestricted() {
        return isWssOnly();
    }

    /** No events are queued for a WSS-only session, which has no management server. */
    public boolean isEventsBlocked() {
        return isWssOnly();
    }

    /** CDM sessions upload their app inventory. */
    public boolean isAppScanEnabled() {
        return hasCustomerId();
    }

    /** The token of the (legacy) device session. */
    public String getUserToken() {
        return getDeviceToken();
    }

    /** The random id of this installation. */
    public String getDeviceUuid() {
        return getPrivateId();
    }

    /** The latest scheduled sync time that is not in the future. */
    public Date getLastScheduledSyncTime() {
        return getNextSyncTime();
    }

    /** The first scheduled sync time, the base of the sync period. */
    public Date getBaseTime() {
        return getScheduledSyncTime();
    }

    /** Stores the user name (email) of an MDM login. */
    public void setUsername(String username) {
        setEmailAddress(username);
    }

    /** Stores the device token an MDM login handed out. */
    public void setPassword(String deviceToken) {
        setDeviceToken(deviceToken);
    }
}

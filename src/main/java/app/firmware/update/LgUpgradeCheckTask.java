package app.firmware.update;

import android.util.Base64;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.common.AppContext;
import app.detection.SharedVarsCache;
import app.detection.download.BaseAsyncTask;
import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;
import app.config.RemoteConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one upgradability check off the main thread. doInBackground returns the next factory
 * version or null, and onPostExecute raises an update event only when that version differs from
 * the last one reported.
 */
public class LgUpgradeCheckTask extends BaseAsyncTask<Void, Void, String> {
    public static final Logger LOG = LoggerFactory.getLogger(LgUpgradeCheckTask.class);

    // When set, rechecks for upgrades and in case that we find any upgrades we should
    // have found upon the first check, sends an alert to MC
    public boolean recheckEnabled = false;

    public SyncMlSessionClient sessionClient;
    public PendingEventsManager eventsManager;
    public RemoteConfig settings;
    public DeviceInfo deviceInfo;
    public SharedVarsCache preferences;
    public String firmwareUsed;
    public HashMap<String, String> additionalData = new HashMap<>();

    public LgUpgradeCheckTask(SyncMlSessionClient sessionClient,
                              PendingEventsManager eventsManager,
                              RemoteConfig settings,
                              DeviceInfo deviceInfo,
                              SharedVarsCache preferences) {
        this.sessionClient = sessionClient;
        this.eventsManager = eventsManager;
        this.settings = settings;
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
    }

    /**
     * Called only after a recheck. Equal versions mean the upgrade appeared after the first check,
     * so nothing was missed. A null next version still counts as missed and is sent as an empty
     * string.
     */
    public final void reportMissedUpgrade(UpdateChecker checker, String nextFactoryVersion) {
        // If the next firmware we got from the server is the same as the current one,
        // we don't have an upgrade that we missed
        String currentFactoryVersion = checker.getSoftwareVersion(false);
        if ((nextFactoryVersion != null) && nextFactoryVersion.equals(currentFactoryVersion)) {
            LOG.info("Firmwares are equal after recheck - upgradability check ran too late");
            return;
        }

        LOG.info("We missed an upgrade, even after a recheck - sending alert to MC with all the details");
        // These are the recheck session's base64 request_N and response_N entries.
        HashMap<String, String> recheckSessionData = checker.getHeaders();
        HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("LG_UPGRADABILITY_ALERT_MISSED_UPGRADE");
        eventMap.put("current_factory_version", currentFactoryVersion);
        eventMap.put("firmware_used_for_recheck", firmwareUsed);
        eventMap.put("next_factory_version", nextFactoryVersion != null ? nextFactoryVersion : "");
        eventMap.put("recheck_session_data", recheckSessionData);

        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, eventMap);
        eventsManager.addEvent(event);
    }

    public final void logUpgradabilityResult(HashMap<String, String> headers, String exception,
                                             int clientSessionId, String responseCode) {

        // A missing key counts as disabled, so nothing is logged unless lg_debug_enabled is true.
        Boolean debugEnabledInSettings = (Boolean) settings.getConfigurationMap().get("lg_debug_enabled");
        boolean debugEnabled = (debugEnabledInSettings != null) ? debugEnabledInSettings : false;
        if (!debugEnabled) {
            return;
        }

        String sendSessionReasoning;
        ArrayList<byte[]> responses = new ArrayList<>();

        boolean exceptionCaught = (exception != null);
        // A response counts as valid only if it contains both byte patterns; Bytes.indexOf returns -1 when a
        // pattern is absent.
        final byte[] validIntroSessionAnswer = {0x32, 0x31, 0x32, 0x01};
        final byte[] validResponseAnswer = {0x32, 0x30, 0x30, 0x01};

        if (exceptionCaught) {
            sendSessionReasoning = "exception caught";
        } else {
            //is the debug setting enable?
            Boolean uploadAllSessions = (Boolean) settings.getConfigurationMap().
                    get("lg_upload_sessions");
            boolean shouldUpload = (uploadAllSessions != null) ? uploadAllSessions : false;
            if (!shouldUpload) {
                // Only keys starting with "response" are decoded; request entries are skipped.
                // With no responses at all, the reason stays "bad response found".
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey().startsWith("response")) {
                        responses.add(Base64.decode(entry.getValue(), Base64.DEFAULT));
                    }
                }
                // The session is reported unless some response holds both answers
                sendSessionReasoning = "bad response found";
                for (byte[] response : responses) {
                    if (-1 < com.google.common.primitives.Bytes.indexOf(response, validIntroSessionAnswer)
                            && -1 < com.google.common.primitives.Bytes.indexOf(response, validResponseAnswer)) {
                        //a valid response
                        sendSessionReasoning = null;
                        break;
                    }
                }
            } else {
                sendSessionReasoning = "debug upload enabled";
            }
        }

        // A null reason means a valid session with debug upload off, so no event is sent.
        if (null == sendSessionReasoning) {
            return;
        }

        HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("LG_UPGRADABILITY_LOG");
        if (exception != null) {
            eventMap.put("error_message", exception);
        }
        if (responseCode != null) {
            eventMap.put("response_code", responseCode);
        }
        eventMap.put("send_session_reasoning", sendSessionReasoning);
        eventMap.put("client_session_id", String.valueOf(clientSessionId));
        PendingEvent event = new PendingEvent(PendingEventsManager.Queues.Apps, eventMap);
        eventsManager.addEvent(event);
    }

    @Override
    public String doInBackground(Void... params) {
        // Getting the server id from settings, if we don't have a server id we can't upgradability
        String serverId = (String) settings.getConfigurationMap().get("lg_server_id");
        // An absent server id becomes "", which matches no checker, so the check stops at the
        // null-checker return below.
        if (serverId == null) {
            serverId = "";
        }

        // Getting the imei, if we don't have it we can't do upgradability
        String deviceImei = DeviceInfo.getDeviceId(AppContext.getContext());
        if (deviceImei == null) {
            LOG.warn("Couldn't check LG upgradability since we couldn't fetch device imei");
            return null;
        }

        //get the relevant Checker (for the serverId mentioned in the config>
        UpdateChecker checker = sessionClient.getChecker(serverId);
        if (null == checker) {
            LOG.warn("Couldn't check LG upgradability since we don't have a checker " +
                    "for server id: {}", serverId);
            return null;
        }

        // firmware version depends on whether we're performing a recheck
        firmwareUsed = checker.getSoftwareVersion(recheckEnabled);

        // The session id persists across runs and grows by one per check, so the first check ever
        // uses 1.
        int sessionId = 0;

        synchronized (preferences) {
            sessionId = preferences.getInt(
                    "lg_upgradability_session_id", 0);
        }

        sessionId++;

        synchronized (preferences) {
            preferences.putInt2(
                    "lg_upgradability_session_id", sessionId);
        }

        // Check for upgradability
        try {
            // Only SyncMlException is caught. It is logged and the task returns null, which
            // onPostExecute treats as no update.
            String newFactoryVersion = checker.checkForUpdate(
                    deviceImei, String.valueOf(sessionId), recheckEnabled);

            // Report any missed upgrades
            if (recheckEnabled) {
                reportMissedUpgrade(checker, newFactoryVersion);
            }

            // An empty map leaves additionalData as it was.
            HashMap<String, String> extra = checker.getUpgradeInfo();
            if (!extra.isEmpty()) {
                additionalData = extra;
            }

            // Record this result if appropriate
            logUpgradabilityResult(checker.getHeaders(), null, sessionId, checker.getCookie());

            return newFactoryVersion;
        } catch (SyncMlException e) {
            LOG.error(e.getMessage());

            // The error text is the message followed directly by the stack trace array.
            logUpgradabilityResult(checker.getHeaders(), e.getMessage() + Arrays.toString(e.getStackTrace())
                    , sessionId, checker.getCookie());
            return null;
        }
    }

    @Override
    public void onPostExecute(String nextFactoryVersion) {
        // The stored value defaults to "", so the first non-null result always differs and raises
        // an event.
        String lastReportedFactoryVersion = "";

        synchronized (preferences) {
            lastReportedFactoryVersion = preferences.getStringOrDefault(
                    "lg_next_factory_version", "");
        }

        // If we found a factory version and it's not equal to the previous one
        // we reported on, it means an update is available
        if ((nextFactoryVersion == null)
                || lastReportedFactoryVersion.equals(nextFactoryVersion)) {
            LOG.info("No updates to upgradability found since last time, not sending anything");
        } else  {
            // If the new version is different from the one we reported last time,
            // store it in the preferences for future comparisons
            preferences.setLgNextFactoryVersion(nextFactoryVersion);

            // Send an event to MC in order to add an alert that an upgrade is available
            String currentFactoryVersion = firmwareUsed;
            HashMap<String, String> extra = additionalData;

            HashMap<String, Serializable> eventMap =
                    eventsManager.buildEventMap("LG_UPGRADABILITY_UPDATE");
            eventMap.put("is_upgradable", true);
            eventMap.put("current_factory_version", currentFactoryVersion);
            eventMap.put("next_factory_version", nextFactoryVersion);
            if (!extra.isEmpty()) {
                eventMap.put("additional_data", extra);
            }

            // Update alerts go to the System queue, while logs and missed-upgrade alerts go to
            // Apps.
            PendingEvent event = new PendingEvent(PendingEventsManager.Queues.System, eventMap);
            eventsManager.addEvent(event);
        }

        // Remember the current versions for the next check
        String lastFactoryVersion = deviceInfo.getLgeFactoryVersion();
        // These are saved on every run, whether or not an update was found.
        synchronized (preferences) {
            preferences.putString2(
                    "lg_last_factory_version",
                    lastFactoryVersion);
        }
        String lastOpenSw = deviceInfo.getSystemProperty("ro.lge.opensw");
        synchronized (preferences) {
            preferences.putString2(
                    "lg_last_open_sw",
                    lastOpenSw);
        }
        String lastSwVersion = deviceInfo.getLgeSoftwareVersion();
        synchronized (preferences) {
            preferences.putString2(
                    "lg_last_sw_version",
                    lastSwVersion);
        }
    }
}

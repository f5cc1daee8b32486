package com.galrovio.galrovio;

import dagger.android.AndroidInjection;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;

import app.device.server.CertificateHashUpdater;
import app.device.server.PkHashUpdater;
import app.device.server.ServerUrlUpdater;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.PushRegistrationSync;
import agent.policy.PolicyRefreshScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles incoming push messages. Data is routed by the "channel" key once a customer id is
 * stored, and by the "type" key before that.
 */
public class FcmService extends FirebaseMessagingService {

    public static final Logger logger = LoggerFactory.getLogger(FcmService.class);
    public SessionStore settings;
    public PushRegistrationSync registrationService;
    public NotificationManager notificationManager;
    public CertificateHashUpdater certificateUpdater;
    public PkHashUpdater pkFingerprintUpdater;
    public ServerUrlUpdater serverUrlUpdater;
    public PolicyRefreshScheduler mdmManager;
    public SharedVarsCache preferences;

    @Override
    public void onDeletedMessages() {
        logger.trace("Deleted messages on server");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        logger.info("From: " + message.getFrom());

        if (message.getData() != null) {
            logger.info("Message data payload: " + message.getData());
            Map<String, String> map = message.getData();

            // The two branches never mix. With a customer id, "type" is ignored; without one,
            // "channel" is ignored.
            if (settings.hasCustomerId()) {
                if (map.containsKey("channel")) {
                    int channel = Integer.parseInt(map.get("channel"));
                    // Channel 44 passes through the staleness check, 45 calls the fetcher
                    // directly, and 50 only sets a flag. Other numbers are ignored.
                    if (channel == 44) {
                        mdmManager.fetchPolicyIfStale(true);
                    }
                    else if(channel == 45) {
                        mdmManager.policyFetcher.updateConfiguration("newhash");
                    }
                    else if(channel == 50) {
                        // Only records the flag in prefs; nothing is sent from here.
                        settings.prefs.edit().putBoolean("sendFullAppInventory", true).apply();
                    }
                }
            }
            else {
                String intentType = map.get("type");
                switch (intentType) {
                    case "Update":
                        logger.info("Handling Update intent");
                        String updateData = map.get("data");
                        // A JSONException means malformed data or a missing "type" or "value". An
                        // IllegalArgumentException means "value" was not an array. Both are logged
                        // and the message is dropped.
                        try {
                            JSONObject dataJson = new JSONObject(updateData);
                            String updateType = (String) dataJson.get("type");

                            if (updateType != null && !updateType.isEmpty()) {
                                // The array is parsed before the updateType switch. An unknown
                                // updateType therefore still needs a valid "value" array, or the
                                // parse error is logged instead of the unknown-type warning.
                                List<String> parsedArray = parseStringArray(dataJson);

                                switch (updateType) {
                                    case "certificate_hash":
                                        certificateUpdater.addCertificateHashes(parsedArray);
                                        break;
                                    case "pk_fingerprint":
                                        pkFingerprintUpdater.addPkHashes(parsedArray);
                                        break;
                                    case "set_server_url":
                                        serverUrlUpdater.setServerUrl(parsedArray);
                                        break;
                                    default:
                                        logger.warn("Unknown updateType {}", updateType);
                                }
                            }
                            else {
                                logger.warn("Update notification - updateType is empty");
                            }
                        } catch (JSONException e) {
                            logger.error("Parse error", e);
                        } catch (IllegalArgumentException e) {
                            logger.error("Illegal argument error", e);
                        }

                        break;
                    case "Ping":
                        logger.info("Handling Ping intent");
                        break;
                    case "Notification":
                        logger.info("Handling 'Notification' intent");
                        String title = map.get("title");

                        // Notifications without a title are dropped without a log entry.
                        if (title != null) {
                            String text = map.get("text");

                            boolean upgradeAvailable = false;
                            // A case-sensitive substring match. Only this marks the notification
                            // as an upgrade and clears the stored check date.
                            if (text.contains("updated version")) {
                                upgradeAvailable = true;
                                // Writes lock on preferences, as the other writers in the app do.
                                synchronized (preferences) {
                                    preferences.putDate("last_upgrade_available_check", null);
                                }
                            }

                            logger.trace("About to show notification with title: {}, text: {}", title, text);

                            notificationManager.showNotification(getApplicationContext(),
                                    title,
                                    text,
                                    SplashActivity.class,
                                    1,
                                    NotificationManager.remoteNotificationClicked,
                                    NotificationManager.clearRemoteNotification,
                                    "Remote",
                                    upgradeAvailable);
                        }
                        break;
                    case "MDM":
                        logger.info("Handling MDM intent");
                        // From Android O, sync starts through LocalService; older versions enqueue
                        // on MdmJobIntentService. Both carry the action "mdm_sync".
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent serviceIntent = new Intent(getApplicationContext(), LocalService.class);
                            serviceIntent.setAction("mdm_sync");
                            LocalService.start(getApplicationContext(), serviceIntent);
                        } else {
                            Intent serviceIntent = new Intent(this, MdmJobIntentService.class);
                            serviceIntent.setAction("mdm_sync");
                            MdmJobIntentService.enqueueWork(this, serviceIntent);
                        }
                        break;
                    default:
                        logger.error("Unknown intent type: {}", intentType);
                }
            }

            // Logged only when a data payload is present, after the data has been handled.
            if (message.getNotification() != null) {
                logger.info("Message Notification Body: " + message.getNotification().getBody());
            }
        }
    }

    /**
     * Requires "value" to be a JSON array and returns its elements as strings, in order. For
     * example, {"value":["x","y"]} gives [x, y]. A non-array "value" throws
     * IllegalArgumentException, and a missing one throws JSONException.
     */
    public final List<String> parseStringArray(JSONObject jsonObject) throws JSONException {
        Object value = jsonObject.get("value");

        if (!(value instanceof JSONArray)) {
            throw new IllegalArgumentException("Got unsupported value");
        }

        JSONArray jsonArray = (JSONArray) value;
        ArrayList<String> parsedArray = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            parsedArray.add(jsonArray.getString(i));
        }

        return parsedArray;
    }

    @Override
    public void onNewToken(String token) {
        logger.info("Refreshed token received");

        String prevToken = settings.getRegistrationId();
        // A null token or a repeat of the stored one changes nothing and starts no sync.
        if (token != null && !token.equals(prevToken)) {
            logger.info("Update token settings");
            // The sync flag, app version code and token are all stored before startSync is called.
            settings.setRegistrationSynced(false);
            settings.prefs.edit().putLong("registeredVersion", DeviceInfo.getAppVersion(getApplicationContext()).versionCode).apply();
            settings.prefs.edit().putString("registrationId", token).apply();
            registrationService.startSync();
        }
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }
}

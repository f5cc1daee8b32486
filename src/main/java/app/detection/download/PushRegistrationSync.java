package app.detection.download;

import android.content.Context;
import android.util.Pair;

import com.android.volley.Request;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import agent.policy.SpocRegistrar;
import app.common.AppContext;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.net.volley.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the FCM registration id known to the server. register() asks Firebase for the current
 * token and stores it; startSync() sends the stored id: to the SPOC registrar in CDM mode (a
 * customer id is stored), otherwise to the management server. The pref
 * "registrationIdSyncedWithServer" is set once the server has accepted the id.
 */
public class PushRegistrationSync {
    public static final Logger logger = LoggerFactory.getLogger(PushRegistrationSync.class);
    public static final String DEFAULT_REGISTRATION_PATH = "/api/app/v1/push_registration";

    public final Context context;
    public final SessionStore sessionStore;
    public final HttpClientFactory httpClientFactory;
    public final DeviceDiagnostics urlBuilder;
    public final RemoteConfig config;
    public final SpocRegistrar spocRegistrar;

    public PushRegistrationSync(SessionStore sessionStore, HttpClientFactory httpClientFactory,
                                DeviceDiagnostics urlBuilder, RemoteConfig config, SpocRegistrar spocRegistrar) {
        this.context = AppContext.getContext();
        this.sessionStore = sessionStore;
        this.httpClientFactory = httpClientFactory;
        this.urlBuilder = urlBuilder;
        this.config = config;
        this.spocRegistrar = spocRegistrar;
    }

    /**
     * Fetches the FCM token, stores it with the current app version and syncs it.
     */
    public void register() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) {
                logger.error("Couldn't get the FCM registration id", task.getException());
                return;
            }
            String token = task.getResult();
            logger.info("Got FCM registration id");
            if (!token.equals(sessionStore.getRegistrationId())) {
                sessionStore.setRegistrationSynced(false);
            }
            sessionStore.prefs.edit()
                    .putString("registrationId", token)
                    .putLong("registeredVersion", DeviceInfo.getAppVersion(context).versionCode)
                    .apply();
            startSync();
        });
    }

    /**
     * Sends the stored registration id unless it is already synced.
     */
    public void startSync() {
        if (sessionStore.prefs.getBoolean("registrationIdSyncedWithServer", false)) {
            return;
        }
        if (sessionStore.hasCustomerId()) {
            spocRegistrar.registerIfNeeded();
            return;
        }
        final String registrationId = sessionStore.getRegistrationId();
        String deviceToken = sessionStore.getDeviceToken();
        if (registrationId == null || registrationId.isEmpty() || deviceToken == null) {
            logger.info("Registration id not synced: not registered or not logged in yet");
            return;
        }

        String path = (String) config.getConfigurationMap().get("url_push_registration");
        if (path == null) {
            path = DEFAULT_REGISTRATION_PATH;
        }
        String url = urlBuilder.buildServerUri(path, Pair.create("device_token", deviceToken)).toString();
        Map<String, String> body = new HashMap<>();
        body.put("registration_id", registrationId);
        body.put("platform", "android");

        JsonRequest request = new JsonRequest(Request.Method.POST, url, body,
                response -> {
                    // Only the id that was sent counts as synced.
                    if (registrationId.equals(sessionStore.getRegistrationId())) {
                        logger.info("Registration id synced with server");
                        sessionStore.setRegistrationSynced(true);
                    }
                },
                error -> {
                    logger.error("Registration id sync failed", error);
                    FirebaseCrashlytics.getInstance().recordException(error);
                    sessionStore.setRegistrationSynced(false);
                });
        httpClientFactory.getPinnedClient().addRequest(request, 30000);
    }
}

/*
 * Screens incoming SMS messages for phishing. checkMessage rejects messages that lack a body,
 * sender, type or id and, while the SMS filter is enabled, runs a fresh SmsPhishingTask on one
 * static executor. scanMessage reports at once when the sender is blacklisted or the body contains
 * a blacklisted host. Otherwise a body with a dot between non-space characters may be sent to a
 * remote service, whose "filter" verdict also reports. reportPhishing raises an SMSPhishingAlert
 * and queues an SMS_PHISHING_DETECTED event.
 */
package app.security.detection;

import com.google.common.collect.Iterables;
import com.google.common.collect.ImmutableMap;
import app.net.volley.JsonRequest;
import com.google.common.hash.Hashing;
import com.google.common.base.Charsets;
import javax.inject.Provider;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.alerts_management.alerts.SMSPhishingAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import alert.management.AlertManager;
import app.config.RemoteConfig;
import app.network.probe.PendingEvent;
import app.core2.AlertFactory;
import app.detection.download.DeviceInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsPhishingCheck2 {
    public final static Logger logger = LoggerFactory.getLogger(SmsPhishingCheck2.class);

    public Provider<SmsPhishingTask> taskProvider;
    public RemoteConfig settings;

    public final static Executor sharedExecutor = new DeviceDiagnostics.SerialExecutor();

    public SmsPhishingCheck2(final Provider<SmsPhishingTask> taskProvider,
                             final RemoteConfig settings) {
        this.taskProvider = taskProvider;
        this.settings = settings;
    }

    /**
     * Hands the given message to a check task when the SMS filter is enabled.
     *
     * @param message The incoming message to be checked.
     */
    public void checkMessage(SmsMessage message) {
        // timestamp may be null. The other four must be set because the scan reads the body and
        // sender, and the alert uses sender, type and id.
        if (message.body == null || message.sender == null || message.type == null || message.id == null) {
            logger.error("Invalid message. Some details are missing.");
            return;
        }
        if (settings.isSmsFilterEnabled()) {
            // The provider supplies a new task for each message, since an AsyncTask instance can
            // be executed only once.
            taskProvider.get().executeOnExecutor(sharedExecutor, message);
        }
    }

    public static class SmsPhishingTask extends AsyncTask<SmsMessage, Void, Void> {
        public PendingEventsManager eventsManager;
        public AlertManager serviceClient;
        public HttpClientFactory database;
        public AlertFactory alertHandler;
        public RemoteConfig config;

        public SmsPhishingTask(final PendingEventsManager eventsManager,
                               final AlertManager serviceClient,
                               final HttpClientFactory database,
                               final AlertFactory alertHandler,
                               final RemoteConfig config) {
            this.eventsManager = eventsManager;
            this.serviceClient = serviceClient;
            this.database = database;
            this.alertHandler = alertHandler;
            this.config = config;
        }

        /**
         * Matches the whole sender exactly and case-sensitively, and a null list entry never
         * matches.
         */
        public static boolean senderMatches(final SmsMessage message, final String sender) {
            return sender != null && sender.equals(message.sender);
        }

        public static boolean hostMatches(SmsMessage message, String host) {
            // Uses a plain case-sensitive substring test, so a host entry also matches inside a
            // longer word or address in the body.
            return host != null && message.body.contains(host);
        }

        public final void scanMessage(final SmsMessage message) {
            // Get the blacklists
            @SuppressWarnings("unchecked")
            List<String> senders = (List<String>) config.getConfigurationMap().get("blacklisted_sms_senders");
            if (senders == null) {
                senders = Collections.emptyList();
            }

            @SuppressWarnings("unchecked")
            List<String> hosts = (List<String>) config.getConfigurationMap().get("blacklisted_sms_hosts");
            if(hosts == null) {
                hosts = Collections.emptyList();
            }

            final boolean usesBlacklistedSender = Iterables.any(senders, sender -> senderMatches(message, (String) sender));
            final boolean usesBlacklistedHost = Iterables.any(hosts, host -> hostMatches(message, (String) host));

            if (usesBlacklistedSender
                || usesBlacklistedHost) {
                // A local blacklist hit has no service verdict, so the event's umid is null.
                reportPhishing(message, null);
                return;
            }

            // Match on a dot between two non-space characters.
            if (message.body.matches("(?s).*[^\\s]\\.[^\\s].*")) {
                final Boolean filterEnabled = (Boolean) config.getConfigurationMap().get("sms_filter_defer_enabled");
                // When sms_filter_defer_enabled is missing or false, the message stays local and
                // is not reported.
                if (Boolean.TRUE.equals(filterEnabled)) {
                    logger.error("Querying phishing detection service regarding message (hash: {})", message.getBodyHash());

                    final String serviceUrl = (String) config.getConfigurationMap().get("sms_filter_service_url");
                    // Without a service URL the message ends unreported.
                    if (serviceUrl == null) {
                        return;
                    }

                    // The POST body nests the app version under "app" and the sender and text
                    // under "query". When the scan is reached through checkMessage, the sender and
                    // body are non-null.
                    final JsonRequest req = new JsonRequest(Request.Method.POST,
                        serviceUrl,
                        ImmutableMap.of(
                                "app", ImmutableMap.of("version", DeviceInfo.getAppVersion(AppContext.getContext()).versionName),
                                "query", ImmutableMap.of(
                        "sender", message.sender,
                                "message", ImmutableMap.of("text", message.body)
                )),
                        (JSONObject response) -> {
                            // A response without "action" counts as "allow". Only "filter", in any
                            // case, reports, passing the returned umid or null.
                            final String action = response.optString("action", "allow");
                            final String umid = response.optString("umid", null);

                            if ("filter".equalsIgnoreCase(action)) {
                                reportPhishing(message, umid);
                            }
                        },
                        (VolleyError error) -> {
                            // A failed query is logged and recorded, and the message is not
                            // reported.
                            logger.error("Error querying phishing detection service", error);
                            FirebaseCrashlytics.getInstance().recordException(error);
                        }
                        );
                    // The request completes asynchronously, so the listeners above can run after
                    // doInBackground has returned.
                    database.getProxyClient().addRequest(req, 60000);
                }
            }
        }

        @Override
        public Void doInBackground(SmsMessage... messages) {
            // Each message is scanned on its own. A RuntimeException from one is logged and the
            // loop goes on to the next.
            for (final SmsMessage message : messages) {
                try {
                    scanMessage(message);
                } catch (RuntimeException exception) {
                    logger.error("Encountered an error when trying to detect phishing", exception);
                }
            }
            return null;
        }

        public final void reportPhishing(final SmsMessage message, final String threatId) {
            logger.info("Detected phishing message (hash: {})", message.getBodyHash());

            final AlertFactory alertFactory = alertHandler;
            final AbstractAlert alert = new SMSPhishingAlert(message.id, message.sender, message.type);
            // The injector is set before the alert is handed to the alert manager.
            alert.setInjector(alertFactory.injector);
            serviceClient.addAlert(alert);

            final HashMap<String, Serializable> eventData = eventsManager.buildEventMap("SMS_PHISHING_DETECTED");
            // The whole message, body and timestamp included, is stored as Gson JSON under the
            // SerializedName keys.
            eventData.put("message", new Gson().toJson(message));
            eventData.put("umid", threatId);

            final PendingEvent event = new PendingEvent(eventData);
            event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);

            eventsManager.addEvent(event);
        }
    }

    public static class SmsMessage implements Serializable {
        @SerializedName("body") public String body;
        @SerializedName("sender") public String sender;
        @SerializedName("type") public String type;
        @SerializedName("id") public String id;
        @SerializedName("timestamp") public Long timestamp;

        public SmsMessage(final String body,
                          final String sender,
                          final String type,
                          final String id,
                          final Long timestamp) {
            this.body = body;
            this.sender = sender;
            this.type = type;
            this.id = id;
            this.timestamp = timestamp;
        }

        /**
         * Computes a hash of this message's body.
         *
         * @return The hash as a string, or "&lt;EMPTY&gt;" when there is no body.
         */
        public String getBodyHash() {
            // Guava's HashCode.toString yields lower-case hex, so logs can identify a message
            // without showing its body.
            return body == null ? "<EMPTY>" : Hashing.sha256().hashString(body, Charsets.UTF_8).toString();
        }

        /**
         * Leaves every field null, so such a message is rejected by checkMessage.
         */
        public SmsMessage() {}
    }
}

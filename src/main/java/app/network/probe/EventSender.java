/*
 * Sends queued events one at a time per queue when batching is off, and hands flushing to
 * PendingEventsFlusher when it is on. flush lists the queues that hold cached events and calls
 * sendQueue for each. sendQueue takes the oldest event, marks its queue in flushingQueues and
 * starts an asynchronous request. onEventSent receives the outcome, unmarks the queue, deletes the
 * event on success and sends the next one. flushingQueues is guarded by synchronizing on this
 * instance, which keeps at most one request in flight per queue.
 */
package app.network.probe;

import com.google.common.collect.Lists;
import dagger.Lazy;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.util.Pair;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.ApiRequest;
import app.detection.EventReporter;

import agent.policy.CachedEventCallback;


import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventSender implements EventReporter.ReportListener {
    public static final Logger logger = LoggerFactory.getLogger(EventSender.class);

    public PendingEventsFlusher pendingFlusher;
    public Lazy<PendingEventsManager> eventsManager;
    public Lazy<EventReporter> serviceProvider;
    public CachedEventStorage storage;
    /**
     * Queues with a request in flight; read and changed only inside synchronized (this) blocks.
     */
    public HashSet<PendingEventsManager.Queues> flushingQueues = new HashSet<>();
    public RemoteConfig config;

    public EventSender(PendingEventsFlusher pendingFlusher, Lazy<PendingEventsManager> eventsManager, Lazy<EventReporter> serviceProvider, RemoteConfig config) {
        this.pendingFlusher = pendingFlusher;
        this.eventsManager = eventsManager;
        this.config = config;
        Context context = AppContext.getContext();
        storage = new CachedEventStorage(context);
        this.serviceProvider = serviceProvider;
    }

    /**
     * The queue is unmarked before anything else, so a failed send leaves the event stored and the
     * next flush retries it from the same position. On success the row and its file are removed
     * and sendQueue is chained, which drains the queue one event per completed request.
     */
    public void onEventSent(CachedEventData cachedEventData, boolean success, String errorMessage) {
        PendingEventsManager.Queues queue = cachedEventData.queue;
        synchronized (this) {
            flushingQueues.remove(queue);
        }
        if (success) {
            logger.info("Event sent successfully");
            synchronized (this) {
                try {
                    storage.databaseHelper.getDaoWithCache(CachedEventData.class).delete(cachedEventData);
                    storage.deleteFile(cachedEventData);
                } catch (SQLException e) {
                    CachedEventStorage.logger.error("Delete event failed", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            sendQueue(queue);
        } else {
            logger.info("Failed to send event: {}", errorMessage);
        }
    }

    public void flush(boolean checkappListings) {
        // With batching enabled, the per-event path below is bypassed entirely.
        if (config.isBatchAppMessages()) {
            pendingFlusher.flushQueues(checkappListings);
        } else {
            List<PendingEventsManager.Queues> queues;
            try {
                // Selecting only the distinct queue column, in oldest-event order, yields one row
                // per queue, and QueueExtractor turns those rows into queue values.
                List<CachedEventData> events = storage.getDao().queryBuilder().orderBy("pending_event_id", true).orderBy("id", true)
                        .selectColumns("queue").distinct().query();
                queues = (List<PendingEventsManager.Queues>) Lists.transform(events, new QueueExtractor(storage));
            } catch (SQLException e) {
                CachedEventStorage.logger.error("Unable to query pending queues", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                // Wipes the table only if the failure came from stale serialized data, and then
                // skips this flush.
                storage.clearOnDeserializationFailure(e);
                queues = null;
            }
            logger.info("Flushing events, queues: {}", queues);
            if (queues != null) {
                for (PendingEventsManager.Queues queue : queues) {
                    sendQueue(queue);
                }
            }
        }
    }

    public boolean sendQueue(PendingEventsManager.Queues queue) {
        CachedEventData event;
        // The check, the peek and the marking happen under one lock, so two callers cannot start
        // the same queue at once.
        synchronized (this) {
            if (flushingQueues.contains(queue)) {
                logger.info("Already flushing events in {}, skip", queue);
                return false;
            }
            event = storage.peekNextEvent(queue);
            if (event == null) {
                logger.info("Queue {} is empty", queue);
                return false;
            }
            flushingQueues.add(queue);
        }

        logger.debug("Events found for {}", queue);

        Integer nextId = eventsManager.get().findFirstEventId(queue);
        // An event is held back while the events manager still has an older pending event for its
        // queue. For example, with nextId 4 and event.pendingEventId 6 nothing is sent and the
        // queue is unmarked below.
        if (nextId != null && event.pendingEventId != null && event.pendingEventId > nextId) {
            logger.info("Waiting for older pending events (nextId={}; event.pendingEventId={})...", nextId, event.pendingEventId);
        } else {
            EventReporter reporter = serviceProvider.get();
            boolean started;
            if (reporter.activationNotifier.useEventLogEndpoint()) {
                agent.policy.EventReporter client = reporter.activationNotifier.eventLogClient;
                EventReporter.ReportListener listener = reporter.listener;
                String deviceId = client.appState.getDeviceId();
                String customerId = client.appState.getCustomerId();
                String body = client.converter.convertEvent(event, reporter.activationNotifier.eventTime(), deviceId, customerId);
                // A null body means the converter produced nothing to post; the event is then
                // reported as sent, so it is deleted and the queue moves on.
                if (body != null) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("x-epmp-product-id", "PRODUCT_ID_PLACEHOLDER");
                    client.client.postWithAuth("saep/v1/events/log", body, headers, false, new CachedEventCallback(client, listener, event));
                } else {
                    ((EventSender) listener).onEventSent(event, true, null);
                }
                started = true;
            } else {
                // The event data is copied before file_path and the path key are removed, so the
                // stored event keeps both.
                reporter.extras = new HashMap<>(event.data);
                reporter.extras.remove("file_path");
                if (reporter.prefs.getDeviceToken() == null) {
                    EventReporter.LOG.warn("No token, skipping activity report");
                    started = false;
                } else {
                    DeviceDiagnostics diagnostics = reporter.appService;
                    String urlFormat = (String) reporter.eventState.getConfigurationMap().get("url_cache_event_reporter");
                    if (urlFormat == null) {
                        urlFormat = "api/app/v1/%s";
                    }
                    String path = null;
                    try {
                        HashMap<String, Serializable> params = reporter.extras;
                        // A per-event path stored in the data overrides the configured one, and it
                        // is removed so that it is not posted as a parameter.
                        path = (String) params.get(PendingEventsManager.EVENT_PATH_KEY);
                        if (path != null) {
                            params.remove(PendingEventsManager.EVENT_PATH_KEY);
                        }
                    } catch (ClassCastException | NullPointerException e) {
                        // falls back to the configured path below
                    }
                    if (path == null) {
                        String configuredPath = (String) reporter.eventState.getConfigurationMap().get("app_messages_path");
                        path = configuredPath == null ? "app_messages" : configuredPath;
                    }
                    // With no configured format or path this gives api/app/v1/app_messages, and
                    // buildUrl receives the device token as a device_token pair.
                    String url = diagnostics.buildUrl(String.format(urlFormat, path), Pair.create("device_token", reporter.prefs.getDeviceToken())).toString();
                    HashMap<String, Serializable> params = reporter.extras;
                    // The request only starts the send; the outcome arrives later through the
                    // reporter's callbacks, so the queue stays marked meanwhile.
                    com.android.volley.Response.Listener<JSONObject> onSuccess = response -> reporter.onReportSuccess(event, response);
                    com.android.volley.Response.ErrorListener onError = error -> reporter.onReportError(event, error);
                    ApiRequest request = new ApiRequest(1, url, params, onSuccess, onError);
                    reporter.sessionManager.getPinnedClient().addRequest(request, 60000);
                    started = true;
                }
            }
            if (started) {
                return true;
            }
        }
        // Reached when the event was held back or no request was started, so the queue is unmarked
        // for a later attempt.
        synchronized (this) {
            flushingQueues.remove(queue);
            return false;
        }
    }
}

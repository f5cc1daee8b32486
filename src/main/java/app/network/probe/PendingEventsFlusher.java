/*
 * Sends pending events in batches per queue and adapts each queue's batch length to how sends turn
 * out. enqueue stores an event in PendingEventStorage and calls flushQueues. flushQueues decides
 * whether a flush is due, trims older app listings and starts one batch per queue through
 * EventReporter.reportActivities. onSendFinished gets the result, deletes the sent rows, doubles
 * or halves the queue's stored batch length and starts the next batch. flushingQueues is guarded
 * by synchronizing on this instance and keeps one batch in flight per queue; settings is locked
 * separately for the last flush time and the stored lengths.
 */
package app.network.probe;

import com.google.common.io.ByteStreams;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import dagger.Lazy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.EventReporter;
import app.detection.SharedVarsCache;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PendingEventsFlusher implements EventReporter.ReportListener {
    public static final Logger logger = LoggerFactory.getLogger(PendingEventsFlusher.class);
    public Lazy<EventReporter> eventSenderProvider;
    public SharedVarsCache settings;
    public Lazy<PendingEventsManager> eventsManagerProvider;
    public RemoteConfig config;
    /**
     * Queues with a batch in flight; changed only under synchronized (this).
     */
    public HashSet<PendingEventsManager.Queues> flushingQueues = new HashSet<>();
    public PendingEventStorage queueStorage;

    public PendingEventsFlusher(Lazy<EventReporter> eventSenderProvider, SharedVarsCache settings,
                                Lazy<PendingEventsManager> eventsManagerProvider, RemoteConfig config, PendingEventStorage queueStorage) {
        this.eventSenderProvider = eventSenderProvider;
        this.settings = settings;
        this.eventsManagerProvider = eventsManagerProvider;
        this.config = config;
        this.queueStorage = queueStorage;
    }

    /**
     * Subclass that captures the generic list-of-maps type for Gson, which cannot get it from a
     * plain class literal.
     */
    private class EventListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    /**
     * Measured as the character length of the Gson JSON array built from every event's data map,
     * so it counts characters, not encoded bytes.
     */
    public final long estimateBatchBytes(List<CachedEventData> batch) {
        List<HashMap<String, Serializable>> eventDataList = new ArrayList<>();
        for (CachedEventData event : batch)
            eventDataList.add(event.data);
        Gson gson = new Gson();
        String data = gson.toJson(eventDataList);
        return data.length();
    }

    /**
     * A null event or a failed store returns without flushing. Every stored event triggers an
     * unforced flushQueues, which may still decide that no flush is needed.
     */
    public synchronized void enqueue(final PendingEventsManager.Queues queue, final HashMap<String, Serializable> eventData, Integer pendingEventId) {

        if (eventData == null) {
            logger.error("Can't enqueue null event");
            return;
        }

        if (!queueStorage.storeEvent(queue, eventData, pendingEventId)) {
            logger.error("Failed to save event to storage");
            return;
        }

        flushQueues(false);
    }

    /**
     * Unmarks the queue first, so its next batch can be taken here or by another flush.
     */
    public void onSendFinished(Integer batchLastEventId, PendingEventsManager.Queues queue, boolean success, String errorMessage) {
        synchronized (this) {
            flushingQueues.remove(queue);
        }
        if (success) {
            logger.info("Event sent successfully, last event id: {}", batchLastEventId);
            synchronized (this) {
                queueStorage.deleteSentEvents(batchLastEventId, queue);
            }
            int defaultBatchLength = config.getPendingEventsBatchLength();
            Map<String, Integer> batchQueuesLengths = settings.getAppMessagesBatchQueueLengths(defaultBatchLength);
            // Success doubles the length up to the default: with a default of 10, a length of 3
            // becomes 6, and then 10 instead of 12. A length already at or above the default is
            // left as it is.
            int oldBatchLength = batchQueuesLengths.get(queue.name());
            if (oldBatchLength < defaultBatchLength) {
                int newLength = (oldBatchLength * 2 < defaultBatchLength) ? oldBatchLength * 2 : defaultBatchLength;
                storeQueueBatchSize(queue.name(), batchQueuesLengths, newLength);
            }

            List<CachedEventData> batch;
            synchronized (this) {
                if (flushingQueues.contains(queue)) {
                    logger.info("Already flushing events in {}, skip", queue);
                    return;
                }

                // The next batch is loaded right away, so a queue drains batch after batch for as
                // long as sends succeed.
                batch = queueStorage.loadQueueBatch(queue);
                if (batch.isEmpty()) {
                    logger.info("Queue {} is empty", queue);
                    return;
                }

                // A batch at or above pending_events_batch_size, 1000 * 1024 by default, loses
                // events from its newest end until it fits or one event remains, so a single
                // oversize event is still sent.
                if (estimateBatchBytes(batch) >= config.getLongValueOrDefault("pending_events_batch_size", 1000 * 1024L)) {
                    do {
                        if (batch.size() > 1) {
                            batch.remove(batch.size() - 1);
                        } else {
                            break;
                        }
                    } while (estimateBatchBytes(batch) >= config.getLongValueOrDefault("pending_events_batch_size", 1000 * 1024L));
                }
                flushingQueues.add(queue);
            }

            logger.debug("Events found for {}", queue);

            Integer nextBatchId = eventsManagerProvider.get().findFirstEventId(queue);
            // The batch was checked to be non-empty above, so a first event is always present.
            CachedEventData firstEvent = batch.get(0);
            // As in EventSender, the batch waits while the events manager still holds an older
            // pending event for this queue, for example nextBatchId 4 against a first event at 6.
            if (nextBatchId != null && firstEvent.pendingEventId != null && firstEvent.pendingEventId > nextBatchId) {
                logger.info("Waiting for older pending events (nextId={}; firstEvent.pendingEventId={})...", nextBatchId, firstEvent.pendingEventId);
            } else if (eventSenderProvider.get().reportActivities(batch)) {
                return;
            }
            // allow sending other events from this queue
            synchronized (this) {
                flushingQueues.remove(queue);
            }
        } else {
            int defaultBatchLength = config.getPendingEventsBatchLength();
            Map<String, Integer> batchQueuesLengths = settings.getAppMessagesBatchQueueLengths(defaultBatchLength);
            int oldBatchLength = batchQueuesLengths.get(queue.name());
            // Failure halves the stored length with integer division, so 10 becomes 5 and 3
            // becomes 1. A length of 1 is kept, and no batch is retried here.
            if (oldBatchLength > 1) {
                int newLength = oldBatchLength / 2;
                storeQueueBatchSize(queue.name(), batchQueuesLengths, newLength);
            }
            logger.error("Failed to send event: {}, queue size was: {}", errorMessage, settings.getAppMessagesBatchQueueLengths(config.getPendingEventsBatchLength()).get(queue.name()));
        }
    }

    public void flushQueues(boolean forceFlush) {
        Date lastFlushedTime;
        synchronized (settings) {
            lastFlushedTime = settings.getDate("last_app_messages_time");
        }

        // The interval is in seconds, 43200 by default, and intValue truncates it before it is
        // subtracted from the current time.
        Long timeout = config.getLongValueOrDefault("app_messages_flush_interval_time", 43200L);
        Calendar compareTime = Calendar.getInstance();
        Date currentTime = new Date();
        compareTime.setTime(currentTime);
        compareTime.add(Calendar.SECOND, -(timeout.intValue()));
        // A regular flush is skipped when the last flush is newer than now minus the interval,
        // unless it is forced, intensive mode is on, or some stored event has an urgent type. With
        // the default interval, a flush one hour after the last one only goes ahead for urgent
        // events; a null last time always flushes.
        if (!forceFlush && (lastFlushedTime != null) && !lastFlushedTime.before(compareTime.getTime()) && !config.isIntensiveMode()) {
            List<CachedEventData> urgentEvents;
            try {
                Where<CachedEventData, Integer> where = queueStorage.getDao().queryBuilder().where();
                RemoteConfig storageConfig = queueStorage.config;
                List<String> urgentTypes;
                // Urgent types come from the app_messages_urgent_types list in the configuration
                // and fall back to DeviceDiagnostics.eventTypes.
                if (storageConfig.getConfigurationMap().containsKey("app_messages_urgent_types")) {
                    urgentTypes = new ArrayList<>(((List<String>) storageConfig.getConfigurationMap().get("app_messages_urgent_types")));
                } else {
                    urgentTypes = new ArrayList<>(DeviceDiagnostics.eventTypes);
                }
                urgentEvents = where.in("type", urgentTypes).query();
            } catch (SQLException e) {
                PendingEventStorage.logger.error("Unable to query urgent cached events", e);
                FirebaseCrashlytics.getInstance().recordException(e);
                queueStorage.clearOnDeserializationFailure(e);
                urgentEvents = Collections.emptyList();
            }
            if (urgentEvents.isEmpty()) {
                logger.debug("flush is not needed");
                return;
            }
        }

        List<PendingEventsManager.Queues> queues;
        try {
            // Distinct queue values in oldest-event order, with null queues dropped by hasQueue.
            List<CachedEventData> events = queueStorage.getDao().queryBuilder().orderBy("pending_event_id", true).orderBy("id", true)
                    .selectColumns("queue").distinct().query();
            queues = (List<PendingEventsManager.Queues>) Lists.newArrayList(Collections2.filter(Lists.transform(events, PendingEventStorage::queueOf), PendingEventStorage::hasQueue));
        } catch (SQLException e) {
            PendingEventStorage.logger.error("Unable to query pending queues", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            queueStorage.clearOnDeserializationFailure(e);
            queues = null;
        }
        logger.info("Flushing events, queues: {}", queues);
        if (queues != null) {

            for (PendingEventsManager.Queues queue : queues) {
                // Marked before the app listing cleanup and the batch load, so a concurrent flush
                // or onSendFinished skips this queue meanwhile.
                synchronized (this) {
                    if (flushingQueues.contains(queue)) {
                        logger.info("Already flushing events in {}, skip", queue);
                        continue;
                    }
                    flushingQueues.add(queue);
                }
                if (queue == PendingEventsManager.Queues.Apps) {
                    List<CachedEventData> appListings;
                    try {
                        // Newest listing first, by pending_event_id and then id in descending
                        // order, so once the flag is set every later listing in the loop is older.
                        appListings = queueStorage.getDao().queryBuilder().orderBy("pending_event_id", false).orderBy("id", false).where()
                                .eq("queue", PendingEventsManager.Queues.Apps).and().eq("type", "APP_LISTING").query();
                    } catch (SQLException e) {
                        PendingEventStorage.logger.error("Failed to read event from the DB");
                        queueStorage.clearOnDeserializationFailure(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        appListings = new ArrayList<>();
                    }
                    if (appListings.size() > 1) {
                        // Listings come newest first; all listings older than the first one with over 100 entries are deleted
                        boolean isOverLimitAppListings = false;
                        for (CachedEventData event : appListings) {
                            if (isOverLimitAppListings) {
                                Integer id = event.id;
                                if (id < 1) {
                                    continue;
                                }
                                try {
                                    DeleteBuilder builder = queueStorage.databaseHelper.getDaoWithCache(CachedEventData.class).deleteBuilder();
                                    builder.where().eq("queue", PendingEventsManager.Queues.Apps).and().eq("id", id);
                                    builder.delete();
                                } catch (SQLException e) {
                                    PendingEventStorage.logger.error("Delete events failed", e);
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                                continue;
                            }

                            HashMap<String, Serializable> eventData = event.data;
                            if (eventData != null && eventData.containsKey("data")) {
                                String encodedString = eventData.get("data").toString();
                                // The data field is read as Base64 text of gzip-compressed JSON
                                // holding a list of maps, and the 100 limit checks that list's
                                // entry count. A listing with exactly 100 entries does not set the
                                // flag.
                                byte[] decodedData = Base64.decode(encodedString, Base64.DEFAULT);
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                try {
                                    ByteStreams.copy(new GZIPInputStream(new ByteArrayInputStream(decodedData)), outputStream);
                                    String json = outputStream.toString();
                                    Gson gson = new Gson();
                                    java.lang.reflect.Type type = new EventListTypeToken().getType();
                                    ArrayList<HashMap<String, Object>> data = gson.fromJson(json, type);
                                    if (data.size() > 100) {
                                        isOverLimitAppListings = true;
                                    }
                                } catch (Exception e) {
                                    logger.warn("Unable to convert cached event for deduplication.");
                                }
                            }
                        }
                    }
                }
                // Unlike in onSendFinished, this batch is not trimmed by estimateBatchBytes. An
                // empty batch, or a send that did not start, unmarks the queue at once.
                List<CachedEventData> batch = queueStorage.loadQueueBatch(queue);
                if (batch.isEmpty() || !eventSenderProvider.get().reportActivities(batch)) {
                    synchronized (this) {
                        flushingQueues.remove(queue);
                    }
                }
            }
            // The flush time is updated whenever the queue list was read, even if every queue was
            // skipped as already flushing.
            synchronized (settings) {
                settings.putDate("last_app_messages_time", new Date());
            }
        }
    }

    /**
     * Replaces this queue's entry in the given map and persists the whole map, so the lengths of
     * the other queues it holds are written along with it.
     */
    public final void storeQueueBatchSize(String queueName, Map<String, Integer> sizes, int size) {
        sizes.remove(queueName);
        sizes.put(queueName, size);
        synchronized (settings) {
            settings.putObject("app_messages_batch_queues_lenghts", sizes);
        }
    }
}

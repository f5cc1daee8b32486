/*
 * Backs the batched send path by storing pending events as CachedEventData rows and loading
 * per-queue batches sized by lengths kept in SharedVarsCache. Once a batch has been sent, every
 * row of its queue up to the batch's last id is deleted. Reads restore each event through
 * restoreFromFile and tag it with the queue's size and name. SQL and file failures are logged and
 * reported to Crashlytics and produce false or an empty list. A failure caused by
 * InvalidClassException clears the whole cached_events table.
 */
package app.network.probe;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores events pending to be sent in the database, keeping their data in files.
 */
public class PendingEventStorage extends EventDataStore<CachedEventData> {
    public static final Logger logger = LoggerFactory.getLogger(PendingEventStorage.class);
    public RemoteConfig config;
    public SharedVarsCache settings;

    public PendingEventStorage(RemoteConfig config, SharedVarsCache settings) {
        super(AppContext.getContext());
        this.config = config;
        this.settings = settings;
    }

    /**
     * Used with Guava transform and filter in PendingEventsFlusher to turn queue-only rows into
     * queues, with null queues dropped through hasQueue.
     */
    public static PendingEventsManager.Queues queueOf(final CachedEventData event) {
        return event == null ? null : event.queue;
    }

    @Override
    public Class<CachedEventData> getEntityClass() {
        return CachedEventData.class;
    }

    /**
     * Deletes the rows whose id is at most lastEventId, so it relies on ids growing in send order;
     * a null queue targets System. lastEventId must not be null because the comparison unboxes it,
     * and values below 1 delete nothing.
     */
    public void deleteSentEvents(Integer lastEventId, PendingEventsManager.Queues queue) {
        if (lastEventId < 1) {
            return;
        }
        PendingEventsManager.Queues targetQueue = queue == null ? PendingEventsManager.Queues.System : queue;
        try {
            DeleteBuilder builder = databaseHelper.getDaoWithCache(CachedEventData.class).deleteBuilder();
            builder.where().eq("queue", targetQueue).and().le("id", lastEventId);
            builder.delete();
        } catch (SQLException e) {
            logger.error("Delete events failed", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public boolean storeEvent(final PendingEventsManager.Queues queue, final HashMap<String, Serializable> eventData,
                              Integer pendingEventId) {
        try {
            CachedEventData cacheEvent = new CachedEventData(queue, eventData, pendingEventId);
            // An IOException from spillToFile stops before create, so no row is inserted and false
            // is returned.
            spillToFile(cacheEvent);
            Dao<CachedEventData, Integer> cachedEventsDao = getDao();
            cachedEventsDao.create(cacheEvent);

            restoreFromFile(cacheEvent);
        } catch (SQLException e) {
            logger.error("Failed to store event: " + eventData, e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        } catch (IOException e) {
            logger.error("Failed to save event data to file for event: " + eventData, e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    public final void clearOnDeserializationFailure(Exception e) {
        Throwable cause = e;
        // Only a cause chain containing InvalidClassException clears the table, and then every
        // queue is emptied.
        while (cause != null && !(cause instanceof InvalidClassException)) {
            cause = cause.getCause();
        }
        if (cause == null) {
            return;
        }
        try {
            Dao<CachedEventData, Integer> cachedEventsDao = getDao();
            cachedEventsDao.executeRawNoArgs("delete from cached_events");
        } catch (SQLException ex) {
            logger.error("Failed to clear cached_events table after deserialization failure");
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public List<CachedEventData> loadQueueBatch(final PendingEventsManager.Queues queue) {
        if (queue == null) {
            logger.error("queue not supplied");
            return new ArrayList<>();
        }

        // The lengths map must hold an entry for the queue's name, because unboxing a missing
        // entry throws NullPointerException.
        Map<String, Integer> batchLengths = settings.getAppMessagesBatchQueueLengths(config.getPendingEventsBatchLength());
        int batchLength = batchLengths.get(queue.name());
        // Stays -1 when counting fails; the events are still loaded and tagged with that value.
        long queueSize = -1;

        try {
            Dao<CachedEventData, Integer> cachedEventsDao = getDao();
            queueSize = cachedEventsDao.queryBuilder().where().eq("queue", queue).countOf();
        } catch (SQLException e) {
            logger.error("Failed to get queue size {}", queue.name());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            Dao<CachedEventData, Integer> cachedEventsDao = getDao();
            // The limit takes the oldest batchLength events. With 7 rows and a length of 5, the 5
            // oldest are returned and each gets queue_size 7.
            QueryBuilder<CachedEventData, Integer> qb = cachedEventsDao.queryBuilder().orderBy("pending_event_id", true).orderBy("id", true).limit((long) batchLength);
            Where<CachedEventData, Integer> where = qb.where();
            where.eq("queue", queue);
            List<CachedEventData> events = qb.query();
            Iterator<CachedEventData> iterator = events.iterator();
            while (iterator.hasNext()) {
                CachedEventData event = iterator.next();
                restoreFromFile(event);
                String queueName = queue.name();
                HashMap<String, Serializable> eventData = event.getData();
                // This is the count of the whole queue, taken by the earlier query, not the size
                // of the batch.
                eventData.put("queue_size", queueSize);
                eventData.put("queue_name", queueName);
                event.setData(eventData);
            }
            return events;
        } catch (SQLException e) {
            logger.error("Failed to read event from the DB");
            clearOnDeserializationFailure(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IOException e) {
            logger.error("Failed to read event data from file");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // An empty list, never null, stands for both an empty queue and a failure.
        return new ArrayList<>();
    }

    public static boolean hasQueue(final PendingEventsManager.Queues queue) {
        return queue != null;
    }
}

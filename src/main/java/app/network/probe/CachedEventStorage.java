/*
 * Persists events waiting to be sent as CachedEventData rows through an ORMLite DAO taken from
 * EventDataStore, and reads them back one at a time in send order. storeEvent writes a new row and
 * peekNextEvent returns the oldest row of a queue. When a read fails because a stored serialized
 * object no longer matches its class, clearOnDeserializationFailure empties the whole
 * cached_events table. Failures are logged, reported to Crashlytics and turned into false or null
 * return values instead of being thrown.
 */
package app.network.probe;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores events pending to be sent in the database, keeping their data in files.
 */
public class CachedEventStorage extends EventDataStore<CachedEventData> {
    public static final Logger logger = LoggerFactory.getLogger(CachedEventStorage.class);

    public CachedEventStorage(Context context) {
        super(context);
    }

    @Override
    public Class<CachedEventData> getEntityClass() {
        return CachedEventData.class;
    }

    /**
     * Returns true only when the row was created and restoreFromFile completed, and false on any
     * SQLException or IOException. spillToFile runs before create, so an IOException there means
     * no row is inserted.
     */
    public boolean storeEvent(final PendingEventsManager.Queues queue, final HashMap<String, Serializable> eventData,
                              Integer pendingEventId) {

        try {
            CachedEventData cacheEvent = new CachedEventData(queue, eventData, pendingEventId);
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

    /**
     * Walks the cause chain and acts only when some cause is an InvalidClassException; any other
     * failure leaves the table untouched. The delete removes every queued event of every queue,
     * not only the unreadable one.
     */
    public final void clearOnDeserializationFailure(Exception e) {
        Throwable cause = e;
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

    public CachedEventData peekNextEvent(final PendingEventsManager.Queues queue) {
        try {
            Dao<CachedEventData, Integer> cachedEventsDao = getDao();
            // Ordering by pending_event_id and then id puts the oldest event first; a null queue
            // adds no filter, so the oldest event of any queue is returned.
            QueryBuilder<CachedEventData, Integer> qb = cachedEventsDao.queryBuilder().orderBy("pending_event_id", true).orderBy("id", true);
            if (queue != null) {
                Where<CachedEventData, Integer> where = qb.where();
                where.eq("queue", queue);
            }

            CachedEventData event = qb.queryForFirst();
            restoreFromFile(event);
            return event;
        } catch (SQLException e) {
            logger.error("Failed to read event from the DB");
            clearOnDeserializationFailure(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (IOException e) {
            logger.error("Failed to read event data from file");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }
}

package app.network.probe;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.EventsException;

import java.io.IOException;
import java.io.InvalidClassException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PendingEventDao extends EventDataStore<PendingEventData> {
  public static final Logger log = LoggerFactory.getLogger(PendingEventDao.class);

  public PendingEventDao(Context context) {
    super(context);
  }

  @Override
  public Class<PendingEventData> getEntityClass() {
    return PendingEventData.class;
  }

  /**
   * Creates a new event data record in the database
   * @param pendingEvent
   * @throws EventsException on data store failure
   */
  public synchronized void save(PendingEvent pendingEvent) throws EventsException {
    try {
      // current getter will return a copy of the data
      PendingEventData event = pendingEvent.event;
      spillToFile(event);
      getDao().create(event);
      restoreFromFile(event);
    } catch (IOException e) {
      throw new EventsException("Failed to write event data to file", e);
    } catch (SQLException ex) {
      throw new EventsException("Failed to create event", ex);
    }
  }

  /**
   * Loads and returns all pending events
   * @return list of events in data store
   */
  public List<PendingEvent> loadAll() {
    List<PendingEventData> events;
    try {
      events = getDao().queryBuilder().query();
    } catch (SQLException ex) {
      FirebaseCrashlytics.getInstance().recordException(ex);
      log.error("Failed to get events list", ex);
      clearIfCorrupt(ex);
      return Collections.emptyList();
    }
    List<PendingEvent> eventList = new ArrayList<>();
    for (PendingEventData data : events) {
      try {
        restoreFromFile(data);
        eventList.add(new PendingEvent(data));
      } catch (IOException e) {
        log.error("Failed to read event data from file", e);
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
    return eventList;
  }

  public final void clearIfCorrupt(Exception ex) {
    Throwable cause = ex;
    while (cause != null && !(cause instanceof InvalidClassException)) {
      cause = cause.getCause();
    }
    if (cause != null) {
      try {
        getDao().executeRawNoArgs("delete from pending_events");
      } catch (SQLException e) {
        log.error("Failed to clear pending_events table after deserialization failure");
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }
}

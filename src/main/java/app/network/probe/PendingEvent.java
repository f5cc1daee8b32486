package app.network.probe;

import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import java.io.Serializable;
import java.util.HashMap;

public class PendingEvent {

  public PendingEventData event;

  public PendingEvent() {
    this.event = new PendingEventData();
  }

  public PendingEvent(HashMap<String, Serializable> data) {
    this.event = new PendingEventData();
    event.data = data;
  }

  public PendingEvent(PendingEventData event) {
    this.event = event;
  }

  public PendingEvent(PendingEventsManager.Queues queue, HashMap<String, Serializable> data) {
    this.event = new PendingEventData();
    event.data = data;
    event.queue = queue;
  }

  public synchronized void addExtraField(PendingEventData.ExtraFieldType fieldType) {
    event.extraFields.add(fieldType);
  }

  public HashMap<String, Serializable> getData() {
    return new HashMap<>(event.data);
  }

  public int getId() {
    return event.id;
  }

  public synchronized void mergeExtraField(PendingEventData.ExtraFieldType field, HashMap<String, Serializable> data) {
    event.data.putAll(data);
    event.extraFields.remove(field);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PendingEvent)) {
      return false;
    }
    final PendingEvent other = (PendingEvent) obj;
    if (this.event == null ? other.event != null : !this.event.equals(other.event)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash = 59 * hash + (this.event == null ? 43 : this.event.hashCode());
    return hash;
  }
}

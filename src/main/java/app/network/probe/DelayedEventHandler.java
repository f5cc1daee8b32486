package app.network.probe;

import android.os.Handler;
import android.os.Looper;

import com.galrovio.galrovio.database.raw_object.PendingEventData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for events requiring a delayed addExtra call
 */
public abstract class DelayedEventHandler extends BaseEventHandler {
  public ArrayList<PendingEvent> pending = new ArrayList<>();
  public DelayedEventHandler(ProbeContext eventManager) {
    super(eventManager);
  }

  @Override
  public void onEvent(final PendingEvent event) {
    synchronized (this) {
      pending.add(event);
    }
    if (start(event)) {
      // give the handler at most getTimeoutMs() before the event is finished
      Handler h = new Handler(Looper.getMainLooper());
      h.postDelayed(
          () -> finish(event),
          getTimeoutMs());
    }
    else {
      finish(event);
    }
  }

  public synchronized void finish(PendingEvent event) {
    if (pending.contains(event)) {
      // still pending: add an empty extra field
      eventManager.addExtra(event, getExtraFieldType(), new HashMap<>());
      pending.remove(event);
    }
    if (pending.size() == 0) {
      onQueueEmpty();
    }
  }

  public abstract void onQueueEmpty();

  public abstract boolean start(PendingEvent event);

  public long getTimeoutMs() {
    return 10000;
  }

  public abstract PendingEventData.ExtraFieldType getExtraFieldType();
}

package app.network.probe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class CachedExtraHandler extends DelayedEventHandler {
  public HashMap<String, HashMap<String, Serializable>> cache = new HashMap<>();

  public CachedExtraHandler(ProbeContext eventManager) {
    super(eventManager);
  }

  @Override
  public void onEvent(PendingEvent event) {
    String bssid = (String)event.getData().get("bssid");

    if (bssid != null) {
      HashMap<String, Serializable> cachedResult = cache.get(bssid);
      if (cachedResult != null) {
        eventManager.addExtra(event, getExtraFieldType(), cachedResult);
        return;
      }
    }
    super.onEvent(event);
  }

  public HashMap<String, Serializable> getCachedData(PendingEvent event) {
    String bssid = (String)event.getData().get("bssid");

    if (bssid == null) {
      return null;
    }
    return cache.get(bssid);
  }

  public synchronized void applyCachedData() {
    // handle pending events using cached values
    ArrayList<PendingEvent> handledEvents = new ArrayList<>();

    for (PendingEvent event : pending) {
      HashMap<String, Serializable> result = getCachedData(event);

      if (result != null) {
        handledEvents.add(event);
        eventManager.addExtra(event, getExtraFieldType(), result);
      }
    }
    pending.removeAll(handledEvents);

  }
}

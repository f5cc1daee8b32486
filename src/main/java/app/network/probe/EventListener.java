package app.network.probe;

/**
 * Listener for pending events.
 */
public interface EventListener {
  /**
   * Handles one pending event. The caller passes each event separately.
   */
  void onEvent(PendingEvent pendingEvent);
}

package app.network.probe;

public abstract class BaseEventHandler implements EventListener {
  public final ProbeContext eventManager;

  public BaseEventHandler(ProbeContext eventManager) {
    this.eventManager = eventManager;
  }

}

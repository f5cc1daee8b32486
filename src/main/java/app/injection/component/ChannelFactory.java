package app.injection.component;

/**
 * Builds a new LocationTracker on each get() call. Its DeviceInfo, RemoteConfig and
 * DeviceDiagnostics holders are resolved in that order.
 */
public final class ChannelFactory implements l.a.a {
  public final l.a.a<app.detection.download.DeviceInfo> sessionStore;
  public final l.a.a<app.config.RemoteConfig> client;
  public final l.a.a<app.core.DeviceDiagnostics> profile;

  public ChannelFactory(l.a.a<app.detection.download.DeviceInfo> sessionStore,
      l.a.a<app.config.RemoteConfig> client, l.a.a<app.core.DeviceDiagnostics> profile) {
    this.sessionStore = sessionStore;
    this.client = client;
    this.profile = profile;
  }

  @Override
  public Object get() {
    app.detection.download.LocationTracker tracker = new app.detection.download.LocationTracker(sessionStore.get(), client.get(), profile.get());
    i.d.c.i.a.k_2.z(tracker);
    return tracker;
  }
}

package app.injection.component;

public final class ClientAggregateFactory implements l.a.a {
  public final l.a.a<app.config.RemoteConfig> client;
  public final l.a.a<app.detection.SharedVarsCache> settings;
  public final l.a.a<app.apkinfo.NetworkCacheManager> keyHolder;

  public ClientAggregateFactory(l.a.a<app.config.RemoteConfig> client,
      l.a.a<app.detection.SharedVarsCache> settings,
      l.a.a<app.apkinfo.NetworkCacheManager> keyHolder) {
    this.client = client;
    this.settings = settings;
    this.keyHolder = keyHolder;
  }

  @Override
  public Object get() {
    // All three holders are resolved on every call, client first. A new DetectionScheduler is
    // built each time.
    app.detection.DetectionScheduler scheduler = new app.detection.DetectionScheduler(client.get(), settings.get(), keyHolder.get());
    i.d.c.i.a.k_2.z(scheduler);
    return scheduler;
  }
}

package app.injection.component;

public final class SettingsFactory implements l.a.a {
  public final l.a.a<app.core.HttpClientFactory> profile;
  public final l.a.a<app.detection.SharedVarsCache> settings;

  public SettingsFactory(l.a.a<app.core.HttpClientFactory> profile,
      l.a.a<app.detection.SharedVarsCache> settings) {
    this.profile = profile;
    this.settings = settings;
  }

  @Override
  public Object get() {
    // profile holds an HttpClientFactory, not a profile. A new MalwareDumpStore is built on each
    // call.
    app.detection.download.MalwareDumpStore dumpStore = new app.detection.download.MalwareDumpStore(profile.get(), settings.get());
    i.d.c.i.a.k_2.z(dumpStore);
    return dumpStore;
  }
}

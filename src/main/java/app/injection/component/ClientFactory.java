package app.injection.component;

public final class ClientFactory implements l.a.a {
  public final l.a.a<app.security.detection.HarmfulAppsSync> reader;
  public final l.a.a<app.detection.SharedVarsCache> settings;

  public ClientFactory(l.a.a<app.security.detection.HarmfulAppsSync> reader,
      l.a.a<app.detection.SharedVarsCache> settings) {
    this.reader = reader;
    this.settings = settings;
  }

  @Override
  public Object get() {
    // reader is passed as the holder itself without get(). Only settings is resolved here.
    app.config.RemoteConfig config = new app.config.RemoteConfig(reader, settings.get());
    i.d.c.i.a.k_2.z(config);
    return config;
  }
}

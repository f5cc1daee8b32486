package app.injection.component;

/**
 * Builds a SuspendedIncidentsChecker. keyHolder holds an HttpClientFactory and bundleRef holds a
 * SessionStore, whatever the names suggest.
 */
public final class ProfileHolderFactory implements l.a.a {
  public final l.a.a<app.core.DeviceDiagnostics> profile;
  public final l.a.a<app.detection.SharedVarsCache> settings;
  public final l.a.a<app.config.RemoteConfig> client;
  public final l.a.a<app.core.HttpClientFactory> keyHolder;
  public final l.a.a<app.detection.SessionStore> bundleRef;

  public ProfileHolderFactory(l.a.a<app.core.DeviceDiagnostics> profile,
      l.a.a<app.detection.SharedVarsCache> settings, l.a.a<app.config.RemoteConfig> client,
      l.a.a<app.core.HttpClientFactory> keyHolder,
      l.a.a<app.detection.SessionStore> bundleRef) {
    this.profile = profile;
    this.settings = settings;
    this.client = client;
    this.keyHolder = keyHolder;
    this.bundleRef = bundleRef;
  }

  @Override
  public Object get() {
    // Returns a new checker per call. The five holders are resolved in constructor order.
    app.detection.download.SuspendedIncidentsChecker checker = new app.detection.download.SuspendedIncidentsChecker(profile.get(), settings.get(), client.get(), keyHolder.get(), bundleRef.get());
    i.d.c.i.a.k_2.z(checker);
    return checker;
  }
}

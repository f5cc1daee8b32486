package app.injection.component;

/**
 * Builds an AppInfoCollector. backend holds an ApkFactory, provider an AppInfoFactory, and store a
 * PackageScanner.
 */
public final class BackendFactory implements l.a.a {
  public final l.a.a<app.core2.ApkFactory> backend;
  public final l.a.a<app.core2.AppInfoFactory> provider;
  public final l.a.a<app.config.RemoteConfig> client;
  public final l.a.a<app.core.DeviceDiagnostics> profile;
  public final l.a.a<app.detection.download.PackageScanner> store;
  public final l.a.a<app.detection.SessionStore> bundleRef;

  public BackendFactory(l.a.a<app.core2.ApkFactory> backend,
      l.a.a<app.core2.AppInfoFactory> provider, l.a.a<app.config.RemoteConfig> client,
      l.a.a<app.core.DeviceDiagnostics> profile,
      l.a.a<app.detection.download.PackageScanner> store,
      l.a.a<app.detection.SessionStore> bundleRef) {
    this.backend = backend;
    this.provider = provider;
    this.client = client;
    this.profile = profile;
    this.store = store;
    this.bundleRef = bundleRef;
  }

  @Override
  public Object get() {
    // All six holders are resolved on each call, in constructor order. A fresh collector is
    // returned every time.
    app.apkinfo2.AppInfoCollector collector = new app.apkinfo2.AppInfoCollector(backend.get(), provider.get(), client.get(), profile.get(), store.get(), bundleRef.get());
    i.d.c.i.a.k_2.z(collector);
    return collector;
  }
}

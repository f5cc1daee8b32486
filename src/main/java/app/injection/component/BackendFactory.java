/*
 * Builds a new AppInfoCollector on each get() call from six injected holders. Each holder is
 * resolved at once, in field order: ApkFactory, AppInfoFactory, RemoteConfig, DeviceDiagnostics,
 * PackageScanner, SessionStore. The factory caches nothing, so whether two collectors share
 * arguments depends on the holders given to the constructor.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendFactory implements Provider {
  public final Provider<app.core2.ApkFactory> backend;
  public final Provider<app.core2.AppInfoFactory> provider;
  public final Provider<app.config.RemoteConfig> client;
  public final Provider<app.core.DeviceDiagnostics> profile;
  public final Provider<app.detection.download.PackageScanner> store;
  public final Provider<app.detection.SessionStore> bundleRef;

  public BackendFactory(Provider<app.core2.ApkFactory> backend,
      Provider<app.core2.AppInfoFactory> provider, Provider<app.config.RemoteConfig> client,
      Provider<app.core.DeviceDiagnostics> profile,
      Provider<app.detection.download.PackageScanner> store,
      Provider<app.detection.SessionStore> bundleRef) {
    this.backend = backend;
    this.provider = provider;
    this.client = client;
    this.profile = profile;
    this.store = store;
    this.bundleRef = bundleRef;
  }

  @Override
  public Object get() {
    // The arguments are evaluated left to right, so if a holder's get() throws, no collector is
    // built.
    app.apkinfo2.AppInfoCollector collector = new app.apkinfo2.AppInfoCollector(backend.get(), provider.get(), client.get(), profile.get(), store.get(), bundleRef.get());
    Preconditions.checkNotNullFromProvides(collector);
    return collector;
  }
}

/*
 * Builds a new SuspendedIncidentsChecker on every get() call from five holders, resolved in field
 * order: DeviceDiagnostics, SharedVarsCache, RemoteConfig, HttpClientFactory, SessionStore.
 * SessionServiceFactory takes a SuspendedIncidentsChecker as one of its nine inputs.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileHolderFactory implements Provider {
  public final Provider<app.core.DeviceDiagnostics> profile;
  public final Provider<app.detection.SharedVarsCache> settings;
  public final Provider<app.config.RemoteConfig> client;
  /**
   * keyHolder supplies the HttpClientFactory, which is the checker's fourth argument.
   */
  public final Provider<app.core.HttpClientFactory> keyHolder;
  public final Provider<app.detection.SessionStore> bundleRef;

  public ProfileHolderFactory(Provider<app.core.DeviceDiagnostics> profile,
      Provider<app.detection.SharedVarsCache> settings, Provider<app.config.RemoteConfig> client,
      Provider<app.core.HttpClientFactory> keyHolder,
      Provider<app.detection.SessionStore> bundleRef) {
    this.profile = profile;
    this.settings = settings;
    this.client = client;
    this.keyHolder = keyHolder;
    this.bundleRef = bundleRef;
  }

  @Override
  public Object get() {
    app.detection.download.SuspendedIncidentsChecker checker = new app.detection.download.SuspendedIncidentsChecker(profile.get(), settings.get(), client.get(), keyHolder.get(), bundleRef.get());
    Preconditions.checkNotNullFromProvides(checker);
    return checker;
  }
}

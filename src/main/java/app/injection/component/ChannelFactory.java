/*
 * Supplies LocationTracker instances for injection; the constructor only stores the four holders,
 * and all work happens in get().
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new LocationTracker on each get() call. Its DeviceInfo, RemoteConfig,
 * DeviceDiagnostics and SessionStore holders are resolved in that order.
 */
public final class ChannelFactory implements Provider {
  /**
   * The field sessionStore holds the DeviceInfo holder, not a SessionStore.
   */
  public final Provider<app.detection.download.DeviceInfo> sessionStore;
  public final Provider<app.config.RemoteConfig> client;
  public final Provider<app.core.DeviceDiagnostics> profile;
  public final Provider<app.detection.SessionStore> sessionStoreProvider;

  public ChannelFactory(Provider<app.detection.download.DeviceInfo> sessionStore,
      Provider<app.config.RemoteConfig> client, Provider<app.core.DeviceDiagnostics> profile,
      Provider<app.detection.SessionStore> sessionStoreProvider) {
    this.sessionStore = sessionStore;
    this.client = client;
    this.profile = profile;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public Object get() {
    // The SessionStore comes from sessionStoreProvider and is the last argument. It is resolved
    // only after the DeviceInfo, RemoteConfig and DeviceDiagnostics holders have returned.
    app.detection.download.LocationTracker tracker = new app.detection.download.LocationTracker(sessionStore.get(), client.get(), profile.get(), sessionStoreProvider.get());
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}

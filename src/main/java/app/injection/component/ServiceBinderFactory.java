/*
 * Builds a ThreatDependencies on each get() call from an ApkFactory, a NetworkProbeStore, an
 * AppInfoCollector and a RemoteConfig. The AppInfoCollector type is the one BackendFactory
 * assembles.
 */
package app.injection.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceBinderFactory implements Provider {
  public final Provider<app.core2.ApkFactory> service;
  public final Provider<app.detection.download.NetworkProbeStore> storeRef;
  public final Provider<app.apkinfo2.AppInfoCollector> listener;
  public final Provider<app.config.RemoteConfig> client;

  public ServiceBinderFactory(Provider<app.core2.ApkFactory> service,
      Provider<app.detection.download.NetworkProbeStore> storeRef,
      Provider<app.apkinfo2.AppInfoCollector> listener, Provider<app.config.RemoteConfig> client) {
    this.service = service;
    this.storeRef = storeRef;
    this.listener = listener;
    this.client = client;
  }

  @Override
  public Object get() {
    // storeRef is wrapped by DoubleCheck.lazy and listener is passed unresolved. Only service and client
    // have get() called here, in that order.
    app.di.dependencies.ThreatDependencies dependencies = new app.di.dependencies.ThreatDependencies(service.get(), DoubleCheck.lazy(storeRef), listener, client.get());
    // A new DoubleCheck wrapper is made per call, so its at-most-once resolution of the
    // NetworkProbeStore applies within one returned ThreatDependencies, not across calls.
    Preconditions.checkNotNullFromProvides(dependencies);
    return dependencies;
  }
}

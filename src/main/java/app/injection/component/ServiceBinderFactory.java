package app.injection.component;

public final class ServiceBinderFactory implements l.a.a {
  public final l.a.a<app.core2.ApkFactory> service;
  public final l.a.a<app.detection.download.NetworkProbeStore> storeRef;
  public final l.a.a<app.apkinfo2.AppInfoCollector> listener;
  public final l.a.a<app.config.RemoteConfig> client;

  public ServiceBinderFactory(l.a.a<app.core2.ApkFactory> service,
      l.a.a<app.detection.download.NetworkProbeStore> storeRef,
      l.a.a<app.apkinfo2.AppInfoCollector> listener, l.a.a<app.config.RemoteConfig> client) {
    this.service = service;
    this.storeRef = storeRef;
    this.listener = listener;
    this.client = client;
  }

  @Override
  public Object get() {
    // storeRef is wrapped by j.c.b.a and listener is passed unresolved. Only service and client
    // have get() called here, in that order.
    app.di.dependencies.ThreatDependencies dependencies = new app.di.dependencies.ThreatDependencies(service.get(), j.c.b.a(storeRef), listener, client.get());
    i.d.c.i.a.k_2.z(dependencies);
    return dependencies;
  }
}

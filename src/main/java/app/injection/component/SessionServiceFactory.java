package app.injection.component;

/**
 * Provides an OsVulnerabilityManager. get() resolves nine holders and hands the instances to
 * createSession.
 */
public final class SessionServiceFactory implements l.a.a {
  public final l.a.a<app.di.dependencies.NetworkDependencies> engine;
  public final l.a.a<app.detection.SharedVarsCache> settings;
  public final l.a.a<alert.management.AlertManager> detector;
  public final l.a.a<app.compliance.ComplianceManager> scheduler;
  public final l.a.a<app.config.RemoteConfig> client;
  public final l.a.a<app.detection.SessionStore> bundleRef;
  public final l.a.a<app.core.DeviceDiagnostics> profile;
  public final l.a.a<app.detection.download.SuspendedIncidentsChecker> store;
  public final l.a.a<app.security.detection.CheckSettings> policy;

  public SessionServiceFactory(l.a.a<app.di.dependencies.NetworkDependencies> engine,
      l.a.a<app.detection.SharedVarsCache> settings,
      l.a.a<alert.management.AlertManager> detector,
      l.a.a<app.compliance.ComplianceManager> scheduler,
      l.a.a<app.config.RemoteConfig> client, l.a.a<app.detection.SessionStore> bundleRef,
      l.a.a<app.core.DeviceDiagnostics> profile,
      l.a.a<app.detection.download.SuspendedIncidentsChecker> store,
      l.a.a<app.security.detection.CheckSettings> policy) {
    this.engine = engine;
    this.settings = settings;
    this.detector = detector;
    this.scheduler = scheduler;
    this.client = client;
    this.bundleRef = bundleRef;
    this.profile = profile;
    this.store = store;
    this.policy = policy;
  }

  @Override
  public Object get() {
    // Holders are resolved left to right in parameter order. If one throws, the rest are skipped
    // and no manager is built.
    return createSession(engine.get(), settings.get(), detector.get(), scheduler.get(), client.get(), bundleRef.get(), profile.get(), store.get(), policy.get());
  }

  /**
   * Static and takes plain instances. Callers that already hold all nine get the same construction
   * and the same z step as get(). Each call returns a new manager and none is kept.
   */
  public static app.security.detection.OsVulnerabilityManager createSession(
      app.di.dependencies.NetworkDependencies engine, app.detection.SharedVarsCache settings,
      alert.management.AlertManager detector,
      app.compliance.ComplianceManager scheduler, app.config.RemoteConfig client,
      app.detection.SessionStore bundleRef, app.core.DeviceDiagnostics profile,
      app.detection.download.SuspendedIncidentsChecker store,
      app.security.detection.CheckSettings policy) {
    // Arguments go through unchanged and in the same order as the manager's constructor
    // parameters, so reordering either side must be matched on the other.
    app.security.detection.OsVulnerabilityManager manager = new app.security.detection.OsVulnerabilityManager(engine, settings, detector, scheduler, client, bundleRef, profile, store, policy);
    i.d.c.i.a.k_2.z(manager);
    return manager;
  }
}

/*
 * Produces OsVulnerabilityManager instances from nine inputs. get() resolves every holder in field
 * order and passes the results to the static createSession, which does the construction and the
 * null check. The first input is a NetworkDependencies, the type EngineFactory assembles. That
 * factory in turn takes an OsVulnerabilityManager holder, which it leaves unresolved.
 */
package app.injection.component;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionServiceFactory implements Provider {
  public final Provider<app.di.dependencies.NetworkDependencies> engine;
  public final Provider<app.detection.SharedVarsCache> settings;
  public final Provider<alert.management.AlertManager> detector;
  public final Provider<app.compliance.ComplianceManager> scheduler;
  public final Provider<app.config.RemoteConfig> client;
  public final Provider<app.detection.SessionStore> bundleRef;
  public final Provider<app.core.DeviceDiagnostics> profile;
  /**
   * store supplies the SuspendedIncidentsChecker, the type ProfileHolderFactory builds.
   */
  public final Provider<app.detection.download.SuspendedIncidentsChecker> store;
  public final Provider<app.security.detection.CheckSettings> policy;

  public SessionServiceFactory(Provider<app.di.dependencies.NetworkDependencies> engine,
      Provider<app.detection.SharedVarsCache> settings,
      Provider<alert.management.AlertManager> detector,
      Provider<app.compliance.ComplianceManager> scheduler,
      Provider<app.config.RemoteConfig> client, Provider<app.detection.SessionStore> bundleRef,
      Provider<app.core.DeviceDiagnostics> profile,
      Provider<app.detection.download.SuspendedIncidentsChecker> store,
      Provider<app.security.detection.CheckSettings> policy) {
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
    // All nine get() calls finish, left to right, before createSession runs, so a throwing holder
    // stops the build before any manager exists. policy is resolved last.
    return createSession(engine.get(), settings.get(), detector.get(), scheduler.get(), client.get(), bundleRef.get(), profile.get(), store.get(), policy.get());
  }

  /**
   * Static and takes plain instances. Callers that already hold all nine get the same construction
   * and the same checkNotNullFromProvides step as get(). Each call returns a new manager and none is kept.
   */
  public static app.security.detection.OsVulnerabilityManager createSession(
      app.di.dependencies.NetworkDependencies engine, app.detection.SharedVarsCache settings,
      alert.management.AlertManager detector,
      app.compliance.ComplianceManager scheduler, app.config.RemoteConfig client,
      app.detection.SessionStore bundleRef, app.core.DeviceDiagnostics profile,
      app.detection.download.SuspendedIncidentsChecker store,
      app.security.detection.CheckSettings policy) {
    // Arguments go to the constructor in the same order as this method's parameters.
    app.security.detection.OsVulnerabilityManager manager = new app.security.detection.OsVulnerabilityManager(engine, settings, detector, scheduler, client, bundleRef, profile, store, policy);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

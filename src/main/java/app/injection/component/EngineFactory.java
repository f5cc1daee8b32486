/*
 * Assembles a NetworkDependencies object from thirty-four injected holders each time get() is
 * called. The constructor only stores the holders. In get(), twenty-four of them are resolved on
 * the spot, left to right in argument order. The other ten are handed over as holders, so their
 * objects are produced only when NetworkDependencies asks for them: sessionState, deviceInfo,
 * profileSource, reportQueue, alertSink, networkDetector, safetyNet, certFetcher, timerBinder and
 * timerFactory. SessionServiceFactory builds an OsVulnerabilityManager from a NetworkDependencies,
 * and sessionState, which supplies that manager type, is among the holders not resolved here.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.util.ProcessesUtils;
import com.galrovio.galrovio.util.SSLCertificateFetcher;
import com.galrovio.galrovio.util.SafetyNetGateway;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EngineFactory implements Provider {
  public final Provider<app.detection.EventProcessor> configStore;
  public final Provider<app.detection.SharedVarsCache> settingsCache;
  public final Provider<app.srp.SrpController> eventTracker;
  public final Provider<PendingEventsManager> pendingEvents;
  public final Provider<alert.management.AlertManager> detectionFeed;
  /**
   * sessionState supplies the OsVulnerabilityManager and goes to NetworkDependencies unresolved.
   * SessionServiceFactory.createSession takes a NetworkDependencies as its first argument. Leaving
   * this holder unresolved keeps get() from needing a manager before the dependencies object
   * exists.
   */
  public final Provider<app.security.detection.OsVulnerabilityManager> sessionState;
  public final Provider<app.detection.download.DeviceInfo> deviceInfo;
  public final Provider<app.detection.download.WifiReputationManager> tokenStore;
  public final Provider<app.core2.NetworkSnapshotFactory> scanPolicy;
  public final Provider<app.security.detection.NetworkChangeCheck> profileSource;
  public final Provider<app.detection.download.MmsStagefrightScanner> reportQueue;
  public final Provider<app.detection.download.SmsPhishingObserver> alertSink;
  /**
   * networkDetector is passed unresolved, like safetyNet and certFetcher below, so none of those
   * three objects is created during get().
   */
  public final Provider<NetworkDetectionManager> networkDetector;
  public final Provider<app.detection.download.SystemIntegrityChecker> pinRegistry;
  public final Provider<app.apkinfo.PendingUploadManager> rootChecker;
  public final Provider<app.device.PasswordPolicyApplier> licenseGate;
  /**
   * cryptoHelper supplies the HttpClientFactory, and httpClient on the next line supplies the
   * RemoteConfig. Go by the type parameter, not the field name, when matching fields to
   * NetworkDependencies arguments.
   */
  public final Provider<app.core.HttpClientFactory> cryptoHelper;
  public final Provider<app.config.RemoteConfig> httpClient;
  public final Provider<app.core2.AlertFactory> updateLoader;
  public final Provider<app.detection.download.SignatureMatcher> cacheIndex;
  public final Provider<app.detection.download.WifiTrustChecker> bundleStore;
  public final Provider<SafetyNetGateway> safetyNet;
  public final Provider<SSLCertificateFetcher> certFetcher;
  public final Provider<app.detection.SessionStore> prefsBridge;
  public final Provider<app.core.DeviceDiagnostics> deviceProfile;
  public final Provider<app.detection.download.MemoryMapReader> ruleSet;
  public final Provider<app.detection.download.ScanLogRecorder> dispatchQueue;
  /**
   * processes is resolved in get(), unlike the other two imported utility holders, safetyNet and
   * certFetcher.
   */
  public final Provider<ProcessesUtils> processes;
  public final Provider<app.apkinfo.NetworkCacheManager> signatureVerifier;
  public final Provider<app.core2.PendingUploadConverter> lifecycleGate;
  public final Provider<app.detection.download.NetworkTypeDetector> configWatcher;
  public final Provider<agent.policy.CdmAuthManager> timerBinder;
  public final Provider<agent.policy.HotspotFetcher> timerFactory;
  public final Provider<app.stapler.scan.ScanController> telemetrySink;

  public EngineFactory(Provider<app.detection.EventProcessor> configStore,
      Provider<app.detection.SharedVarsCache> settingsCache,
      Provider<app.srp.SrpController> eventTracker, Provider<PendingEventsManager> pendingEvents,
      Provider<alert.management.AlertManager> detectionFeed,
      Provider<app.security.detection.OsVulnerabilityManager> sessionState,
      Provider<app.detection.download.DeviceInfo> deviceInfo,
      Provider<app.detection.download.WifiReputationManager> tokenStore,
      Provider<app.core2.NetworkSnapshotFactory> scanPolicy,
      Provider<app.security.detection.NetworkChangeCheck> profileSource,
      Provider<app.detection.download.MmsStagefrightScanner> reportQueue,
      Provider<app.detection.download.SmsPhishingObserver> alertSink,
      Provider<NetworkDetectionManager> networkDetector,
      Provider<app.detection.download.SystemIntegrityChecker> pinRegistry,
      Provider<app.apkinfo.PendingUploadManager> rootChecker,
      Provider<app.device.PasswordPolicyApplier> licenseGate,
      Provider<app.core.HttpClientFactory> cryptoHelper, Provider<app.config.RemoteConfig> httpClient,
      Provider<app.core2.AlertFactory> updateLoader,
      Provider<app.detection.download.SignatureMatcher> cacheIndex,
      Provider<app.detection.download.WifiTrustChecker> bundleStore,
      Provider<SafetyNetGateway> safetyNet, Provider<SSLCertificateFetcher> certFetcher,
      Provider<app.detection.SessionStore> prefsBridge, Provider<app.core.DeviceDiagnostics> deviceProfile,
      Provider<app.detection.download.MemoryMapReader> ruleSet,
      Provider<app.detection.download.ScanLogRecorder> dispatchQueue,
      Provider<ProcessesUtils> processes,
      Provider<app.apkinfo.NetworkCacheManager> signatureVerifier,
      Provider<app.core2.PendingUploadConverter> lifecycleGate,
      Provider<app.detection.download.NetworkTypeDetector> configWatcher,
      Provider<agent.policy.CdmAuthManager> timerBinder,
      Provider<agent.policy.HotspotFetcher> timerFactory,
      Provider<app.stapler.scan.ScanController> telemetrySink) {
    // Stores each holder unchanged and resolves none of them, so building this factory creates no
    // objects. The parameter order is exactly the argument order used in get().
    this.configStore = configStore;
    this.settingsCache = settingsCache;
    this.eventTracker = eventTracker;
    this.pendingEvents = pendingEvents;
    this.detectionFeed = detectionFeed;
    this.sessionState = sessionState;
    this.deviceInfo = deviceInfo;
    this.tokenStore = tokenStore;
    this.scanPolicy = scanPolicy;
    this.profileSource = profileSource;
    this.reportQueue = reportQueue;
    this.alertSink = alertSink;
    this.networkDetector = networkDetector;
    this.pinRegistry = pinRegistry;
    this.rootChecker = rootChecker;
    this.licenseGate = licenseGate;
    this.cryptoHelper = cryptoHelper;
    this.httpClient = httpClient;
    this.updateLoader = updateLoader;
    this.cacheIndex = cacheIndex;
    this.bundleStore = bundleStore;
    this.safetyNet = safetyNet;
    this.certFetcher = certFetcher;
    this.prefsBridge = prefsBridge;
    this.deviceProfile = deviceProfile;
    this.ruleSet = ruleSet;
    this.dispatchQueue = dispatchQueue;
    this.processes = processes;
    this.signatureVerifier = signatureVerifier;
    this.lifecycleGate = lifecycleGate;
    this.configWatcher = configWatcher;
    this.timerBinder = timerBinder;
    this.timerFactory = timerFactory;
    this.telemetrySink = telemetrySink;
  }

  @Override
  public Object get() {
    // Java evaluates the arguments left to right, so the resolved holders run in order from
    // configStore to telemetrySink. If one get() throws, the holders before it have already
    // produced their objects and no NetworkDependencies is built. Holders passed without get() are
    // captured as they are, so any later resolution goes through whatever scoping those holders
    // apply.
    app.di.dependencies.NetworkDependencies dependencies = new app.di.dependencies.NetworkDependencies(
          configStore.get(), settingsCache.get(), eventTracker.get(), pendingEvents.get(), detectionFeed.get(), sessionState, deviceInfo, tokenStore.get(), scanPolicy.get(), profileSource, reportQueue, alertSink, networkDetector, pinRegistry.get(), rootChecker.get(), licenseGate.get(), cryptoHelper.get(), httpClient.get(), updateLoader.get(), cacheIndex.get(), bundleStore.get(), safetyNet, certFetcher, prefsBridge.get(), deviceProfile.get(), ruleSet.get(), dispatchQueue.get(), processes.get(), signatureVerifier.get(), lifecycleGate.get(), configWatcher.get(), timerBinder, timerFactory, telemetrySink.get());
    // The finished object goes through checkNotNullFromProvides before the caller sees it.
    Preconditions.checkNotNullFromProvides(dependencies);
    // Each call returns a different NetworkDependencies, and the factory keeps no reference to it.
    return dependencies;
  }
}

package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.util.ProcessesUtils;
import com.galrovio.galrovio.util.SSLCertificateFetcher;
import com.galrovio.galrovio.util.SafetyNetGateway;

/**
 * Builds a NetworkDependencies from thirty-four holders. The field names do not match the types
 * they hold, so go by each generic type. The interface is implemented raw, so get() returns Object
 * and callers must cast.
 */
public final class EngineFactory implements l.a.a {
  public final l.a.a<app.detection.EventProcessor> configStore;
  public final l.a.a<app.detection.SharedVarsCache> settingsCache;
  public final l.a.a<app.srp.SrpController> eventTracker;
  public final l.a.a<PendingEventsManager> pendingEvents;
  public final l.a.a<alert.management.AlertManager> detectionFeed;
  public final l.a.a<app.security.detection.OsVulnerabilityManager> sessionState;
  public final l.a.a<app.detection.download.DeviceInfo> deviceInfo;
  public final l.a.a<app.detection.download.WifiReputationManager> tokenStore;
  public final l.a.a<app.core2.NetworkSnapshotFactory> scanPolicy;
  public final l.a.a<app.security.detection.NetworkChangeCheck> profileSource;
  public final l.a.a<app.detection.download.MmsStagefrightScanner> reportQueue;
  public final l.a.a<app.detection.download.SmsPhishingObserver> alertSink;
  public final l.a.a<NetworkDetectionManager> networkDetector;
  public final l.a.a<app.detection.download.SystemIntegrityChecker> pinRegistry;
  public final l.a.a<app.apkinfo.PendingUploadManager> rootChecker;
  public final l.a.a<app.device.PasswordPolicyApplier> licenseGate;
  public final l.a.a<app.core.HttpClientFactory> cryptoHelper;
  public final l.a.a<app.config.RemoteConfig> httpClient;
  public final l.a.a<app.core2.AlertFactory> updateLoader;
  public final l.a.a<app.detection.download.SignatureMatcher> cacheIndex;
  public final l.a.a<app.detection.download.WifiTrustChecker> bundleStore;
  public final l.a.a<SafetyNetGateway> safetyNet;
  public final l.a.a<SSLCertificateFetcher> certFetcher;
  public final l.a.a<app.detection.SessionStore> prefsBridge;
  public final l.a.a<app.core.DeviceDiagnostics> deviceProfile;
  public final l.a.a<app.detection.download.MemoryMapReader> ruleSet;
  public final l.a.a<app.detection.download.ScanLogRecorder> dispatchQueue;
  public final l.a.a<ProcessesUtils> processes;
  public final l.a.a<app.apkinfo.NetworkCacheManager> signatureVerifier;
  public final l.a.a<app.core2.PendingUploadConverter> lifecycleGate;
  public final l.a.a<app.detection.download.NetworkTypeDetector> configWatcher;
  public final l.a.a<agent.policy.CdmAuthManager> timerBinder;
  public final l.a.a<agent.policy.HotspotFetcher> timerFactory;
  public final l.a.a<app.stapler.scan.ScanController> telemetrySink;

  /**
   * Holders are stored as given. Nothing is checked or resolved here.
   */
  public EngineFactory(l.a.a<app.detection.EventProcessor> configStore,
      l.a.a<app.detection.SharedVarsCache> settingsCache,
      l.a.a<app.srp.SrpController> eventTracker, l.a.a<PendingEventsManager> pendingEvents,
      l.a.a<alert.management.AlertManager> detectionFeed,
      l.a.a<app.security.detection.OsVulnerabilityManager> sessionState,
      l.a.a<app.detection.download.DeviceInfo> deviceInfo,
      l.a.a<app.detection.download.WifiReputationManager> tokenStore,
      l.a.a<app.core2.NetworkSnapshotFactory> scanPolicy,
      l.a.a<app.security.detection.NetworkChangeCheck> profileSource,
      l.a.a<app.detection.download.MmsStagefrightScanner> reportQueue,
      l.a.a<app.detection.download.SmsPhishingObserver> alertSink,
      l.a.a<NetworkDetectionManager> networkDetector,
      l.a.a<app.detection.download.SystemIntegrityChecker> pinRegistry,
      l.a.a<app.apkinfo.PendingUploadManager> rootChecker,
      l.a.a<app.device.PasswordPolicyApplier> licenseGate,
      l.a.a<app.core.HttpClientFactory> cryptoHelper, l.a.a<app.config.RemoteConfig> httpClient,
      l.a.a<app.core2.AlertFactory> updateLoader,
      l.a.a<app.detection.download.SignatureMatcher> cacheIndex,
      l.a.a<app.detection.download.WifiTrustChecker> bundleStore,
      l.a.a<SafetyNetGateway> safetyNet, l.a.a<SSLCertificateFetcher> certFetcher,
      l.a.a<app.detection.SessionStore> prefsBridge, l.a.a<app.core.DeviceDiagnostics> deviceProfile,
      l.a.a<app.detection.download.MemoryMapReader> ruleSet,
      l.a.a<app.detection.download.ScanLogRecorder> dispatchQueue,
      l.a.a<ProcessesUtils> processes,
      l.a.a<app.apkinfo.NetworkCacheManager> signatureVerifier,
      l.a.a<app.core2.PendingUploadConverter> lifecycleGate,
      l.a.a<app.detection.download.NetworkTypeDetector> configWatcher,
      l.a.a<agent.policy.CdmAuthManager> timerBinder,
      l.a.a<agent.policy.HotspotFetcher> timerFactory,
      l.a.a<app.stapler.scan.ScanController> telemetrySink) {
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

  /**
   * Builds a new NetworkDependencies on every call, so no instance is kept between calls.
   */
  @Override
  public Object get() {
    // Argument order must match the NetworkDependencies constructor. sessionState, deviceInfo,
    // profileSource, reportQueue, alertSink, networkDetector, safetyNet, certFetcher, timerBinder
    // and timerFactory are passed as holders without get(). All other holders are resolved now,
    // left to right. If one get() throws, the later ones are not called and nothing is built.
    app.di.dependencies.NetworkDependencies dependencies = new app.di.dependencies.NetworkDependencies(
          configStore.get(), settingsCache.get(), eventTracker.get(), pendingEvents.get(), detectionFeed.get(), sessionState, deviceInfo, tokenStore.get(), scanPolicy.get(), profileSource, reportQueue, alertSink, networkDetector, pinRegistry.get(), rootChecker.get(), licenseGate.get(), cryptoHelper.get(), httpClient.get(), updateLoader.get(), cacheIndex.get(), bundleStore.get(), safetyNet, certFetcher, prefsBridge.get(), deviceProfile.get(), ruleSet.get(), dispatchQueue.get(), processes.get(), signatureVerifier.get(), lifecycleGate.get(), configWatcher.get(), timerBinder, timerFactory, telemetrySink.get());
    // The finished object goes through z before the caller sees it.
    i.d.c.i.a.k_2.z(dependencies);
    return dependencies;
  }
}

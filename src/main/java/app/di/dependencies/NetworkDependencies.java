/*
 * Holds 32 collaborators in public fields that the constructor fills. Most arrive as ready
 * objects. Eight are javax.inject Providers, which create or fetch their object only when get() is
 * called. Three of those Providers have accessor methods that call get() for the caller. The other
 * five are read as fields, and the caller resolves them. Building this holder therefore does not
 * build any provided object.
 */
package app.di.dependencies;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.util.ProcessesUtils;
import com.galrovio.galrovio.util.SSLCertificateFetcher;
import com.galrovio.galrovio.util.SafetyNetGateway;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import alert.management.AlertManager;
import app.apkinfo.NetworkCacheManager;
import app.apkinfo.PendingUploadManager;
import app.stapler.scan.ScanController;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.core2.NetworkSnapshotFactory;
import app.core2.PendingUploadConverter;
import app.detection.EventProcessor;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.device.PasswordPolicyApplier;
import agent.policy.CdmAuthManager;
import agent.policy.HotspotFetcher;
import app.detection.download.DeviceInfo;
import app.detection.download.MemoryMapReader;
import app.detection.download.MmsStagefrightScanner;
import app.detection.download.NetworkTypeDetector;
import app.detection.download.ScanLogRecorder;
import app.detection.download.SignatureMatcher;
import app.detection.download.SmsPhishingObserver;
import app.detection.download.SystemIntegrityChecker;
import app.detection.download.WifiReputationManager;
import app.detection.download.WifiTrustChecker;
import app.security.detection.NetworkChangeCheck;
import app.security.detection.OsVulnerabilityManager;
import app.srp.SrpController;
import javax.inject.Provider;

public class NetworkDependencies {
    public EventProcessor eventProcessor;
    public SharedVarsCache sharedVarsCache;
    public SrpController srpController;
    public PendingEventsManager pendingEventsManager;
    public AlertManager alertManager;
    /**
     * Kept as a Provider, so no OsVulnerabilityManager exists until a caller invokes get() on this
     * field. Each call goes back to the binding, so whether callers share one instance depends on
     * how it is scoped.
     */
    public Provider<OsVulnerabilityManager> osVulnerabilityProvider;
    /**
     * Read through getCheckProvider(), which resolves it on each call.
     */
    public Provider<DeviceInfo> deviceInfoProvider;
    public WifiReputationManager wifiReputationManager;
    public NetworkSnapshotFactory networkSnapshotFactory;
    /**
     * This Provider and the next two have no accessor in this class. Callers call get() on the
     * fields themselves, and each call goes back to the binding.
     */
    public Provider<NetworkChangeCheck> networkChangeCheckProvider;
    public Provider<MmsStagefrightScanner> mmsScannerProvider;
    public Provider<SmsPhishingObserver> smsObserverProvider;
    /**
     * Resolved only through getDetectionManager().
     */
    public Provider<NetworkDetectionManager> networkDetectionManagerProvider;
    public SystemIntegrityChecker systemIntegrityChecker;
    public PendingUploadManager pendingUploadManager;
    public PasswordPolicyApplier passwordPolicyApplier;
    public HttpClientFactory httpClientFactory;
    public RemoteConfig remoteConfig;
    public AlertFactory alertFactory;
    public SignatureMatcher signatureMatcher;
    public WifiTrustChecker wifiTrustChecker;
    /**
     * Like the Provider fields above, it has no accessor here, so callers resolve it directly.
     */
    public Provider<SafetyNetGateway> safetyNetGatewayProvider;
    /**
     * Resolved through getCertificateFetcher().
     */
    public Provider<SSLCertificateFetcher> sslCertificateFetcherProvider;
    public SessionStore sessionStore;
    public DeviceDiagnostics deviceDiagnostics;
    public MemoryMapReader memoryMapReader;
    public ScanLogRecorder scanLogRecorder;
    public ProcessesUtils processesUtils;
    public NetworkCacheManager networkCacheManager;
    public PendingUploadConverter pendingUploadConverter;
    public NetworkTypeDetector networkTypeDetector;
    public ScanController scanController;

    /**
     * Each field takes the argument of the same name unchanged. No Provider argument is invoked
     * here, so constructing this holder never triggers creation of DeviceInfo,
     * OsVulnerabilityManager or the other provided types.
     */
    public NetworkDependencies(EventProcessor eventProcessor, SharedVarsCache sharedVarsCache, SrpController srpController, PendingEventsManager pendingEventsManager, AlertManager alertManager, Provider<OsVulnerabilityManager> osVulnerabilityProvider, Provider<DeviceInfo> deviceInfoProvider, WifiReputationManager wifiReputationManager, NetworkSnapshotFactory networkSnapshotFactory, Provider<NetworkChangeCheck> networkChangeCheckProvider, Provider<MmsStagefrightScanner> mmsScannerProvider, Provider<SmsPhishingObserver> smsObserverProvider, Provider<NetworkDetectionManager> networkDetectionManagerProvider, SystemIntegrityChecker systemIntegrityChecker, PendingUploadManager pendingUploadManager, PasswordPolicyApplier passwordPolicyApplier, HttpClientFactory httpClientFactory, RemoteConfig remoteConfig, AlertFactory alertFactory, SignatureMatcher signatureMatcher, WifiTrustChecker wifiTrustChecker, Provider<SafetyNetGateway> safetyNetGatewayProvider, Provider<SSLCertificateFetcher> sslCertificateFetcherProvider, SessionStore sessionStore, DeviceDiagnostics deviceDiagnostics, MemoryMapReader memoryMapReader, ScanLogRecorder scanLogRecorder, ProcessesUtils processesUtils, NetworkCacheManager networkCacheManager, PendingUploadConverter pendingUploadConverter, NetworkTypeDetector networkTypeDetector, Provider<CdmAuthManager> jobRunnerProvider, Provider<HotspotFetcher> jobQueueProvider, ScanController scanController) {
        this.eventProcessor = eventProcessor;
        this.sharedVarsCache = sharedVarsCache;

        this.srpController = srpController;
        this.pendingEventsManager = pendingEventsManager;
        this.alertManager = alertManager;
        this.osVulnerabilityProvider = osVulnerabilityProvider;

        this.deviceInfoProvider = deviceInfoProvider;
        this.wifiReputationManager = wifiReputationManager;
        this.networkSnapshotFactory = networkSnapshotFactory;
        this.networkChangeCheckProvider = networkChangeCheckProvider;
        this.mmsScannerProvider = mmsScannerProvider;
        this.smsObserverProvider = smsObserverProvider;
        this.networkDetectionManagerProvider = networkDetectionManagerProvider;
        this.systemIntegrityChecker = systemIntegrityChecker;
        this.pendingUploadManager = pendingUploadManager;
        this.passwordPolicyApplier = passwordPolicyApplier;
        this.httpClientFactory = httpClientFactory;
        this.remoteConfig = remoteConfig;
        this.alertFactory = alertFactory;
        this.signatureMatcher = signatureMatcher;
        this.wifiTrustChecker = wifiTrustChecker;
        this.safetyNetGatewayProvider = safetyNetGatewayProvider;
        this.sslCertificateFetcherProvider = sslCertificateFetcherProvider;
        this.sessionStore = sessionStore;
        this.deviceDiagnostics = deviceDiagnostics;
        this.memoryMapReader = memoryMapReader;
        this.scanLogRecorder = scanLogRecorder;
        this.processesUtils = processesUtils;
        this.networkCacheManager = networkCacheManager;
        this.pendingUploadConverter = pendingUploadConverter;
        this.networkTypeDetector = networkTypeDetector;
        this.scanController = scanController;
    }

    /**
     * Calls deviceInfoProvider.get() every time rather than caching. Repeated calls return one
     * shared DeviceInfo only if that binding is scoped, and otherwise may return a new one each
     * time.
     */
    public DeviceInfo getCheckProvider() {
        return deviceInfoProvider.get();
    }

    /**
     * Same pattern as getCheckProvider(): each call resolves networkDetectionManagerProvider
     * again, and nothing is kept in this holder.
     */
    public NetworkDetectionManager getDetectionManager() {
        return networkDetectionManagerProvider.get();
    }

    /**
     * Resolves sslCertificateFetcherProvider on each call. The returned SSLCertificateFetcher is
     * not stored back into any field.
     */
    public SSLCertificateFetcher getCertificateFetcher() {
        return sslCertificateFetcherProvider.get();
    }

}

/*
 * Runs one network security scan and turns its findings into alerts, events, VPN remediation and a
 * published state. runDetections resets per-run state, which also prunes stale CA certificates,
 * and stops early when network protection is disabled or the protection manager reports active.
 * Otherwise it records the network, trigger and whitelist and passes this manager to
 * detectionStateManager.checkSuspendedIncidents. onComplete builds the check queues, registers for
 * network-change callbacks and starts the first round. Checks report back through the callback
 * methods, which fill the shared lists under this object's lock. When both queues are empty,
 * onAllChecksFinished computes the outcome, or abandons it if the network changed.
 */
package com.galrovio.galrovio.security_checks;

import app.common.AppContext;

import android.content.Intent;

import android.os.Bundle;

import com.google.gson.Gson;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractProtectedThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.ArpCache;
import com.galrovio.galrovio.util.NetworkSnapshot;

import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.detection.SharedVarsCache;
import app.detection.EventProcessor;
import app.security.detection.SslStripCheck;
import app.security.detection.ThreatCheck;
import app.security.detection.SmsPhishingCheck;
import app.security.detection.CheckSettings;
import app.security.detection.MitmDetector;
import app.security.detection.ExternalMitmDetector;
import app.security.detection.CorporateHotspotCheck;
import app.security.detection.AdditionalNetworkCheck;
import app.security.detection.SuspiciousHotspotCheck;
import app.security.detection.NetworkDetection;
import app.security.detection.SuspiciousNetworkCheck;
import app.security.detection.SuspiciousNetworkHardwareCheck;
import app.security.detection.ArpSpoofingCheck;
import app.security.detection.TlsDowngradeCheck;
import app.security.detection.InitiatedSecurityCheck;
import app.security.detection.TargetedSecuredDomainsCheck;
import app.security.detection.CaptivePortalCheck;
import app.security.detection.DetectionCallback;
import app.detection.download.DeviceInfo;
import app.detection.download.ScanLogRecorder;
import app.detection.download.SuspendedIncidentsChecker;
import app.detection.download.NetworkConnectionReporter;
import app.opstate.OpstateManager;
import app.core.DeviceDiagnostics;
import app.core.ListenerRegistry;
import alert.management.AlertManager;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.di.dependencies.NetworkDependencies;
import app.network.probe.PendingEvent;
import app.core2.NetworkSnapshotFactory;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.wss.WssManager;
import app.detection.SessionStore;

import java.io.Serializable;
import java.security.cert.CertificateException;
import java.sql.SQLException;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each check's runCheck receives this instance as its callback. Every callback first tests that
 * the reporting check is still in pendingChecks. Reports from checks that already finished, or
 * that belong to a run since reset, are therefore ignored.
 */
public class NetworkDetectionManager extends AbstractDetectionManager implements NetworkDetection, ListenerRegistry.Callback {

	/**
	 * Used to indicate the overall connectivity state of the network as determined by all network detections
     */
	public enum ConnectivityState {
		/** No connectivity check failed. */
		CONNECTED,
		/** Some connectivity checks failed while others succeeded. */
		LIMITED_CONNECTIVITY,
		/** All connectivity checks failed or a captive portal was detected. */
		NO_INTERNET_ACCESS
	}

	/**
	 * Thrown by runDetections only after it has cleared running and set the state to SAFE, so
	 * callers receive the exception with the state already settled.
	 */
	public static class NoConnectivityException extends DetectionManagerException {
		// Used to indicate the state of no internet connectivity.
		// No other exception details are required.
	}

	public static final Logger LOGGER = LoggerFactory.getLogger(NetworkDetectionManager.class);

	/**
	 * Static, so it is shared by every instance. The code shown only ever clears it, at the end of
	 * a run or on a network of type None, and only when resetMitmFlag is set.
	 */
	public static boolean mitmCheckEnabled = false;

	/**
	 * Queued only on Wi-Fi, and always into the first round, ahead of every other check class.
	 */
	public static final List<Class<? extends InitiatedSecurityCheck>> PRIMARY_CHECK_CLASSES =
			Arrays.asList(ArpSpoofingCheck.class, CaptivePortalCheck.class, SuspiciousNetworkCheck.class);
	/**
	 * A mutable static list that the constructor may extend with ExternalMitmDetector, so that
	 * addition lasts for all later instances. On Wi-Fi these checks wait for the second round; off
	 * Wi-Fi they run in the first.
	 */
	public static List<Class<? extends InitiatedSecurityCheck>> DEFAULT_CHECK_CLASSES =
			new ArrayList<Class<? extends InitiatedSecurityCheck>>(Arrays.asList(MitmDetector.class,
					SslStripCheck.class, TargetedSecuredDomainsCheck.class, TlsDowngradeCheck.class, SmsPhishingCheck.class, AdditionalNetworkCheck.class));
	/**
	 * Added only when networkMonitor.canReadMacAddress() is true, and placed in the same round as
	 * DEFAULT_CHECK_CLASSES.
	 */
	public static final List<Class<? extends InitiatedSecurityCheck>> SECONDARY_CHECK_CLASSES =
			Arrays.asList(SuspiciousNetworkHardwareCheck.class, CorporateHotspotCheck.class,
					SuspiciousHotspotCheck.class);

	public AlertManager alertStore;
	public ProtectionManager protectionManager;
	public PendingEventsManager pendingEventsManager;
	public EventProcessor certificateStore;
	public NetworkDependencies detectionContext;
	public DeviceInfo networkMonitor;
	public NetworkConnectionReporter detectionCallback;
	public NetworkSnapshotFactory snapshotProvider;
	public ComplianceManager detectionState;
	public ScanLogRecorder statisticsRecorder;
	public WssManager captiveDetectionState;
	public CheckSettings vpnStatusChecker;
	/**
	 * Events reported through onEvent are held here until onAllChecksFinished tags them and hands
	 * them to pendingEventsManager.
	 */
	public List<PendingEvent> queuedEvents = new LinkedList<>();
	/**
	 * Alerts accepted by handleAlert; flushAlerts adds them to alertStore.
	 */
	public List<Alert> newAlerts = new LinkedList<>();
	/**
	 * Alerts passed to queueAlert; flushAlerts dismisses them from alertStore.
	 */
	public List<Alert> pendingAlerts = new LinkedList<>();
	/**
	 * sub_type of each DETECTION_EVENT this run. It is saved as the network's last threats and
	 * compared with the previous set to find solved threats.
	 */
	public List<String> detectionSubTypes = new ArrayList<>();
	/**
	 * Second-round queue: null between runs, filled by initializeChecks, and replaced by an empty
	 * list once its checks become pendingChecks.
	 */
	public List<ThreatCheck> dependentChecks;
	/**
	 * The network seen when the run started. It is compared with the active network to detect a
	 * change during the run.
	 */
	public DeviceInfo.NetworkDetails currentNetwork = null;
	public List<String> whitelistedEventTypes;
	public String trigger;
	public boolean protectionActivated = false;
	public boolean listenerRegistered = false;
	public OpstateManager opstateReporter;
	public SessionStore protectionSettings;
	public boolean vpnRemediationNeeded = false;
	public boolean reputationRemediationNeeded = false;
	public boolean resetMitmFlag = false;
	/**
	 * Starts as NO_RESULT on Wi-Fi and NO_CAPTIVE elsewhere, since the captive check is queued
	 * only on Wi-Fi. onCaptiveStatus overwrites it.
	 */
	public CaptivePortalCheck.CaptiveResult captiveStatus;
	/**
	 * One entry per finished check that has an origin; it feeds the connectivity count in
	 * onAllChecksFinished.
	 */
	public ArrayList<CheckResult> checkResults = new ArrayList<>();
    /**
     * Number of alerts accepted this run; a non-zero value forces the UNSAFE state.
     */
    public int alertCount = 0;

    /**
     * One finished check's origin and connectivity status, reported as string fields in
     * FAILED_REACHING_GALROVIO_ASSET.
     */
    public class CheckResult {

		public Class checkClass;
		public InitiatedSecurityCheck.CheckOrigin assetType;
		public ConnectionStatus status;

		/**
		 * onCheckFinished builds one only for checks whose getOrigin() is non-null.
		 */
		public CheckResult(InitiatedSecurityCheck check, ConnectionStatus status) {
			this.checkClass = check.getClass();
			this.assetType = check.getOrigin();
			this.status = status;
		}

		/**
		 * Four known check classes get short labels, and any other class is reported by its fully
		 * qualified name. For example, CaptivePortalCheck with CONNECTED and origin GALROVIO gives
		 * class_name CaptiveDetection, detection_status success and network_detection_type
		 * galrovio_asset. An enum value not listed in a switch keeps "unexpected_value".
		 */
		public Map<String, String> toMap() {
			HashMap<String, String> map = new HashMap<String, String>(3);

			String name = this.checkClass.getName();
			if (this.checkClass.equals(CaptivePortalCheck.class)) {
				name = "CaptiveDetection";
			} else if (this.checkClass.equals(MitmDetector.class)) {
				name = "SSLMitmDetection";
			} else if (this.checkClass.equals(SslStripCheck.class)) {
				name = "SSLStripDetection";
			} else if (this.checkClass.equals(ExternalMitmDetector.class)) {
				name = "MITMExtraCheck";
			}

			map.put("class_name", name);

			String statusString = "unexpected_value";

			switch (this.status)
			{
				case CONNECTED:
					statusString = "success";
					break;
				case NOT_CONNECTED:
					statusString = "failed";
					break;
				case NO_STATUS:
					statusString = "no_status";
					break;
			}

			map.put("detection_status", statusString);

			String assetTypeString = "unexpected_value";

			switch (this.assetType)
			{
				case GALROVIO:
					assetTypeString = "galrovio_asset";
					break;

				case EXTERNAL:
					assetTypeString = "external_asset";
					break;
			}

			map.put("network_detection_type", assetTypeString);

			return map;
		}
	}
	
	public NetworkDetectionManager(SharedVarsCache config, 
			AlertManager alertStore, ProtectionManager protectionManager, PendingEventsManager pendingEventsManager,
			EventProcessor certificateStore, NetworkDependencies context, DeviceInfo networkMonitor, NetworkConnectionReporter callback,
			NetworkSnapshotFactory snapshotProvider, ComplianceManager detectionState, RemoteConfig preferences,
			DeviceDiagnostics diagnosticsProvider, ScanLogRecorder statisticsRecorder, WssManager captiveDetectionState,
			SuspendedIncidentsChecker incidentsChecker, OpstateManager opstateReporter, SessionStore protectionSettings,
			CheckSettings vpnStatusChecker) {
		// Stores the collaborators, then may add ExternalMitmDetector to the shared
		// DEFAULT_CHECK_CLASSES.
		super(diagnosticsProvider, preferences, config, incidentsChecker);

		this.alertStore = alertStore;
		this.protectionManager = protectionManager;
		this.pendingEventsManager = pendingEventsManager;
		this.certificateStore = certificateStore;
		this.detectionContext = context;
		this.networkMonitor = networkMonitor;
		this.detectionCallback = callback;
		this.snapshotProvider = snapshotProvider;
		this.detectionState = detectionState;
		this.statisticsRecorder = statisticsRecorder;
		this.captiveDetectionState = captiveDetectionState;
		this.opstateReporter = opstateReporter;
		this.protectionSettings = protectionSettings;
		this.vpnStatusChecker = vpnStatusChecker;

		Boolean enabled = (Boolean) preferences.getConfigurationMap().get("ssl_mitm2_enabled");

		// A missing key counts as enabled, so only an explicit false skips adding the extra
		// detector.
		if (!(enabled == null ? true : enabled)) {
			return;
		}

		// The contains test keeps repeated construction from adding the detector to the static
		// list more than once.
		if (!DEFAULT_CHECK_CLASSES.contains(ExternalMitmDetector.class)) {
			DEFAULT_CHECK_CLASSES.add(ExternalMitmDetector.class);
		}
	}

	/**
	 * Creates each class through its no-arg constructor, injects detectionContext and skips checks
	 * with a suspended threat. Each remaining check goes to dependentChecks when secondary is
	 * true, otherwise to pendingChecks. If the target list is null because a later run reset it,
	 * the check is dropped. An instantiation failure throws and stops the rest of that list.
	 */
	public final void addChecks(boolean secondary, List<Class<? extends InitiatedSecurityCheck>> checkClasses) throws IllegalAccessException, InstantiationException {
		synchronized (this) {
			for (Class<? extends InitiatedSecurityCheck> checkClass: checkClasses) {
				ThreatCheck check = checkClass.newInstance();
				check.setDependencies(detectionContext);

				if (this.detectionStateManager.hasSuspendedThreat(check)) {
					LOGGER.info("Detection {} is suspended - skipping it", check.getClass());
					continue;
				}

				if (secondary) {
					if (this.dependentChecks != null)
						this.dependentChecks.add(check);
				} else {
					if (this.pendingChecks != null)
						this.pendingChecks.add(check);
				}
			}
		}
	}

	/**
	 * The lock is re-entrant, so runDetections taking it again does not block.
	 */
	public synchronized void startDetections(DetectionCallback listener, String trigger) throws DetectionManagerException {
		runDetections(listener, trigger);
	}

	public void runDetections(DetectionCallback listener, String trigger) throws DetectionManagerException {
		synchronized (this) {
			// Reset comes first, so leftovers from an earlier run are gone before any of the early
			// returns below.
			resetState();

			// With network protection disabled, only the listener is stored: no state is set and
			// no checks run.
			if (!this.vpnStatusChecker.isNetworkProtectionEnabled()) {
				this.listener = listener;
				return;
			}

			boolean protectionActive;
			// When not active, the VPN level is recorded as not connected before deciding whether
			// to scan.
			if (this.protectionManager.isXndcActive(false)) {
				protectionActive = true;
			} else {
				this.protectionManager.preferences.setVpnConnectionStatus(VpnHelper.VpnLevel.LEVEL_NOTCONNECTED);
				protectionActive = false;
			}

			// While protection is active, checks are skipped and the state is derived from the
			// network alerts already stored.
			if (protectionActive) {
				LOGGER.info("Aborting network detections since protection is activated");
				this.listener = listener;
				Collection<Alert> networkAlerts = this.alertStore.getNetworkAlerts();

				// Only Boolean.TRUE dismisses alerts, so a null or false setting keeps them.
				// Dismissed alerts are also removed from networkAlerts, which then reads as empty
				// and yields SAFE.
				if (Boolean.TRUE.equals(this.preferences.getVpnProtectionValue("dismiss_alerts_on_protection"))) {
					Iterator<Alert> iterator = networkAlerts.iterator();
					while (iterator.hasNext()) {
						Alert alert = iterator.next();
						this.alertStore.dismissAlert(alert);
						iterator.remove();
					}
				}

				if (networkAlerts.isEmpty()) {
					setState(DetectionState.SAFE);
				} else {
					// With remaining alerts, UNSAFE carries the highest severity among them as its
					// data.
					setStateWithData(DetectionState.UNSAFE, ImmutableMap.of("severity", this.alertStore.getHighestSeverity(networkAlerts)));
				}
				return;
			}

			onDetectionsStarting(listener);
			this.whitelistedEventTypes = this.preferences.getWhitelistDetections();
			this.currentNetwork = this.networkMonitor.getActiveNetwork();
			this.trigger = trigger;
			this.captiveStatus = this.currentNetwork.isWifi() ? CaptivePortalCheck.CaptiveResult.NO_RESULT
					: CaptivePortalCheck.CaptiveResult.NO_CAPTIVE;
			LOGGER.trace("About to check for network: {}", this.currentNetwork);

			// Without a network the run ends here as SAFE and the caller gets
			// NoConnectivityException. checkSuspendedIncidents is not reached.
			if (this.currentNetwork.networkType == DeviceInfo.NetworkType.None) {
				this.running = false;
				if (resetMitmFlag) {
					mitmCheckEnabled = false;
				}
				setState(DetectionState.SAFE);
				throw new NoConnectivityException();
			}

			this.detectionStateManager.checkSuspendedIncidents(this);
		}
	}

	/**
	 * Whether a CA with the public key of this PEM certificate is still in the device's CA store.
	 * An unreadable store counts as holding it, so nothing is dropped on that account.
	 */
	public static boolean isCertificateInstalled(EventProcessor store, String certificate) throws CertificateException {
		// The stored PEM is reduced to a public-key hash, and each installed CA key is hashed with
		// SHA-256 into Guava's lowercase hex form. A match needs getPublicKeyHash to produce that
		// same string format.
		String certPin = store.certificateUtils.getPublicKeyHash(certificate);
		try {
			java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidCAStore");
			// A KeyStore must be loaded before aliases can be read; null arguments are used for
			// this store.
			keyStore.load(null, null);
			java.util.Enumeration<String> aliases = keyStore.aliases();
			while (aliases.hasMoreElements()) {
				java.security.cert.Certificate installed = keyStore.getCertificate(aliases.nextElement());
				// Aliases whose certificate lookup returns null are skipped rather than failing
				// the scan.
				if (installed != null && com.google.common.hash.Hashing.sha256()
						.hashBytes(installed.getPublicKey().getEncoded()).toString().equals(certPin)) {
					return true;
				}
			}
		} catch (java.security.KeyStoreException | java.io.IOException | java.security.NoSuchAlgorithmException e) {
			LOGGER.warn("Couldn't read the CA store", e);
			return true;
		}
		return false;
	}

	public final void resetState() {
		// Drop stored certificates that are no longer installed or no longer verify
		EventProcessor store = this.certificateStore;
		// The certificate store's lock is held for the whole prune, so the check and the removal
		// see the same list.
		synchronized (store) {
			ArrayList<String> removedCertificates = new ArrayList<>();
			for (String certificate : store.certificates) {
				try {
					boolean missing = !isCertificateInstalled(store, certificate);
					DeviceDiagnostics.CertificateVerifyResult status = store.certificateUtils.verifyCertificate(certificate);
					// A certificate is kept only when it is still installed and verifies as
					// successful, expired or not yet valid. Any other result, or a missing CA,
					// marks it for removal. A CertificateException leaves it in place.
					if (!missing && (status == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifySuccessful
							|| status == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedExpired
							|| status == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedNotYetValid)) {
						continue;
					}
					// Removals are collected and applied after the loop, so store.certificates is
					// not modified while it is being iterated.
					removedCertificates.add(certificate);
					EventProcessor.logger.info("removeUninstalledCertificates - detected removed cert: {}", certificate);
				} catch (CertificateException e) {
					EventProcessor.logger.error("getCertificateTrust failed", e);
				}
			}

			if (!removedCertificates.isEmpty()) {
				for (String certificate : removedCertificates) {
					EventProcessor.logger.info("removing certificate from store: {}", certificate);
					store.certificates.remove(certificate);
					// Each removed certificate produces its own UNTRUSTED_CA_REMOVED event.
					HashMap<String, Serializable> event = store.eventsManager.buildEventMap("UNTRUSTED_CA_REMOVED");
					event.put("certificate", certificate);
					store.eventsManager.addEvent(new PendingEvent(event));
				}
				// The store is persisted and its alerts dismissed once per batch, and only when
				// something was removed.
				store.persistStore();
				store.dismissAlerts();
			}
		}
		
		synchronized(this) {
			// Setting both queues to null makes late callbacks from checks of the previous run
			// fail their membership tests.
			this.pendingChecks = null;
			this.dependentChecks = null;
		}
		// The per-run accumulators are cleared here. The remediation flags are instead cleared in
		// initializeChecks.
		this.running = false;
		this.queuedEvents.clear();
		this.pendingAlerts.clear();
		this.newAlerts.clear();
		this.detectionSubTypes.clear();
		this.checkResults.clear();
        this.alertCount = 0;
		this.protectionActivated = false;
	}

	/**
	 * Does nothing unless a run is in progress. Otherwise it publishes ABORTED, then drops all run
	 * state so later callbacks are ignored.
	 */
	public final synchronized void abortDetections() {
		LOGGER.info("Aborting network detections for network {}", this.currentNetwork);

		if (!this.running) {
			return;
		}

		setState(DetectionState.ABORTED);
		resetState();
	}

	/**
	 * network_data holds the JSON of getNetworkData; when that map is empty, the JSON is an empty
	 * object.
	 */
	public HashMap<String, Serializable> createDetectionEvent(String subType) {
		HashMap<String, Serializable> map = this.pendingEventsManager.buildEventMap("DETECTION_EVENT");
		map.put("sub_type", subType);
		map.put("network_data", new Gson().toJson(getNetworkData()));

		return map;
	}
	
	/**
	 * Same as createDetectionEvent, but first adds the details of the given network rather than
	 * those of the current one.
	 */
	public HashMap<String, Serializable> createDetectionEventForNetwork(String subType, DeviceInfo.NetworkDetails network) {
		HashMap<String, Serializable> map = this.pendingEventsManager.buildEventMap("DETECTION_EVENT");
		this.pendingEventsManager.addNetworkInfo(network, map);
		map.put("sub_type", subType);
		map.put("network_data", new Gson().toJson(getNetworkData()));

		return map;
	}

	public final HashMap<String, Object> getNetworkData() {
		HashMap<String, Object> result = new LinkedHashMap<String, Object>();
		NetworkSnapshot currentNetwork;

		try {
			currentNetwork = this.snapshotProvider.createSnapshot();

		} catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException e) {
			LOGGER.error("Failed to create network snapshot", e);
			return result;
		}

		if (!currentNetwork.arpEnabled) {
			return result;
		}

		String ip = currentNetwork.getIpAddress();
		if (ip.equals("0.0.0.0")) {
			return result;
		}

		LOGGER.trace("Starting check for {}", ip);

		ArpCache arpCache = currentNetwork.arpCache;
		// All parse errors are joined with newlines into one exception, reported to Crashlytics,
		// and no partial data is returned.
		if (!arpCache.getErrors().isEmpty()) {
			String message = String.format("Error parsing ARP table: %s",
					Joiner.on("\n").join(arpCache.getErrors()));
			RuntimeException e = new RuntimeException(message);
			FirebaseCrashlytics.getInstance().recordException(e);
			LOGGER.error("ARP parse error", e);
			return result;
		}

		result.put("ip", currentNetwork.getIpAddress());
		result.put("gateway_ip", currentNetwork.getGateway());
		result.put("dns1_ip", currentNetwork.getDns1());
		result.put("dns2_ip", currentNetwork.getDns2());
		result.put("gateway_mac", currentNetwork.getGatewayMac());
		result.put("subnet_mask", currentNetwork.netmaskPrefixLength);
		result.put("dhcp_ip", currentNetwork.getServerAddress());
		// The DHCP server's MAC is looked up from the snapshot by that server's address.
		result.put("dhcp_mac", currentNetwork.lookupMac(currentNetwork.getServerAddress()));
		// Any security type other than NONE or UNKNOWN counts as encrypted. For example, WPA2
		// gives true, and NONE gives false.
		result.put("encrypted", !currentNetwork.getSecurityType().equals("NONE") && !currentNetwork.getSecurityType().equals("UNKNOWN"));
		result.put("encryptionType", currentNetwork.getSecurityType());

		return result;
	}

	public void initializeChecks() throws IllegalAccessException, InstantiationException {
		synchronized (this) {
			// Fresh lists replace the null ones set by resetState, so callbacks for this run are
			// accepted from here on.
			this.pendingChecks = new ArrayList<ThreatCheck>();
			this.dependentChecks = new ArrayList<ThreatCheck>();
		}
		// On Wi-Fi, round one is PRIMARY_CHECK_CLASSES and round two is the defaults plus the
		// secondary classes. Off Wi-Fi, the primary classes are skipped and everything runs in
		// round one.
		boolean shouldRunSecondaryChecks = this.currentNetwork.isWifi();

		if (shouldRunSecondaryChecks) {
			addChecks(false, PRIMARY_CHECK_CLASSES);
		}

		addChecks(shouldRunSecondaryChecks, DEFAULT_CHECK_CLASSES);

		if (this.networkMonitor.canReadMacAddress()) {
			addChecks(shouldRunSecondaryChecks, SECONDARY_CHECK_CLASSES);
		}

		// Cleared here, not in resetState, so onCheckFinished can set them during this run.
		this.vpnRemediationNeeded = false;
		this.reputationRemediationNeeded = false;
	}
	
	public final void onAllChecksFinished() {
		LOGGER.info("All checks finished running on network {}. captive: {}, protection: {}", this.currentNetwork,
				this.captiveStatus, this.protectionActivated);

		Date testsTime = new Date();
		synchronized (this.config) {
			// The completion time is written even if the run is discarded below for a network
			// change.
			this.config.putDate("last_network_tests_time", testsTime);
		}
		// Unregistering first means a network change from here on no longer triggers onNotify's
		// abort.
		unregisterListener();

		if (!this.currentNetwork.equals(this.networkMonitor.getActiveNetwork())) {
			LOGGER.warn("Network changed during detections, ignoring. Old network: {}. New network: {}", this.currentNetwork, this.networkMonitor.getActiveNetwork());

			// Read before abortDetections, because resetState clears protectionActivated and
			// detectionSubTypes.
			boolean threatsFound = this.protectionActivated || !this.detectionSubTypes.isEmpty();

			abortDetections();

			// A restart is considered only when the old network's ssid is "VPN".
			if (this.currentNetwork.ssid.equals("VPN")) {
				Date xndcTime = this.captiveDetectionState.lastStatusChange;
				if (xndcTime != null) {
					LOGGER.info("XNDC changed at: {}, network connection time is: {}. Threats status is: {}",
							xndcTime.getTime(), this.currentNetwork.connectionTime, threatsFound);
					// Register on a new network only if threats were found and if XNDC recovered after connecting to a VPN
					if (xndcTime.getTime() > this.currentNetwork.connectionTime && threatsFound) {
						LOGGER.info("Network changed from VPN because of XNDC and threats were found. Restarting network detections");
						try {
							// Restarts with the same listener and trigger. This happens only when
							// lastStatusChange is later than the VPN network's connectionTime and
							// this run found threats.
							startDetections(this.listener, this.trigger);
						} catch (DetectionManagerException e) {
							LOGGER.error("Error while re-running network detections", e);
							FirebaseCrashlytics.getInstance().recordException(e);
						}
					}
				}
			}
			// A discarded run emits no events, changes no alerts and publishes no connectivity.
			return;
		}

		// The previous threats are read here because setLastNetworkThreats below overwrites them with
		// this run's sub types.
		SharedVarsCache.NetworkThreats previousAbortedTests = this.config.getLastNetworkThreats();
		boolean completedNetworkTests;
		synchronized (this.config) {
			completedNetworkTests = this.config.getBoolean("completed_network_tests", false);
		}
		// The persisted flag makes COMPLETED_NETWORK_TESTS go out once, on the first completed
		// run.
		if (!completedNetworkTests) {
			HashMap<String, Serializable> event = this.pendingEventsManager.buildEventMap("COMPLETED_NETWORK_TESTS");
			this.pendingEventsManager.addNetworkInfo(this.currentNetwork, event);
			this.pendingEventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.Network, event));
			synchronized (this.config) {
				this.config.putBoolean2("completed_network_tests", true);
			}
		}

		// Nothing is compared when the previous run saved no threats.
		if (previousAbortedTests != null && !previousAbortedTests.threats.isEmpty()) {
			if (!previousAbortedTests.network.equals(this.currentNetwork)) {
				// This is a network change from the previous network, send a NETWORK_CHANGE event before we update the latest threats set
				HashMap<String, Serializable> networkEvent = this.pendingEventsManager.buildEventMap("NETWORK_CHANGE");
				this.pendingEventsManager.addNetworkInfo(this.currentNetwork, networkEvent);
				this.pendingEventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.Network, networkEvent));

				// On a network change, only NETWORK_CHANGE is sent, and no solved threats are
				// reported against the earlier network.
				this.config.setLastNetworkThreats(this.currentNetwork, new ArrayList<String>(0));
			} else {
				// Send event on difference between previous threats and current ones
				HashSet<String> currentThreats = new HashSet<String>(this.detectionSubTypes);
				HashSet<String> previousThreats = new HashSet<String>(previousAbortedTests.threats);
				// Threats seen last time but not this time count as solved. For example, previous
				// {A, B} and current {A} give {B}.
				AbstractSet threatDifference = Sets.difference(
						previousThreats, currentThreats);

				if (!threatDifference.isEmpty()) {
					HashMap<String, Serializable> event =
							this.pendingEventsManager.buildEventMap("THREATS_SOLVED");
					this.pendingEventsManager.addNetworkInfo(this.currentNetwork, event);
					event.put("solved_threats", threatDifference.toArray());
					this.pendingEventsManager.addEvent(new PendingEvent(PendingEventsManager.Queues.Network, event));
				}
			}
		}

		// Save current series of network threats
		this.config.setLastNetworkThreats(this.currentNetwork, this.detectionSubTypes);

		BaseEpmpEvent.RemediationType remediationApplied = BaseEpmpEvent.RemediationType.None;

		// If we have pending threats - determine what remediation tactic we should apply
		boolean automaticProtectionActivated;
		// With threats and a customer id, the remediation settings decide. Otherwise automatic
		// activation is allowed.
		if (this.protectionActivated && this.protectionSettings.hasCustomerId()) {
			automaticProtectionActivated = false;
			if (this.vpnRemediationNeeded) {
				// A missing remediation map counts as true. A map without a "vpn" entry counts as
				// false. For example, {"vpn": true} allows VPN, {} does not, and null allows it.
				Map<String, Boolean> config = (Map) this.preferences.getConfigurationMap().get("remediation_detection");

				Boolean vpnAutoRemediation =
						config != null ? config.get("vpn") == null ? false : config.get("vpn") : true;
				// Combined with OR, so either remediation kind that allows VPN is enough.
				automaticProtectionActivated |= vpnAutoRemediation;
			}

			if (this.reputationRemediationNeeded) {
				Map<String, Boolean> config = (Map) this.preferences.getConfigurationMap().get("remediation_suspicious_reputation");

				Boolean vpnAutoRemediation =
						config != null ? config.get("vpn") == null ? false : config.get("vpn") : true;
				automaticProtectionActivated |= vpnAutoRemediation;
			}
		}
		else {
			// Otherwise always enable protection if there are threats
			automaticProtectionActivated = true;
		}

		// The VPN tunnel starts only when no captive portal was found, some check asked for
		// protection, and automatic activation is allowed.
		if (this.captiveStatus != CaptivePortalCheck.CaptiveResult.HAS_CAPTIVE && this.protectionActivated && automaticProtectionActivated) {
			this.protectionManager.startProtection(ProtectionManager.ProtectionType.VpnTunnel, "NetworkDetectionManager - allChecksFinished");
			remediationApplied = BaseEpmpEvent.RemediationType.Vpn;
		}

		if (this.protectionSettings.hasCustomerId()) {
			// The opstate is sent only when both settings hold a customer id and
			// setNetworkIntegrityOpstate returns true.
			if (this.opstateReporter.settings.hasCustomerId()
					&& this.opstateReporter.networkIntegrityOpstate.setNetworkIntegrityOpstate(remediationApplied,
							this.vpnRemediationNeeded, this.reputationRemediationNeeded)) {
				this.opstateReporter.sendOpstate();
			}
		}

		// Flushed before the state is computed, so getNetworkAlerts below already includes this
		// run's alerts.
		flushAlerts();

		// Get connectivity from own asset checks and external asset checks
		int socketFailures = 0, galrovioAssetCheckFailures = 0, externalAssetChecks = 0, totalAssetChecks = 0;
		// Worked example: Galrovio NOT_CONNECTED, two EXTERNAL SUCCESS and one NO_STATUS give total
		// 3, socketFailures 1, galrovioAssetCheckFailures 1 and externalAssetChecks 2. That yields
		// LIMITED_CONNECTIVITY plus a FAILED_REACHING_GALROVIO_ASSET event. Only successful
		// external checks count toward externalAssetChecks.
		for (CheckResult result : this.checkResults) {
			// Checks without a connectivity answer are left out of every count.
			if (result.status == ConnectionStatus.NO_STATUS || result.assetType == null) {
				continue;
			}

			++totalAssetChecks;
			if (result.status == ConnectionStatus.NOT_CONNECTED) {
				++socketFailures;
				if (result.assetType == InitiatedSecurityCheck.CheckOrigin.GALROVIO) {
					++galrovioAssetCheckFailures;
				}
			}
			else if (result.assetType == InitiatedSecurityCheck.CheckOrigin.EXTERNAL) {
				++externalAssetChecks;
			}
		}

		LOGGER.debug("Connectivity status: {}/{}/{} failed, captive: {}", galrovioAssetCheckFailures, socketFailures,
				totalAssetChecks, this.captiveStatus);

		// Stays NO_INTERNET_ACCESS when a captive portal was found or when every counted check
		// failed. This includes the case where none were counted: total 0 gives 0 < 0, which is
		// false.
		ConnectivityState connectivity = ConnectivityState.NO_INTERNET_ACCESS;
		HashMap<String, Object> stateData = new HashMap<String, Object>();

		// We may have a !NO_CAPTIVE status but it can be due to an error receiving a response from the captive portal server
		// (timeout, not reachable, ...). We can assume connectivity is ok in this case
		if (this.captiveStatus != CaptivePortalCheck.CaptiveResult.HAS_CAPTIVE && socketFailures < totalAssetChecks) {
			if (socketFailures == 0) {
				connectivity = ConnectivityState.CONNECTED;
			} else {
				connectivity = ConnectivityState.LIMITED_CONNECTIVITY;

				// Report FAILED_REACHING_GALROVIO_ASSET only when own assets failed while external assets were reachable
				if (galrovioAssetCheckFailures > 0 && externalAssetChecks > 0) {
					HashMap<String, Serializable> event = this.pendingEventsManager.buildEventMap("FAILED_REACHING_GALROVIO_ASSET");
					this.pendingEventsManager.addNetworkInfo(this.currentNetwork, event);
					// statuses lists every check result, including the NO_STATUS ones excluded
					// from the counts.
					event.put("statuses", new ArrayList<Object>(Lists.transform(this.checkResults, CheckResult::toMap)));

					this.pendingEventsManager.addEvent(new PendingEvent(event));
				}
			}
		}

		stateData.put("connectivity", connectivity);
		Collection<Alert> networkAlerts = alertStore.getNetworkAlerts();
		stateData.put("severity", alertStore.getHighestSeverity(networkAlerts));

        // UNSAFE when this run accepted an alert or the store still holds network alerts.
        if (this.alertCount > 0 || !networkAlerts.isEmpty())
            setStateWithData(DetectionState.UNSAFE, stateData);
        else
            setStateWithData(DetectionState.SAFE, stateData);

		// Tag queued events with the remediation applied and the policy details, then send them
		synchronized(this) {
			// Policy and remediation tags are added only when a customer id exists; events are
			// forwarded either way.
			if (this.protectionSettings.hasCustomerId()) {
				for (PendingEvent event : this.queuedEvents) {
					event.event.data.put("remediation_applied", remediationApplied.toString());
					event.event.data.put("policy_id", this.preferences.getNetworkIntegrityPolicy());
					event.event.data.put("policy_version", Integer.toString(this.preferences.getNetworkIntegrityVersion()));
					event.event.data.put("policy_name", this.preferences.getNetworkIntegrityPolicyName());
				}
			}

			// Events are handed over one by one and removed, leaving queuedEvents empty.
			Iterator<PendingEvent> iterator = queuedEvents.iterator();
			while (iterator.hasNext()) {
				PendingEvent event = iterator.next();
				this.pendingEventsManager.addEvent(event);
				iterator.remove();
			}
		}

		this.running = false;

		if (resetMitmFlag) {
			mitmCheckEnabled = false;
		}

		try {
            // Records the scan per ssid and bssid with this run's alert count. A database failure
            // is only logged.
            this.statisticsRecorder.recordScan(this.currentNetwork.ssid, this.currentNetwork.bssid, this.alertCount, this.protectionActivated);
		} catch (SQLException e) {
			LOGGER.warn("Error updating network statistics: {}", e);
		}

		this.detectionState.refresh();
	}

	/**
	 * Safe to call repeatedly; the listenerRegistered flag limits removal to once per
	 * registration.
	 */
	public final synchronized void unregisterListener() {
		if (this.listenerRegistered) {
			ListenerRegistry.removeListener(this);
			this.listenerRegistered = false;
		}
	}

	@Override
	public String getTrigger() {
		return this.trigger;
	}

	@Override
	public DeviceInfo.NetworkDetails getCurrentNetwork() {
		return this.currentNetwork;
	}

	@Override
	public void onDetectionAlert(ThreatCheck check, Alert alert) {
		handleAlert(check, alert, false);
	}

	@Override
	public synchronized void handleAlert(ThreatCheck check, Alert alert, boolean force) {
        if (this.pendingChecks == null || !this.pendingChecks.contains(check)) {
			return;
		}

		String eventType = alert.getEventType();
		// Only event types listed in whitelistedEventTypes are kept; any other type is logged and
		// dropped.
		boolean hide = !this.whitelistedEventTypes.contains(eventType);

		if (hide) {
			LOGGER.trace("Hiding detection {}", eventType);
			return;
		}

		// During a captive portal alerts are dropped unless force is set; accepted alerts are
		// counted and kept for flushAlerts.
		if (force || (this.captiveStatus != CaptivePortalCheck.CaptiveResult.HAS_CAPTIVE)) {
            ++this.alertCount;
			this.newAlerts.add(alert);
		}
	}

	@Override
	public void queueAlert(ThreatCheck check, Alert alert) {
		if (this.pendingChecks != null && this.pendingChecks.contains(check)) {
			this.pendingAlerts.add(alert);
		}
	}

	@Override
	public void onCaptiveStatus(ThreatCheck check, CaptivePortalCheck.CaptiveResult status) {
		if (this.pendingChecks != null && this.pendingChecks.contains(check)) {
			this.captiveStatus = status;
		}
	}

    @Override
    public synchronized void onEvent(ThreatCheck check, PendingEvent event) {
        if (this.pendingChecks == null || !this.pendingChecks.contains(check))
            return;

        // The captive status is recorded by its ordinal, and only once a result exists.
        if (this.captiveStatus != CaptivePortalCheck.CaptiveResult.NO_RESULT) {
            event.event.data.put("captive", this.captiveStatus.ordinal());
        }

        event.event.data.put("trigger", this.trigger);

        HashMap<String, Serializable> data = event.getData();

        // Only DETECTION_EVENT sub types count as threats for the solved-threat comparison.
        if (data.get("type").equals("DETECTION_EVENT")) {
            if (data.containsKey("sub_type")) {
                this.detectionSubTypes.add((String) data.get("sub_type"));
            }
        }

        this.queuedEvents.add(event);
    }

	@Override
	public void onNotify() {
		if (this.currentNetwork == null || !this.currentNetwork.equals(this.networkMonitor.getActiveNetwork())) {
			LOGGER.warn("Network change received, aborting");
			abortDetections();
		} else {
			LOGGER.trace("Network change received");
		}
	}

	@Override
	public void onCheckFinished(ThreatCheck check, boolean shouldActivateProtection, ConnectionStatus networkStatus) {
		LOGGER.trace("Check {} finished, shouldActivateProtection: {}, networkStatus: {}",
				check.getClass(), shouldActivateProtection, networkStatus);

		synchronized(this) {
			if (this.pendingChecks == null || !this.pendingChecks.contains(check)) {
				return;
			}
				
			// Removing the check from the round makes later reports from the same check fail the
			// membership test.
			this.pendingChecks.remove(check);

            // Only checks with an origin contribute connectivity results and remediation flags.
            if ((check instanceof InitiatedSecurityCheck) && ((InitiatedSecurityCheck) check).getOrigin() != null) {

                this.checkResults.add(new CheckResult((InitiatedSecurityCheck) check, networkStatus));

                // The remediation flags are set only for checks whose own result activates
                // protection.
                if (shouldActivateProtection) {
                    // Determine if the detection that finished should cause some protection action
                    if (check.getClass() == CorporateHotspotCheck.class || check.getClass() == SuspiciousHotspotCheck.class) {
                        this.reputationRemediationNeeded = true;
                    } else {
                        this.vpnRemediationNeeded = true;
                    }
                }
            }

            // Accumulated with OR for every finished check, including checks without an origin.
            this.protectionActivated |= shouldActivateProtection;

            // An empty round either ends the run or promotes dependentChecks. For example, on
            // Wi-Fi the third primary check to finish starts the default round. The empty list
            // left behind sends the next empty round to onAllChecksFinished.
            if (this.pendingChecks.isEmpty()) {
                if (this.dependentChecks.isEmpty()) {
                    onAllChecksFinished();
                } else {
                    LOGGER.info("Have {} more security checks to run", dependentChecks.size());
                    this.pendingChecks = dependentChecks;
                    this.dependentChecks = Collections.emptyList();
                    runPendingChecks();
                }
            }
        }
	}

	@Override
	public void onComplete(Map<String, Object> data) {
		try {
			initializeChecks();
		} catch (InstantiationException e) {
			LOGGER.error("Unable to create security check: {}", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		} catch (IllegalAccessException e) {
			LOGGER.error("Unable to create security check: {}", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}

		synchronized (this) {
			// Null lists here mean another run reset state after initializeChecks filled them.
			if (this.pendingChecks != null && this.dependentChecks != null) {
				LOGGER.trace("Current queue has {} checks left. Dependent queue has {} more checks to execute",
						this.pendingChecks.size(), this.dependentChecks.size());
			} else {
				LOGGER.trace("Security check lists have been reset to null by subsequent detection.");
			}
		}

		// Register a listener to receive a callback upon network status change
		synchronized(this) {
			// Registered once per run, and removed again in onAllChecksFinished.
			if (!this.listenerRegistered) {
				synchronized(ListenerRegistry.lock) {
					ListenerRegistry.pendingListeners.add(this);
				}
				this.listenerRegistered = true;
			}
		}

		synchronized(this) {
			runPendingChecks();
		}
		// The network is reported after the checks start, with this run's trigger.
		this.detectionCallback.reportNetwork(this.currentNetwork, this.trigger);
	}

	@Override
	public void onCheckAborted(ThreatCheck check) {
		onCheckFinished(check, false, ConnectionStatus.NO_STATUS);
	}

	@Override
	public CaptivePortalCheck.CaptiveResult getCaptiveStatus()
	{
		return this.captiveStatus;
	}

    @Override
    public void onCheckFinishedNoStatus(ThreatCheck check, boolean shouldActivateProtection) {
        onCheckFinished(check, shouldActivateProtection, ConnectionStatus.NO_STATUS);
    }

    @Override
    public void handleResult(ThreatCheck check) {
        onCheckFinishedNoStatus(check, false);
    }

    /**
     * Starts every check of the current round.
     */
    public synchronized void runPendingChecks() {
        if (this.pendingChecks == null) {
            return;
        }
        for (ThreatCheck check : new ArrayList<>(this.pendingChecks)) {
            runCheck(check);
        }
    }

    @Override
    public void runCheck(ThreatCheck check) {
        check.runCheck(this);
    }

    @Override
    public void applySeverity(Alert.Severity severity) {
        // Persists the risk level under config's lock.
        synchronized (this.config) {
            this.config.putEnum("network_risk_level", severity);
        }
    }

    @Override
    public void applyState(DetectionState state) {
        // Persists the detection state under config's lock.
        synchronized (this.config) {
            this.config.putEnum("network_detections_state", state);
        }
    }

    @Override
    public synchronized void notifyStateUpdated(Map<String, Object> data) {
        Bundle payload = null;
        if (data != null && !data.isEmpty()) {
            if (data.containsKey("connectivity")) {
                payload = new Bundle(1);
                payload.putSerializable("connectivity", (ConnectivityState) data.get("connectivity"));
            }
        }

        Intent stateIntent = new Intent("com.galrovio.galrovio.DETECTION_STATE_UPDATED");
        if (payload != null) {
            stateIntent.putExtras(payload);
        }
        AppContext.getContext().sendBroadcast(stateIntent);
    }

    public final synchronized void flushAlerts() {
        // Protected-threat alerts that now report shouldHideAlert are deleted before this run's
        // alerts are applied.
        for (Alert alert : alertStore.getAllAlerts()) {
            if (alert instanceof AbstractProtectedThreatAlert) {
                if (alert.shouldHideAlert())
                    alertStore.deleteAlert(alert);
            }
        }

        // Queued alerts are dismissed and removed, leaving pendingAlerts empty.
        Iterator<Alert> iterator = this.pendingAlerts.iterator();
        while (iterator.hasNext()) {
            Alert alert = iterator.next();
            alertStore.dismissAlert(alert);
            iterator.remove();
        }

        // The class names of the alerts raised in this run are collected for
        // dismissOldNetworkAlerts.
        ArrayList<String> alertClassNames = new ArrayList<>(this.newAlerts.size());
        iterator = this.newAlerts.iterator();
        while (iterator.hasNext()) {
            Alert alert = iterator.next();
            alertStore.addAlert(alert);
            alertClassNames.add(alert.getClass().getName());
            iterator.remove();
        }
        AlertManager store = this.alertStore;
        String ssid = this.currentNetwork.ssid;
        synchronized (store) {
            // Open network alerts of other networks, or of types this run did not raise again, are
            // dismissed. The list is empty when none were added.
            store.store.dismissOldNetworkAlerts(ssid, alertClassNames);
        }
    }
}

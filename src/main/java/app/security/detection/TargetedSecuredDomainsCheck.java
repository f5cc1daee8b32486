/*
 * Checks for interception by fetching the certificate of each domain in the
 * targeted_secured_domains config in parallel and verifying it. runCheck fills pendingDetectors
 * with one CertificateHandler per domain. Each fetch calls back onCertificateFetched, which
 * records an alert for an untrusted chain and then removes its handler. When the last handler is
 * removed, the initiator receives mitmDetected; an empty domain list aborts the check instead.
 */
package app.security.detection;

import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.core.DeviceDiagnostics;
import app.detection.download.TlsPinningHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetedSecuredDomainsCheck extends MitmDetector {
	public static final Logger LOG6 = LoggerFactory.getLogger(TargetedSecuredDomainsCheck.class);

	public Set<CertificateHandler> pendingDetectors;

	public TargetedSecuredDomainsCheck() {
		super();
		allowExpiredCerts = true;
		vendorCheckEnabled = false;
	}

	public String getCheckType() {
		return "TARGETED_SECURED_DOMAINS";
	}

	@Override
	public InitiatedSecurityCheck.CheckOrigin getOrigin() {
		return null;
	}

	/**
	 * Removal and the emptiness test share one lock, so only the caller that removes the last
	 * handler sets finished; the report itself is made outside the lock. Unknown handlers are
	 * logged and not counted.
	 */
	public void onDetectorFinished(CertificateHandler detector) {
		boolean finished = false;

		synchronized (this) {
			if (pendingDetectors.contains(detector)) {
				pendingDetectors.remove(detector);
				if (pendingDetectors.isEmpty()) {
					finished = true;
				}

			} else {
				LOG6.error("Got back unknown detector");
			}
		}

		// Reports once all domains have answered
		if (finished) {
			initiator.onCheckFinishedNoStatus(this, mitmDetected);
		}
	}

	@Override
	public void runCheck(DetectionContext context) {
		bindInitiator(context);
		List rawdomains = (List) this.context.remoteConfig.getConfigurationMap().get("targeted_secured_domains");
		List<String> domains = filterExcludedDomains(rawdomains == null ? new ArrayList<String>() : rawdomains);
		if (domains.isEmpty()) {
			initiator.onCheckAborted(this);
			return;
		}

		List<CertificateHandler> detectors = new ArrayList<CertificateHandler>();
		// The set is complete before any fetch starts, so an early callback cannot empty it while
		// handlers are still being added.
		synchronized (this) {
			pendingDetectors = new HashSet<CertificateHandler>();
			for (String domain : domains) {
				CertificateHandler detector = new CertificateHandler(domain, this.context);
				pendingDetectors.add(detector);
				detectors.add(detector);
			}
		}
		for (CertificateHandler detector : detectors) {
			ResultCallback<CertificateFetchResult> callback = this::onCertificateFetched;
			SSLCertificateFetcher fetcher = detector.connectionSettings.getCertificateFetcher();
			detector.callback = callback;
			fetcher.fetch(detector, detector.hostName);
		}
	}

	public void onCertificateFetched(boolean successful, CertificateFetchResult result) {
		// These results skip verification but, like every result, still count as finished below.
		if (result.serverName == null || result.verification == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedOther) {
			LOG6.info("Got null chain / verification failed, skipping check");
		} else {
			TlsPinningHandler.CertificateResult certificateResult = verifyCertificate(result.serverName, result.certificates, result.verification, true, true);
			if (certificateResult == TlsPinningHandler.CertificateResult.NOT_TRUSTED) {
				recordAlert(createAlert(result.isSelfSigned, result.isTrusted), initiator.getCurrentNetwork(), result.verification, result.serverName, result.isSelfSigned, result.isTrusted, result.domain, false);

				// The alert is recorded either way, but mitmDetected turns true only when this
				// check type is whitelisted. Trusted or skipped results never reset it.
				if (!this.context.remoteConfig.getWhitelistDetections().contains("TARGETED_SECURED_DOMAINS")) {
					LOG6.debug("Skipping unwhitelisted detection...");
					mitmDetected = false;
				} else {
					mitmDetected = true;
				}
			}
		}

		onDetectorFinished(result.detector);
	}

}

/*
 * Runs the base MITM certificate check against one domain picked at random from the remote config
 * list ssl_mitm_extra_domains, and reports under event type SSL_MITM2. runCheck stores the chosen
 * domain in selectedDomain and starts the fetch. The inherited handleCertificateCheck ends early
 * on a null chain or a generic failure; otherwise the overridden handleVerifiedChain raises an
 * alert only on a NOT_TRUSTED verdict, using selectedDomain as the event's resource.
 */
package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.core.DeviceDiagnostics;
import app.detection.download.DeviceInfo;
import app.detection.download.TlsPinningHandler;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalMitmDetector extends MitmDetector {
    public static final Logger LOG5 = LoggerFactory.getLogger(ExternalMitmDetector.class);
    public String selectedDomain;

    /**
     * Expired and not-yet-valid chains are not downgraded to NOT_TRUSTED, and the base class does
     * not parse the response body as a vendor verdict.
     */
    public ExternalMitmDetector() {
        allowExpiredCerts = true;
        vendorCheckEnabled = false;
    }

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.EXTERNAL;
    }

    /**
     * Returns NOT_TRUSTED for every input.
     */
    @Override
    public TlsPinningHandler.CertificateResult validateCertificate(String chain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult networkResult) {
        return TlsPinningHandler.CertificateResult.NOT_TRUSTED;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        List<String> extraDomains = (List<String>) this.context.remoteConfig.getConfigurationMap().get("ssl_mitm_extra_domains");
        extraDomains = extraDomains != null ? extraDomains : new ArrayList<String>();
        List<String> selectedList = filterExcludedDomains(extraDomains);
        // The list is empty when the config key is missing or when compliance mode excluded every
        // entry; the check then ends with NO_STATUS and nothing is fetched.
        if (selectedList.size() == 0) {
            initiator.onCheckFinished(this, false, NetworkDetection.ConnectionStatus.NO_STATUS);
            return;
        }
        int randomIndex = new SecureRandom().nextInt(selectedList.size());
        selectedDomain = selectedList.get(randomIndex);
        this.context.getCertificateFetcher().fetch(this, selectedDomain);
    }

    @Override
    public void handleVerifiedChain(String certificateChain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult networkResult, boolean hostnameVerificationResult, boolean generalVerificationResult, DeviceInfo.NetworkDetails settings) {
        // With the whitelisted-source flag set, a successful verify result is accepted without
        // hash or pin checks. Only a failure other than expired or not-yet-valid can reach
        // NOT_TRUSTED, and a stored bypass for the chain can still clear it.
        TlsPinningHandler.CertificateResult verdict = verifyCertificate(certificateChain, certs, networkResult, true, true);
        if (verdict == TlsPinningHandler.CertificateResult.NOT_TRUSTED) {
            Alert mitmAlert = createAlert(hostnameVerificationResult, generalVerificationResult);
            // recordAlert repeats this whitelist test on SSL_MITM2 and then finishes the check as
            // CONNECTED.
            if (this.context.remoteConfig.getWhitelistDetections().contains("SSL_MITM2")) {
                mitmDetected = true;
            } else {
                LOG5.debug("Skipping unwhitelisted detection...");
                mitmDetected = false;
            }
            addAlert(mitmAlert, settings, networkResult, certificateChain, hostnameVerificationResult, generalVerificationResult, selectedDomain);
        } else {
            initiator.onCheckFinished(this, false, NetworkDetection.ConnectionStatus.CONNECTED);
        }
    }

    @Override
    public String getEventType() {
        return "SSL_MITM2";
    }
}

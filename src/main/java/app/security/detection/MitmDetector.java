/*
 * Detects TLS interception by fetching a certificate chain and checking it against remotely
 * supplied chain hashes, certificate hashes and public-key pins. runCheck binds the initiator and
 * starts the fetch, either straight to the MITM URL or through requestMitmCheck with device and
 * network query pairs. handleCertificateCheck takes the fetched result, can raise a
 * vendor-reported hotspot alert, and passes usable chains to handleVerifiedChain. That method
 * classifies the chain with verifyCertificate and, on a failure, picks an alert with createAlert
 * and reports it through recordAlert. The mitmDetected field carries the outcome between these
 * steps and is the value onCheckFinished reports.
 */
package app.security.detection;

import com.google.common.hash.Hashing;
import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import android.net.Uri;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.alerts_management.alerts.CADetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.CaptiveAlert;
import com.galrovio.galrovio.alerts_management.alerts.SSLMitMDetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousBehaviorAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousHotspotAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.network.probe.PendingEvent;
import app.detection.download.TlsPinningHandler;
import app.detection.download.DeviceInfo;
import app.srp.SrpMode;
import app.security.storage.KnownChainStore;
import app.detection.SharedVarsCache;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MitmDetector extends InitiatedSecurityCheck implements TlsPinningHandler {
    public static final Logger LOG = LoggerFactory.getLogger(MitmDetector.class);
    /**
     * Gates parsing of the response body as a vendor verdict in handleCertificateCheck; the
     * new-check path of runCheck and subclasses switch it off.
     */
    public boolean vendorCheckEnabled = true;
    /**
     * When true, expired and not-yet-valid verify results leave verifyCertificate at
     * CERTIFICATE_OK instead of NOT_TRUSTED.
     */
    public boolean allowExpiredCerts = false;
    /**
     * Set by the vendor step and by handleVerifiedChain, and cleared by recordAlert when the event
     * type is not whitelisted.
     */
    public boolean mitmDetected = false;

    public static String extractHost(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return url;
        }
        String host = uri.getHost();
        if (host == null) {
            return url;
        }
        if (host.startsWith("www.")) {
            return host.substring(4);
        } else {
            return host;
        }
    }

    /**
     * The vendor step runs only on Wi-Fi, with vendor checks enabled and a non-null body. Any
     * non-empty body resets mitmDetected, so malformed JSON or a verdict other than a suspicious
     * hotspot leaves it false. The chain step then either ends the check here or hands off to
     * handleVerifiedChain.
     */
    @Override
    public void handleCertificateCheck(String chain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult verifyResult, boolean hostnameVerificationResult, boolean generalVerificationResult, byte[] response, boolean connected, HashMap<String, String> responseHeaders) {
        LOG.trace("Certificate fetching finished, verify result = {}, hostname verification = {}", verifyResult.name(), hostnameVerificationResult);
        DeviceInfo.NetworkDetails settings = initiator.getCurrentNetwork();
        if (settings.isWifi() && vendorCheckEnabled && response != null) {
            String responseBody = DeviceDiagnostics.bytesToString(response);
            if (!responseBody.isEmpty()) {
                boolean detected = false;
                try {
                    MitmVendorResponse responseObj = new Gson().fromJson(responseBody, MitmVendorResponse.class);
                    // All of these must hold: vendor alerts not disabled by config, a parsed
                    // object with a vendor, suspicious exactly TRUE, and type SUSPICIOUS_HOTSPOT.
                    // A JSON null body parses to null and fails here.
                    if (!Boolean.TRUE.equals(this.context.remoteConfig.getConfigurationMap().get("vendor_alerts_disabled")) && responseObj != null && responseObj.vendor != null && Boolean.TRUE.equals(responseObj.suspicious) && "SUSPICIOUS_HOTSPOT".equals(responseObj.type)) {
                        DeviceInfo.NetworkDetails configObj1 = initiator.getCurrentNetwork();
                        SuspiciousHotspotAlert alertObj = this.context.alertFactory.createSuspiciousHotspotAlert(configObj1.ssid, configObj1.bssid, responseObj.severity);
                        HashMap<String, Serializable> eventData1 = this.context.getDetectionManager().createDetectionEventForNetwork(alertObj.getEventType(), configObj1);
                        // The vendor's detection id travels with the event as its token.
                        eventData1.put("token", responseObj.detectionId);
                        PendingEvent extraEvent = new PendingEvent(PendingEventsManager.Queues.Network, eventData1);
                        extraEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
                        initiator.onEvent(this, extraEvent);
                        initiator.handleAlert(this, alertObj, true);
                        detected = true;
                    }
                } catch (JsonSyntaxException exc) {
                    LOG.error(String.format("Error checking MITM vendor response %s", responseBody), exc);
                }
                mitmDetected = detected;
            }
        }
        // A null chain or a generic verification failure ends the check with the vendor step's
        // result, reporting CONNECTED or NOT_CONNECTED from the fetch's connected flag.
        if (chain == null || verifyResult == DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedOther) {
            LOG.info("Got null chain / verification failed, skipping check");
            initiator.onCheckFinished(this, mitmDetected, connected ? NetworkDetection.ConnectionStatus.CONNECTED : NetworkDetection.ConnectionStatus.NOT_CONNECTED);
            // Only a connected fetch that returned no chain stamps the success time; a generic
            // failure that carries a chain does not.
            if (chain == null && connected) {
                SharedVarsCache configManager1 = this.context.sharedVarsCache;
                Date currentTime = new Date();
                synchronized (configManager1) {
                    configManager1.putDate("last_successful_mitm_check", currentTime);
                }
            }
        } else {
            handleVerifiedChain(chain, certs, verifyResult, hostnameVerificationResult, generalVerificationResult, settings);
        }
    }

    /**
     * Verifies without the bypass lookup and without the whitelisted-source shortcut, so the raw
     * verdict is returned.
     */
    @Override
    public TlsPinningHandler.CertificateResult validateCertificate(String chain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult verifyResult) {
        return verifyCertificate(chain, certs, verifyResult, false, false);
    }

    /**
     * A missing use_new_mitm_check value counts as false and selects requestMitmCheck.
     */
    @Override
    public synchronized void runCheck(DetectionContext detectionContext) {
        super.bindInitiator(detectionContext);
        Boolean useNewCheck = (Boolean) this.context.remoteConfig.getConfigurationMap().get("use_new_mitm_check");

        if (useNewCheck != null ? useNewCheck : false) {
            LOG.info("new MITM check");
            this.context.getCertificateFetcher().fetch(this, "https://" +
                    this.context.remoteConfig.getMitmUrl());
            // Cleared after the fetch call is issued; nothing in this class sets it back to true.
            vendorCheckEnabled = false;
        } else {
            LOG.info("old MITM check");
            requestMitmCheck();
        }
        LOG.info("MITM check to " + this.context.remoteConfig.getMitmUrl());
    }

    /**
     * Holds one instance of each alert type this class can raise: the three from createAlert, the
     * CA alert from handleVerifiedChain and the hotspot alert from the vendor step.
     */
    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new CADetectionAlert(), new SuspiciousHotspotAlert(), new SSLMitMDetectionAlert(), new SuspiciousBehaviorAlert(), new CaptiveAlert()});
    }

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void writeBody(HttpURLConnection connection, byte[] payload) {
    }

    @Override
    public void configureConnection(HttpURLConnection connection) {
    }

    public String getEventType() {
        return "SSL_MITM";
    }

    /**
     * Records the alert and always finishes the check afterwards.
     */
    public void addAlert(Alert detectedAlert, DeviceInfo.NetworkDetails currentStatus, DeviceDiagnostics.CertificateVerifyResult networkResult, String chain, boolean hostnameVerified, boolean generalVerified, String detectionId) {
        recordAlert(detectedAlert, currentStatus, networkResult, chain, hostnameVerified, generalVerified, detectionId, true);
    }

    /**
     * For a CA alert the event type is the alert's own and no alert_type is added. For any other
     * alert the event type comes from getEventType, and the alert's own type goes into alert_type.
     * The event is always queued, but the alert is handled only when that event type is
     * whitelisted; otherwise mitmDetected is cleared so the finish call reports false.
     * adjustConfidence only decides whether onCheckFinished is called.
     */
    public void recordAlert(Alert detectedAlert, DeviceInfo.NetworkDetails currentStatus, DeviceDiagnostics.CertificateVerifyResult networkResult, String chain, boolean hostnameVerified, boolean generalVerified, String detectionId, boolean adjustConfidence) {
        Alert alertToUse = detectedAlert;
        LOG.info("About to add alert: {}", alertToUse);
        boolean isCA = alertToUse instanceof CADetectionAlert;
        String eventType = isCA ? alertToUse.getEventType() : getEventType();
        String alertId = isCA ? null : alertToUse.getEventType();
        HashMap<String, Serializable> eventPayload = this.context.getDetectionManager().createDetectionEventForNetwork(eventType, currentStatus);
        eventPayload.put("resource", detectionId);
        // Stored as the enum ordinal, so reordering CertificateVerifyResult changes what the event
        // carries.
        eventPayload.put("trust_result", networkResult.ordinal());
        eventPayload.put("certificate", chain);
        eventPayload.put("hostname_verification", hostnameVerified);
        eventPayload.put("general_verification", generalVerified);
        if (alertId != null) {
            eventPayload.put("alert_type", alertId);
        }
        PendingEvent networkEvent = new PendingEvent(PendingEventsManager.Queues.Network, eventPayload);
        networkEvent.addExtraField(PendingEventData.ExtraFieldType.ExternalIP);
        networkEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        networkEvent.addExtraField(PendingEventData.ExtraFieldType.ResolvedIP);
        networkEvent.addExtraField(PendingEventData.ExtraFieldType.DnsIP);
        initiator.onEvent(this, networkEvent);
        if (this.context.remoteConfig.getWhitelistDetections().contains(eventType)) {
            initiator.handleAlert(this, alertToUse, true);
        } else {
            mitmDetected = false;
        }
        if (adjustConfidence) {
            initiator.onCheckFinished(this, mitmDetected, NetworkDetection.ConnectionStatus.CONNECTED);
        }
    }

    public List<String> filterExcludedDomains(List<String> sourceList) {
        if (!this.context.srpController.isModeActive(SrpMode.Compliance)) {
            return sourceList;
        }
        if (sourceList.isEmpty()) {
            return sourceList;
        }
        // Lists.transform returns a lazy view, so extractHost runs again over the protected
        // resources on every contains call in the filter below.
        List<String> excludeHosts = Lists.transform(Arrays.asList(this.context.srpController.getProtectedResources()), new Function() {
            @Override
            public Object apply(Object fromString) {
                return MitmDetector.extractHost((String) fromString);
            }
        });
        return new ArrayList<>(Collections2.filter(sourceList, predicate -> !excludeHosts.contains(extractHost(predicate))));
    }

    /**
     * Branches on the status ordinal, so it depends on TlsPinningHandler.CertificateResult declaration order: 0
     * counts as success and stamps the check time, 1 also raises a CA alert and stores the chain.
     */
    public void handleVerifiedChain(String chain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult verifyResult, boolean hostnameVerificationResult, boolean generalVerificationResult, DeviceInfo.NetworkDetails settings) {
        // trustedDomain is passed so a stored bypass can turn a failure into success. The
        // whitelisted-source flag is not, so successful verify results still go through the hash
        // and pin checks.
        TlsPinningHandler.CertificateResult result = verifyCertificate(chain, certs, verifyResult, true, false);
        int statusLevel = result.ordinal();
        if (statusLevel == 0) {
            initiator.onCheckFinished(this, mitmDetected, NetworkDetection.ConnectionStatus.CONNECTED);
            SharedVarsCache configManager = this.context.sharedVarsCache;
            Date currentTime = new Date();
            synchronized (configManager) {
                configManager.putDate("last_successful_mitm_check", currentTime);
            }
        } else {
            CADetectionAlert maybeCaAlert = null;
            if (statusLevel == 1) {
                AlertFactory alertFactory = this.context.alertFactory;
                maybeCaAlert = new CADetectionAlert();
                maybeCaAlert.setInjector(alertFactory.injector);
                // The chain is added only when the store does not already contain it.
                KnownChainStore caChecker = new KnownChainStore(this.context.sharedVarsCache);
                synchronized (caChecker) {
                    if (!caChecker.contains(chain)) {
                        caChecker.add(chain);
                    }
                }
            }
            // The reported resource is the prefix plus the management host, the same host
            // requestMitmCheck contacts. Example: the default "check-" with host
            // "mgmt.example.org" gives "check-mgmt.example.org".
            String prefixToUse = (String) this.context.remoteConfig.getConfigurationMap().get("mitm_prefix");
            if (prefixToUse == null) {
                prefixToUse = "check-";
            }
            StringBuilder b = new StringBuilder();
            String hostStr = this.context.remoteConfig.buildManagementUriBuilder().build().getHost();
            String resource = b.append(prefixToUse).append(hostStr).toString();
            // The CA event is recorded without finishing the check. The general flag is then
            // forced false, so createAlert's flag-based branch picks the SSL MitM alert rather
            // than SuspiciousBehaviorAlert.
            if (maybeCaAlert != null) {
                recordAlert(maybeCaAlert, settings, verifyResult, chain, hostnameVerificationResult, false, resource, false);
                generalVerificationResult = false;
            }
            Alert alert = createAlert(hostnameVerificationResult, generalVerificationResult);
            // Set before addAlert, whose recordAlert clears it again if the event type is not
            // whitelisted.
            mitmDetected = true;
            addAlert(alert, settings, verifyResult, chain, hostnameVerificationResult, generalVerificationResult, resource);
        }
    }

    /**
     * Chooses by the ordinal of the initiator's captive status. Ordinal 1 gives a CaptiveAlert; 2
     * gives the SSL MitM alert when the hostname verified and a CaptiveAlert otherwise; 0, 3 and 4
     * use the flags; any other ordinal returns null. Example: ordinal 0 with hostname failed and
     * general passed gives SuspiciousBehaviorAlert, and any other flag pair gives the SSL MitM
     * alert.
     */
    public Alert createAlert(boolean hostnameVerificationResult, boolean generalVerificationResult) {
        DeviceInfo.NetworkDetails settings = initiator.getCurrentNetwork();
        AlertFactory alertFactory = this.context.alertFactory;
        int typeCode = initiator.getCaptiveStatus().ordinal();
        AbstractAlert alert = null;
        if (typeCode != 0) {
            if (typeCode == 1) {
                alert = new CaptiveAlert(settings.ssid, settings.bssid);
                alert.setInjector(alertFactory.injector);
                return alert;
            }
            if (typeCode == 2) {
                if (hostnameVerificationResult) {
                    return alertFactory.createSSLMitMDetectionAlert(settings.ssid, settings.bssid);
                }
                alert = new CaptiveAlert(settings.ssid, settings.bssid);
                alert.setInjector(alertFactory.injector);
                return alert;
            }
            if (typeCode != 3 && typeCode != 4) {
                return alert;
            }
        }
        if (!hostnameVerificationResult && generalVerificationResult) {
            alert = new SuspiciousBehaviorAlert(settings.ssid, settings.bssid);
            alert.setInjector(alertFactory.injector);
        } else {
            alert = alertFactory.createSSLMitMDetectionAlert(settings.ssid, settings.bssid);
        }
        return alert;
    }

    /**
     * Builds the request to the prefixed management host with the device token, SSID, BSSID,
     * trigger, battery level and gateway details as query pairs, then fetches the resulting URI
     * string.
     */
    public final void requestMitmCheck() {
        DeviceInfo.NetworkDetails info = initiator.getCurrentNetwork();
        NetworkSnapshot snapshot = null;
        // A failed snapshot is tolerated; the gateway_mac and gateway_ip pairs then carry null
        // values.
        try {
            snapshot = this.context.networkSnapshotFactory.createSnapshot();
        } catch (NetworkSnapshot.FailedToCreatedNetworkSnapshotException ignored) {
            // ignored
        }
        String batteryValue = DeviceInfo.getBatteryLevel();

        String prefixValue = (String) this.context.remoteConfig.getConfigurationMap().get("mitm_prefix");
        if (prefixValue == null) {
            prefixValue = "check-";
        }
        String hostName = prefixValue + this.context.remoteConfig.buildManagementUriBuilder().build().getHost();
        Uri builtUri = this.context.deviceDiagnostics.buildUri(hostName, this.context.remoteConfig.getMitmUrl(), Pair.create("device_token", this.context.sessionStore.getDeviceToken()), Pair.create("ssid", info.ssid), Pair.create("bssid", info.bssid), Pair.create("trigger", initiator.getTrigger()), Pair.create("battery_level", batteryValue), Pair.create("gateway_mac", snapshot != null ? snapshot.getGatewayMac() : null), Pair.create("gateway_ip", snapshot != null ? snapshot.getGateway() : null));

        this.context.getCertificateFetcher().fetch(this, builtUri.toString());
    }

    /**
     * Starts at CERTIFICATE_OK and only downgrades. The chain string is hashed, so it must be
     * non-null; handleCertificateCheck ensures this before calling handleVerifiedChain.
     * trustedDomain enables the stored-bypass step at the end. isWhitelistedSource makes a
     * successful verify result return at once, skipping both the pin checks and the bypass.
     */
    public TlsPinningHandler.CertificateResult verifyCertificate(String chain, X509Certificate[] certs, DeviceDiagnostics.CertificateVerifyResult verifyResult, boolean trustedDomain, boolean isWhitelistedSource) {
        TlsPinningHandler.CertificateResult statusLevel = TlsPinningHandler.CertificateResult.CERTIFICATE_OK;
        String hashStr = Hashing.sha1().hashString(chain, Charsets.US_ASCII).toString();
        if (DeviceDiagnostics.CertificateVerifyResult.CertificateVerifySuccessful == verifyResult) {
            LOG.debug("CertificateChain: {}", hashStr);
            if (isWhitelistedSource) {
                return statusLevel;
            }
            boolean validCert = true;
            // A successful result still needs one of three matches: the whole-chain hash, the hash
            // of the first certificate's PEM form, or the SHA-1 of that certificate's encoded
            // public key in the pin list. With no certificates the result is WRONG_CA.
            if (!this.context.remoteConfig.getCertificateHashes().contains(hashStr)) {
                boolean rootReceived = false;
                if (certs != null && certs.length != 0) {
                    X509Certificate rootCert = certs[0];
                    try {
                        String pemRoot = this.context.deviceDiagnostics.toPem(new X509Certificate[]{rootCert});
                        String rootHash = Hashing.sha1().hashString(pemRoot, Charsets.US_ASCII).toString();
                        rootReceived = this.context.remoteConfig.getCertificateHashes().contains(rootHash);
                    } catch (CertificateEncodingException encodingException) {
                        LOG.warn("Failed calculation cert hash", encodingException);
                    }
                    if (!rootReceived) {
                        byte[] pubKeyBytes = rootCert.getPublicKey().getEncoded();
                        String pubKeyHash = Hashing.sha1().hashBytes(pubKeyBytes).toString();
                        validCert = this.context.remoteConfig.getCertificatePinFingerprints().contains(pubKeyHash);
                    }
                } else {
                    validCert = false;
                }
            }
            if (!validCert) {
                statusLevel = TlsPinningHandler.CertificateResult.WRONG_CA;
            }
        } else if (!allowExpiredCerts || DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedExpired != verifyResult && DeviceDiagnostics.CertificateVerifyResult.CertificateVerifyFailedNotYetValid != verifyResult) {
            statusLevel = TlsPinningHandler.CertificateResult.NOT_TRUSTED;
        }
        if (trustedDomain && statusLevel != TlsPinningHandler.CertificateResult.CERTIFICATE_OK) {
            // A bypass stored for this chain and the current SSID turns WRONG_CA or NOT_TRUSTED
            // into CERTIFICATE_OK. An SSL_DECRYPT_BYPASS event is first queued with the original
            // verdict and the bypass reason.
            KnownChainStore.BypassResult bypassResult = new KnownChainStore(this.context.sharedVarsCache).checkBypass(chain, initiator.getCurrentNetwork().ssid);
            if (bypassResult.bypassed) {
                LOG.info("SSL decrypt detection bypassed");
                DeviceInfo.NetworkDetails currentInfo = initiator.getCurrentNetwork();
                PendingEventsManager eventsManager = this.context.pendingEventsManager;
                HashMap<String, Serializable> bypassEvent = eventsManager.buildEventMap("SSL_DECRYPT_BYPASS");
                eventsManager.putNetworkInfo(currentInfo, bypassEvent);
                bypassEvent.put("reason", statusLevel.name());
                bypassEvent.put("reason_data", bypassResult.reasonData);
                bypassEvent.put("reason_type", bypassResult.reasonType);
                initiator.onEvent(this, new PendingEvent(bypassEvent));
                statusLevel = TlsPinningHandler.CertificateResult.CERTIFICATE_OK;
            }
        }
        return statusLevel;
    }

    /**
     * Gson target for the response body in handleCertificateCheck. Absent fields stay null, and
     * suspicious is a Boolean, so a missing value is not the same as false.
     */
    public class MitmVendorResponse {
        @SerializedName("vendor")
        public String vendor;
        @SerializedName("suspicious")
        public Boolean suspicious;
        @SerializedName("type")
        public String type;
        @SerializedName("severity")
        public String severity;
        @SerializedName("detection_id")
        public String detectionId;
    }
}

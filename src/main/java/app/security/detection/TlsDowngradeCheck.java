/*
 * Detects a TLS downgrade by fetching the page at the configured "tdds_url" through a client
 * without proxy and reading the protocol the page reports. That value is compared, ignoring case,
 * with "tdds_expected_value", or with TLSv1.2 when that is unset. A mismatch raises a
 * TLSDowngradeAlert for the current network and sends an event. Every path ends in
 * onCheckFinishedNoStatus, whose flag is true only when a mismatch's event type is whitelisted.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galrovio.galrovio.alerts_management.alerts.TLSDowngradeAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;

import app.detection.ByteBufferRequest;
import app.network.probe.PendingEvent;
import app.core2.AlertFactory;
import app.detection.download.DeviceInfo;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlsDowngradeCheck extends InitiatedSecurityCheck {

    public static final Logger logger = LoggerFactory.getLogger(TlsDowngradeCheck.class);

    public NetworkDetection callback;

    @Override
    public void runCheck(DetectionContext context) {
        // The listeners below use callback, so it is set before the request is queued.
        callback = (NetworkDetection) context;
        String url = (String) this.context.remoteConfig.getConfigurationMap().get("tdds_url");
        if(url == null) {
            logger.info("Got no configuration, aborting...");
            callback.onCheckFinishedNoStatus(this, false);
            return;
        }
        ByteBufferRequest request = new ByteBufferRequest(Request.Method.GET, url, this::onResponse, this::onRequestFailed);
        this.context.httpClientFactory.getNoProxyClient().addRequest(request, 60000);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return Lists.newArrayList(new AbstractThreatAlert[]{new TLSDowngradeAlert()});
    }

    public void onRequestFailed(VolleyError e) {
        logger.error("Request Failed", e);
        callback.onCheckFinishedNoStatus(this, false);
    }

    public void onResponse(ByteBuffer buffer) {
        // array() returns the whole backing array regardless of position and limit, and it is
        // decoded here with the platform default charset.
        String input = new String(buffer.array());
        String protocol;
        String expectedProtocol;
        // Captures the rest of the first line shaped like "Protocol : TLSv1.3", giving "TLSv1.3".
        // UNIX_LINES makes only \n end a line, so a \r before it stays in the capture.
        Matcher matcher = Pattern.compile("Protocol\\s+:\\s+(.*)", Pattern.MULTILINE | Pattern.UNIX_LINES).matcher(input);
        boolean result = false;
        if(matcher.find()) {
            protocol = matcher.group(1);
            expectedProtocol = (String) this.context.remoteConfig.getConfigurationMap().get("tdds_expected_value");
            if(expectedProtocol == null) {
                expectedProtocol = "TLSv1.2";
            }
            if(protocol.compareToIgnoreCase(expectedProtocol) != 0) {
                DeviceInfo.NetworkDetails network = callback.getCurrentNetwork();
                AlertFactory alertFactory = this.context.alertFactory;
                TLSDowngradeAlert alert = new TLSDowngradeAlert(network.ssid, network.bssid);
                alert.setInjector(alertFactory.injector);
                callback.onDetectionAlert(this, alert);
                HashMap<String, Serializable> hashMap = this.context.getDetectionManager().createDetectionEventForNetwork(alert.getEventType(), network);
                hashMap.put("protocol", protocol);
                PendingEvent pendingEvent = new PendingEvent(hashMap);
                // The resource URL and the external and resolved IP fields are added only when IP
                // collection is enabled in the session settings.
                if (new CheckSettings(this.context.sessionStore).isIpCollectionEnabled()) {
                    String url = (String) this.context.remoteConfig.getConfigurationMap().get("tdds_url");
                    pendingEvent.event.data.put("resource", url);
                    pendingEvent.addExtraField(PendingEventData.ExtraFieldType.ExternalIP);
                    pendingEvent.addExtraField(PendingEventData.ExtraFieldType.ResolvedIP);
                }
                callback.onEvent(this, pendingEvent);

                // The event is sent either way, and the finish flag becomes true only if the
                // alert's event type is whitelisted in remote config.
                result = this.context.remoteConfig.getWhitelistDetections().contains(alert.getEventType());
            }
            callback.onCheckFinishedNoStatus(this, result);
        } else {
            // A page without a protocol line ends the check with false.
            logger.info("could not parse page");
            callback.onCheckFinishedNoStatus(this, false);
        }
    }
}

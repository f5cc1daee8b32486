package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.SuspiciousNetworkAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.detection.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the network spoofing probe (NetworkSpoofingCheck) on the Wi-Fi network: another address
 * behind the gateway's MAC address that answers on a gateway port the gateway itself refuses marks
 * the network as suspicious. The ports come from the remote config list
 * "network_spoofing_ports"; without ports nothing is probed.
 */
public class AdditionalNetworkCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(AdditionalNetworkCheck.class);

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        final DeviceInfo.NetworkDetails network = initiator.getCurrentNetwork();
        if (network == null || !network.isWifi()) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        List<Integer> ports = getGatewayPorts();
        if (ports.isEmpty()) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        final AdditionalNetworkCheck check = this;
        new NetworkSpoofingCheck(ports, new ResultCallback<SpoofingScanResult>() {
            @Override
            public void onResult(boolean spoofed, SpoofingScanResult result) {
                if (spoofed) {
                    logger.info("Network spoofing detected on {}", network.ssid);
                    SuspiciousNetworkAlert alert = check.context.alertFactory.createSuspiciousNetworkAlert(network.ssid, network.bssid);
                    initiator.handleAlert(check, alert, true);
                }
                initiator.onCheckFinishedNoStatus(check, spoofed);
            }
        }, this.context.networkSnapshotFactory).execute();
    }

    /**
     * The configured ports; the config keeps JSON numbers as doubles.
     */
    public final List<Integer> getGatewayPorts() {
        List<Integer> ports = new ArrayList<>();
        Object raw = this.context.remoteConfig.getConfigurationMap().get("network_spoofing_ports");
        if (raw instanceof List) {
            for (Object port : (List<?>) raw) {
                if (port instanceof Number) {
                    ports.add(((Number) port).intValue());
                }
            }
        }
        return ports;
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new SuspiciousNetworkAlert());
        return alerts;
    }
}

package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.SuspiciousNetworkAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.WifiReputationData;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.detection.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects a known Wi-Fi network (same SSID and BSSID) whose gateway now answers from another MAC
 * address than the one recorded for it: a device pretending to be the network's gateway.
 */
public class SuspiciousNetworkCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(SuspiciousNetworkCheck.class);

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        DeviceInfo.NetworkDetails network = initiator.getCurrentNetwork();
        if (network == null || !network.isWifi()) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        boolean suspicious = false;
        try {
            WifiReputationData known = this.context.wifiReputationManager.findByNetwork(network.ssid, network.bssid);
            if (known != null && known.gatewayMac != null) {
                NetworkSnapshot snapshot = this.context.networkSnapshotFactory.createSnapshot();
                String gatewayMac = snapshot.getGatewayMac();
                suspicious = gatewayMac != null && !gatewayMac.equalsIgnoreCase(known.gatewayMac);
            }
        } catch (Exception e) {
            logger.warn("Suspicious network check failed: {}", e.getMessage());
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        if (suspicious) {
            logger.info("Gateway of {} changed its MAC address", network.ssid);
            SuspiciousNetworkAlert alert = this.context.alertFactory.createSuspiciousNetworkAlert(network.ssid, network.bssid);
            initiator.handleAlert(this, alert, true);
        }
        initiator.onCheckFinishedNoStatus(this, suspicious);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new SuspiciousNetworkAlert());
        return alerts;
    }
}

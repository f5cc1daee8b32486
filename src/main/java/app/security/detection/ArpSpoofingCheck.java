package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.ArpSpoofingAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.util.ArpCache;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.detection.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Looks for ARP spoofing on the Wi-Fi network: the gateway's address is answered by more than one
 * MAC address, or the gateway's MAC address also answers for another address of the network.
 */
public class ArpSpoofingCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(ArpSpoofingCheck.class);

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
        boolean spoofed = false;
        try {
            NetworkSnapshot snapshot = this.context.networkSnapshotFactory.createSnapshot();
            String gateway = snapshot.getGateway();
            ArpCache arpCache = new ArpCache();
            List<String> gatewayMacs = arpCache.lookup(gateway);
            if (gatewayMacs != null && gatewayMacs.size() > 1) {
                spoofed = true;
            } else if (gatewayMacs != null && gatewayMacs.size() == 1) {
                List<String> addresses = arpCache.reverse().get(gatewayMacs.get(0));
                spoofed = addresses != null && addresses.size() > 1;
            }
        } catch (Exception e) {
            logger.warn("ARP spoofing check failed: {}", e.getMessage());
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        if (spoofed) {
            logger.info("ARP spoofing detected on {}", network.ssid);
            ArpSpoofingAlert alert = this.context.alertFactory.createArpSpoofingAlert(network.ssid, network.bssid);
            initiator.handleAlert(this, alert, true);
        }
        initiator.onCheckFinishedNoStatus(this, spoofed);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new ArpSpoofingAlert(null, null));
        return alerts;
    }
}

package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.SuspiciousNetworkHardwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.detection.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Detects an access point whose MAC address (BSSID) starts with one of the prefixes configured
 * under "suspicious_network_hardware_mac_prefixes": hardware known from network attack tools.
 */
public class SuspiciousNetworkHardwareCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(SuspiciousNetworkHardwareCheck.class);

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        DeviceInfo.NetworkDetails network = initiator.getCurrentNetwork();
        Object prefixes = this.context.remoteConfig.getSecurityCheckUrl("suspicious_network_hardware_mac_prefixes");
        if (network == null || !network.isWifi() || network.bssid == null || !(prefixes instanceof List)) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        String bssid = network.bssid.toLowerCase(Locale.US);
        boolean suspicious = false;
        for (Object prefix : (List<?>) prefixes) {
            if (prefix != null && bssid.startsWith(prefix.toString().toLowerCase(Locale.US))) {
                suspicious = true;
                break;
            }
        }
        if (suspicious) {
            logger.info("Access point {} of {} is suspicious hardware", network.bssid, network.ssid);
            SuspiciousNetworkHardwareAlert alert = this.context.alertFactory.createSuspiciousNetworkHardwareAlert(network.ssid, network.bssid);
            initiator.handleAlert(this, alert, true);
        }
        initiator.onCheckFinishedNoStatus(this, suspicious);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new SuspiciousNetworkHardwareAlert());
        return alerts;
    }
}

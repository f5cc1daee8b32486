package app.security.detection;

import android.net.wifi.ScanResult;

import com.galrovio.galrovio.alerts_management.alerts.SuspiciousHotspotAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.WifiReputationData;
import com.galrovio.galrovio.util.NetworkSnapshot;

import app.detection.download.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Looks for a hotspot that imitates another network: the device is connected to an open access
 * point while another access point with the same name (seen nearby now, or recorded earlier)
 * uses encryption.
 */
public class SuspiciousHotspotCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(SuspiciousHotspotCheck.class);

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        DeviceInfo.NetworkDetails network = initiator.getCurrentNetwork();
        if (network == null || !network.isWifi() || network.ssid == null || network.bssid == null) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        boolean suspicious = false;
        try {
            NetworkSnapshot snapshot = this.context.networkSnapshotFactory.createSnapshot();
            String ssid = unquote(network.ssid);
            Boolean connectedEncrypted = null;
            boolean twinEncrypted = false;
            if (snapshot.scanResults != null) {
                for (ScanResult result : snapshot.scanResults) {
                    if (!ssid.equals(result.SSID)) {
                        continue;
                    }
                    boolean encrypted = isEncrypted(result.capabilities);
                    if (network.bssid.equalsIgnoreCase(result.BSSID)) {
                        connectedEncrypted = encrypted;
                    } else if (encrypted) {
                        twinEncrypted = true;
                    }
                }
            }
            if (Boolean.FALSE.equals(connectedEncrypted) && !twinEncrypted) {
                // The twin may be out of range now; a record of it is enough.
                for (WifiReputationData known : this.context.wifiReputationManager.getDao()
                        .queryForEq(WifiReputationData.FieldNames.ssid, ssid)) {
                    if (!network.bssid.equalsIgnoreCase(known.bssid) && Boolean.TRUE.equals(known.encrypted)) {
                        twinEncrypted = true;
                        break;
                    }
                }
            }
            suspicious = Boolean.FALSE.equals(connectedEncrypted) && twinEncrypted;
        } catch (Exception e) {
            logger.warn("Suspicious hotspot check failed: {}", e.getMessage());
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }
        if (suspicious) {
            logger.info("Open hotspot {} imitates an encrypted network", network.ssid);
            SuspiciousHotspotAlert alert = this.context.alertFactory.createSuspiciousHotspotAlert(network.ssid, network.bssid, null);
            initiator.handleAlert(this, alert, true);
        }
        initiator.onCheckFinishedNoStatus(this, suspicious);
    }

    public static boolean isEncrypted(String capabilities) {
        return capabilities != null && (capabilities.contains("WEP") || capabilities.contains("WPA")
                || capabilities.contains("EAP") || capabilities.contains("PSK") || capabilities.contains("SAE"));
    }

    /**
     * WifiInfo reports the SSID in quotes, scan results without them.
     */
    public static String unquote(String ssid) {
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new SuspiciousHotspotAlert(null, null, null));
        return alerts;
    }
}

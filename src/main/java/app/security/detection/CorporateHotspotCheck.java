/*
 * Raises a suspicious corporate hotspot alert when the connected Wi-Fi network is one that
 * wifiTrustChecker reports as cached. runCheck asks WifiManager for the current connection. If the
 * checker rejects it, runCheck finishes with a false result and no alert. Otherwise it builds an
 * alert and a Network-queue event from the NetworkDetectionManager's current network, sends the
 * event, hands over the alert and finishes true.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galrovio.galrovio.alerts_management.alerts.SuspiciousCorporateHotspotAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;

import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;

import app.common.AppContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CorporateHotspotCheck extends InitiatedSecurityCheck {

    public static final Logger logger = LoggerFactory.getLogger(CorporateHotspotCheck.class);

    @Override
    public void runCheck(DetectionContext context) {
        // Called first, because every later step reads initiator or this.context.
        bindInitiator(context);

        WifiManager wm = (WifiManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // Only a network the checker reports as cached goes on to the alert; any other connection
        // ends the check here with a false result.
        if (!this.context.wifiTrustChecker.isCachedNetwork(wifiInfo)) {
            initiator.onCheckFinishedNoStatus(this, false);
            return;
        }

        // The context passed in must be a NetworkDetectionManager or this cast throws; the alert's
        // SSID and BSSID come from its currentNetwork, not from wifiInfo.
        DeviceInfo.NetworkDetails currentNetwork = ((NetworkDetectionManager)context).currentNetwork;
        logger.info("Hotspot on SSID {}, BSSID {} is suspicious by corporate configurations",
                currentNetwork.ssid, currentNetwork.bssid);

        SuspiciousCorporateHotspotAlert alert = this.context.alertFactory.createSuspiciousCorporateHotspotAlert(currentNetwork.ssid, currentNetwork.bssid);
        HashMap<String, Serializable> data = this.context.getDetectionManager().createDetectionEventForNetwork(alert.getEventType(), currentNetwork);
        PendingEvent pendingEvent = new PendingEvent(PendingEventsManager.Queues.Network, data);
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        // The event is delivered before the alert is handled.
        initiator.onEvent(this, pendingEvent);

        initiator.handleAlert(this, alert, true);
        initiator.onCheckFinishedNoStatus(this, true);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        // Lists a single prototype alert, created without any network details.
        return Lists.newArrayList(new AbstractThreatAlert[]{new SuspiciousCorporateHotspotAlert()});
    }
}

package app.security.detection;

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

import lib.shared.common.android.context.AppContext;
import lib.shared.common.collect.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Raises a suspicious-corporate-hotspot alert when the corporate policy flags the current Wi-Fi
 * connection. Otherwise the check is skipped and nothing is queued.
 */
public class CorporateHotspotCheck extends InitiatedSecurityCheck {

    public static final Logger logger = LoggerFactory.getLogger(CorporateHotspotCheck.class);

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);

        WifiManager wm = (WifiManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // The policy judges the live WifiInfo. The event and the alert below use the network
        // details held by the context instead.
        if (!AppServices.corporateHotspotPolicy.isSuspicious(wifiInfo)) {
            CheckActions.skipCheck(this);
            return;
        }

        // The context must be a NetworkDetectionManager, or this cast throws ClassCastException.
        DeviceInfo.NetworkDetails currentNetwork = ((NetworkDetectionManager)context).currentNetwork;
        logger.info("Hotspot on SSID {}, BSSID {} is suspicious by corporate configurations",
                currentNetwork.ssid, currentNetwork.bssid);

        SuspiciousCorporateHotspotAlert alert = AppServices.alertFactory.createSuspiciousCorporateHotspotAlert(currentNetwork.ssid, currentNetwork.bssid);
        HashMap<String, Serializable> data = AppServices.getNetworkDetectionManager().createDetectionEventForNetwork(alert.getEventType(), currentNetwork);
        PendingEvent pendingEvent = new PendingEvent(PendingEventsManager.Queues.Network, data);
        pendingEvent.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);
        // The event is queued before the alert is reported and the check is finished.
        CheckActions.queueEvent(this, pendingEvent);

        CheckActions.reportAlert(this, alert, true);
        CheckActions.finishCheck(this, true);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        return CollectionUtils.asList(new AbstractThreatAlert[]{new SuspiciousCorporateHotspotAlert()});
    }
}

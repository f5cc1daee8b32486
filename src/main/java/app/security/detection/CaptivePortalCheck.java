package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.CaptiveAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.detection.download.DeviceInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds out whether the Wi-Fi network puts a captive portal (a login page) in front of the
 * internet: a request that must answer 204 gets another answer. The other network checks read the
 * result through the detection context.
 */
public class CaptivePortalCheck extends InitiatedSecurityCheck {
    public static final Logger logger = LoggerFactory.getLogger(CaptivePortalCheck.class);

    public static final String DEFAULT_PROBE_URL = "http://connectivitycheck.gstatic.com/generate_204";
    public static final int TIMEOUT_MILLIS = 10000;

    /**
     * The order is relied on: callers branch on the ordinal.
     */
    public enum CaptiveResult {
        NO_CAPTIVE,
        HAS_CAPTIVE,
        NO_RESULT,
        EXCLUDED_DOMAIN
    }

    @Override
    public CheckOrigin getOrigin() {
        return CheckOrigin.GALROVIO;
    }

    @Override
    public void runCheck(DetectionContext context) {
        bindInitiator(context);
        new Thread(this::probe, "CaptivePortalCheck").start();
    }

    public final void probe() {
        DeviceInfo.NetworkDetails network = initiator.getCurrentNetwork();
        if (network == null || !network.isWifi()) {
            initiator.onCaptiveStatus(this, CaptiveResult.NO_CAPTIVE);
            initiator.onCheckFinished(this, false, NetworkDetection.ConnectionStatus.NO_STATUS);
            return;
        }
        String probeUrl = (String) this.context.remoteConfig.getConfigurationMap().get("captive_portal_url");
        if (probeUrl == null) {
            probeUrl = DEFAULT_PROBE_URL;
        }
        CaptiveResult result;
        NetworkDetection.ConnectionStatus status;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(probeUrl).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            int code = connection.getResponseCode();
            result = code == HttpURLConnection.HTTP_NO_CONTENT ? CaptiveResult.NO_CAPTIVE : CaptiveResult.HAS_CAPTIVE;
            status = NetworkDetection.ConnectionStatus.CONNECTED;
            logger.info("Captive portal probe answered {}: {}", code, result);
        } catch (Exception e) {
            logger.warn("Captive portal probe failed: {}", e.getMessage());
            result = CaptiveResult.NO_RESULT;
            status = NetworkDetection.ConnectionStatus.NOT_CONNECTED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        initiator.onCaptiveStatus(this, result);
        if (result == CaptiveResult.HAS_CAPTIVE) {
            CaptiveAlert alert = new CaptiveAlert(network.ssid, network.bssid);
            alert.setInjector(this.context.alertFactory.injector);
            initiator.handleAlert(this, alert, true);
        }
        initiator.onCheckFinished(this, false, status);
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        List<AbstractThreatAlert> alerts = new ArrayList<>();
        alerts.add(new CaptiveAlert(null, null));
        return alerts;
    }
}

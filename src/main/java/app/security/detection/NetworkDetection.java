package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.detection.download.DeviceInfo;
import app.network.probe.PendingEvent;

/**
 * The detection context of a network detection pass. Network checks read the network under test
 * from it and hand it their alerts, events and results.
 */
public interface NetworkDetection extends DetectionContext {
    /**
     * How far the check got in reaching the network.
     */
    enum ConnectionStatus {
        NO_STATUS,
        CONNECTED,
        NOT_CONNECTED
    }

    String getTrigger();

    DeviceInfo.NetworkDetails getCurrentNetwork();

    void onDetectionAlert(ThreatCheck check, Alert alert);

    void handleAlert(ThreatCheck check, Alert alert, boolean force);

    void queueAlert(ThreatCheck check, Alert alert);

    void onCaptiveStatus(ThreatCheck check, CaptivePortalCheck.CaptiveResult status);

    void onEvent(ThreatCheck check, PendingEvent event);

    void onCheckFinished(ThreatCheck check, boolean shouldActivateProtection, ConnectionStatus networkStatus);

    void onCheckAborted(ThreatCheck check);

    CaptivePortalCheck.CaptiveResult getCaptiveStatus();

    void onCheckFinishedNoStatus(ThreatCheck check, boolean shouldActivateProtection);

    void runCheck(ThreatCheck check);
}

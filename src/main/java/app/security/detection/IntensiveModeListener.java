/*
 * Callback contract through which checks feed a detection run, extending DetectionContext: checks
 * report events, request intensive mode, announce detected, raised and resolved alerts, hand over
 * pending events and signal completion.
 */
package app.security.detection;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.network.probe.PendingEvent;

import java.io.Serializable;
import java.util.HashMap;

public interface IntensiveModeListener extends DetectionContext {
    void reportEvent(StateCheck check, HashMap<String, Serializable> payload, String eventName);

    void startIntensiveMode(String trigger);

    void onAlertDetected(ThreatCheck check, Alert alert);

    void onAlertRaised(ThreatCheck check, Alert alert, boolean shouldNotify);

    void onAlertResolved(ThreatCheck check, Alert alert);

    void onPendingEvent(ThreatCheck check, PendingEvent event);

    void onCheckCompleted(ThreatCheck check, boolean success);
}

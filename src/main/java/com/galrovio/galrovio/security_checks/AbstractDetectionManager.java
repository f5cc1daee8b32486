package com.galrovio.galrovio.security_checks;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.SharedVarsCache;
import app.detection.download.SuspendedIncidentsChecker;
import app.security.detection.DetectionCallback;
import app.security.detection.ThreatCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the detection managers. A pass starts with onDetectionsStarting, downloads the
 * suspended incidents list through detectionStateManager, and then runs performDetection. Every
 * state change is stored (applyState / applySeverity), broadcast (notifyStateUpdated) and handed
 * to the listener of the pass.
 */
public abstract class AbstractDetectionManager implements SuspendedIncidentsChecker.Callback {
    public static final Logger LOGGER = LoggerFactory.getLogger(AbstractDetectionManager.class);

    /**
     * The dashboard and the widget tell the states apart by their ordinals: keep this order.
     */
    public enum DetectionState {
        RUNNING,
        SAFE,
        UNSAFE,
        ABORTED
    }

    /**
     * The states that end a pass with a verdict.
     */
    public static final Set<DetectionState> safeOrUnsafeStates =
            Collections.unmodifiableSet(EnumSet.of(DetectionState.SAFE, DetectionState.UNSAFE));

    public static class DetectionManagerException extends Exception {
        public DetectionManagerException() {
            super();
        }

        public DetectionManagerException(String message) {
            super(message);
        }
    }

    public DeviceDiagnostics broadcaster;
    public RemoteConfig preferences;
    public SharedVarsCache config;
    public SuspendedIncidentsChecker detectionStateManager;
    public DetectionCallback listener;
    public List<ThreatCheck> pendingChecks = new ArrayList<>();
    public volatile boolean running = false;
    public DetectionState state;

    public AbstractDetectionManager(DeviceDiagnostics broadcaster, RemoteConfig preferences, SharedVarsCache config, SuspendedIncidentsChecker detectionStateManager) {
        this.broadcaster = broadcaster;
        this.preferences = preferences;
        this.config = config;
        this.detectionStateManager = detectionStateManager;
    }

    /**
     * Runs the checks of one pass. params are the values handed on by the suspended incidents
     * download. A manager without checks of its own ends the pass here.
     */
    public void performDetection(Map<String, Object> params) {
        running = false;
    }

    public abstract void applyState(DetectionState state);

    public abstract void applySeverity(Alert.Severity severity);

    /**
     * Sends the "state updated" broadcast. Managers that forward data with it override this.
     */
    public void notifyStateUpdated(Map<String, Object> data) {
        if (broadcaster != null) {
            broadcaster.sendBroadcastIfEnabled("com.galrovio.galrovio.DETECTION_STATE_UPDATED", null);
        }
    }

    /**
     * Called once the suspended incidents list is up to date: the pass goes on with the checks.
     */
    @Override
    public void onComplete(Map<String, Object> params) {
        performDetection(params);
    }

    /**
     * Marks the pass as running and remembers who is told about its states.
     */
    public synchronized void onDetectionsStarting(DetectionCallback callback) {
        listener = callback;
        running = true;
        updateState(DetectionState.RUNNING, null, null);
    }

    public DetectionState getState() {
        return state;
    }

    public boolean isRunning() {
        return running;
    }

    public void setState(DetectionState newState) {
        updateState(newState, null, null);
    }

    public void setStateWithData(DetectionState newState, Map<String, Object> data) {
        updateState(newState, null, data);
    }

    public void setStateWithValue(DetectionState newState, Integer value) {
        updateState(newState, value, null);
    }

    /**
     * Stores the state, and the severity when data carries one under "severity". A SAFE state
     * resets the severity to none. Then the broadcast goes out and the listener is called.
     */
    public void updateState(DetectionState newState, Integer value, Map<String, Object> data) {
        state = newState;
        applyState(newState);
        if (data != null && data.get("severity") instanceof Alert.Severity) {
            applySeverity((Alert.Severity) data.get("severity"));
        } else if (newState == DetectionState.SAFE) {
            applySeverity(Alert.Severity.none);
        }
        notifyStateUpdated(data);
        DetectionCallback callback = listener;
        if (callback != null) {
            try {
                callback.onDetected(newState, this, value, data);
            } catch (Exception e) {
                LOGGER.error("Detection listener failed", e);
            }
        }
    }
}

package app.security.detection;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Receives events reported by vulnerability checks, and requests to start intensive mode.
 */
public interface IntensiveModeListener extends DetectionContext {
    void reportEvent(VulnerabilityCheck check, HashMap<String, Serializable> payload, String eventName);

    void startIntensiveMode(String trigger);
}

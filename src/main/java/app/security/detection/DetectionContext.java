package app.security.detection;

/**
 * The party that runs a security check and receives its outcome. Checks are started with it and
 * report back to it when they finish.
 */
public interface DetectionContext {
    /**
     * Called by a check that has finished without a result of its own to report.
     */
    void handleResult(ThreatCheck check);
}

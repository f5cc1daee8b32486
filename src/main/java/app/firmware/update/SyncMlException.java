package app.firmware.update;

/**
 * Thrown when a SyncML session with the update server fails.
 */
public class SyncMlException extends Exception {
    /**
     * Carries only a message; callers append any stack text themselves.
     */
    public SyncMlException(String message) {
        super(message);
    }
}

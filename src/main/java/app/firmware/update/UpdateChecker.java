package app.firmware.update;

import java.util.HashMap;

/**
 * Firmware upgradability checker of one OMA-DM server (chosen by the configured server id).
 */
public interface UpdateChecker {
    /**
     * The firmware version to report to the server; for a recheck, the version the device should
     * have after the upgrade it may have missed.
     */
    String getSoftwareVersion(boolean recheck);

    /**
     * Runs an upgradability session with the server for this device and session id.
     *
     * @return the factory version the server offers, or null when it offers none
     * @throws SyncMlException when the session fails
     */
    String checkForUpdate(String deviceImei, String sessionId, boolean recheck) throws SyncMlException;

    /** Details of the offered upgrade from the last session; empty when there are none. */
    HashMap<String, String> getUpgradeInfo();

    /** The request and response messages of the last session, by name (request_N, response_N). */
    HashMap<String, String> getHeaders();

    /** The session cookie (response code) the server gave in the last session. */
    String getCookie();
}

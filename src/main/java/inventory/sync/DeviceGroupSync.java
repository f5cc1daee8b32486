package inventory.sync;

import app.detection.SessionStore;
import agent.policy.CdmAuthManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds what is needed to store the device group reported by CDM
 */
public class DeviceGroupSync {

    public CdmAuthManager api;
    public SessionStore settings;
    public static final Logger LOG = LoggerFactory.getLogger(DeviceGroupSync.class);

    /**
     * DeviceGroupResponseHandler writes "cdmDeviceGroup" through these settings' preferences.
     */
    public DeviceGroupSync(CdmAuthManager api, SessionStore settings) {
        this.api = api;
        this.settings = settings;
    }
}

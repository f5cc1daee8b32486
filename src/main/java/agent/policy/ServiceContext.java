/*
 * Pairs the server settings store with the CdmAuthManager client and declares the config callback
 * marker type.
 */
package agent.policy;

import app.detection.SessionStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceContext {
    public static final Logger logger = LoggerFactory.getLogger(ServiceContext.class);

    public SessionStore settings;
    public CdmAuthManager client;

    /**
     * Has no methods; LicenseKeyHandler implements it.
     */
    public interface ConfigCallback {

    }

    public ServiceContext(SessionStore serverSettings, CdmAuthManager client) {

        this.settings = serverSettings;
        this.client = client;
    }
}

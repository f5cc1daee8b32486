/*
 * Holds the collaborators that policy handling needs: the auth client, session store, policy
 * builder and store, opstate manager, malware detection manager and device-group sync.
 * LicenseKeyHandler and PolicyResponseHandler read these fields directly to fetch, apply and
 * report policy.
 */
package agent.policy;

import app.config.ConfigFetcher;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.opstate.OpstateManager;
import app.security.detection.MalwareDetectionManager;
import inventory.sync.DeviceGroupSync;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolicyManager {
    public static final Logger logger = LoggerFactory.getLogger(PolicyManager.class);

    public ServiceContext context;
    public SessionStore appState;
    public CdmAuthManager client;
    public PolicyConfigBuilder settings;
    /**
     * Not set by the constructor. PolicyResponseHandler casts it to ConfigFetchListeners.Listener
     * and calls it on every path, so it must be assigned before a policy fetch completes.
     */
    public ConfigFetcher.Callback callback;
    public RemoteConfig policyStore;
    public OpstateManager opstates;
    public MalwareDetectionManager policyUpdater;
    public DeviceGroupSync sliderHandler;

    public PolicyManager(CdmAuthManager client, SessionStore appState, PolicyConfigBuilder settings, RemoteConfig policyStore, OpstateManager opstate, ServiceContext context, MalwareDetectionManager policyUpdater, DeviceGroupSync sliderHandler) {
        this.client = client;
        this.appState = appState;
        this.settings = settings;
        this.policyStore = policyStore;
        this.opstates = opstate;
        this.context = context;
        this.policyUpdater = policyUpdater;
        this.sliderHandler = sliderHandler;
    }

}

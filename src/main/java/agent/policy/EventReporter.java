/*
 * Holds the session store, auth manager and event converter used for event reporting, plus a
 * shared logger.
 */
package agent.policy;

import app.detection.SessionStore;

import com.galrovio.galrovio.CDM.CDMEventConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventReporter {
    /**
     * Static so that CachedEventCallback can log upload errors through it.
     */
    public static final Logger logger = LoggerFactory.getLogger(EventReporter.class);

    public CDMEventConverter converter;
    public CdmAuthManager client;
    public SessionStore appState;

    public EventReporter(SessionStore appState, CdmAuthManager client, CDMEventConverter converter){
        this.appState = appState;
        this.client = client;
        this.converter = converter;
    }
}

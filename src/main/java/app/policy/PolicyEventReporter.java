package app.policy;

import agent.policy.EventReporter;
import app.detection.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Decides where cached events go once the device is registered: a device enrolled with a
 * management customer (CDM) sends them to the event log endpoint through eventLogClient, other
 * devices keep using the legacy activity endpoint.
 */
public class PolicyEventReporter {

    public final SessionStore sessionStore;
    /**
     * Client of the event log endpoint (session store, authenticated CDM client, event converter).
     */
    public final EventReporter eventLogClient;

    public PolicyEventReporter(SessionStore sessionStore, EventReporter eventLogClient) {
        this.sessionStore = sessionStore;
        this.eventLogClient = eventLogClient;
    }

    /**
     * True when the device is enrolled with a customer, so events go to the event log endpoint.
     */
    public boolean useEventLogEndpoint() {
        return eventLogClient != null && sessionStore.hasCustomerId();
    }

    /**
     * The event time sent with an event log entry: now, in UTC, ISO 8601.
     */
    public String eventTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}

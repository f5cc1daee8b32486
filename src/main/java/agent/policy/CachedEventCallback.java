/*
 * Relays the result of uploading one cached event to the event-sent listener. On error it logs the
 * message and reports the event as failed with that message; on any response it reports success.
 */
package agent.policy;

import app.network.probe.EventSender;

import com.android.volley.VolleyError;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class CachedEventCallback implements CdmAuthManager.ResponseCallback {

    public final CachedEventData event;
    public final app.detection.EventReporter.ReportListener callback;
    public CachedEventCallback(EventReporter client, app.detection.EventReporter.ReportListener callback,
                               CachedEventData cachedEvent) {

        this.callback = callback;
        this.event = cachedEvent;
    }

    @Override
    public void EpmpiRequestError(VolleyError error) {
        EventReporter.logger.error(error.getMessage());
        ((EventSender) this.callback).onEventSent(event, false, error.getMessage());
    }

    @Override
    public void EpmpiRequestResponse(String response) {
        ((EventSender) this.callback).onEventSent(event, true, null);
    }
}

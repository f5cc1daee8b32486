/*
 * Reports DNS spoofing as a Major network-integrity event. populate runs the base populate, then
 * attaches a man-in-the-middle threat of type 6 and fills the connection details for outbound
 * traffic.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class DnsSpoofingEvent extends BaseNetworkIntegrityDetectionEvent {

    public DnsSpoofingEvent(String clientEventGuid,
                            String timestamp,
                            CachedEventData clientEvent,
                            String uid,
                            String username,
                            String machineName) {
        super(clientEventGuid,
                timestamp,
                clientEvent,
                uid,
                username,
                machineName);
        type = "DNSSpoofing";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();

        // New record built after the base populate, so it takes precedence. Only slot 0 is set, to
        // code 72.
        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;

        threat.name = "DNS Spoofing";
        threat.typeId = 6;

        // Called after the threat is set; the direction is always Outbound for this event.
        populateConnection(TrafficDirection.Outbound);
    }
}

/*
 * Reports content manipulation as a Major network-integrity event. populate runs the base
 * populate, then sets a man-in-the-middle threat and fills the connection details for outbound
 * traffic.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

/**
 * An event for content manipulation on the network.
 */

public class ContentManipulationEvent extends BaseNetworkIntegrityDetectionEvent {

    public ContentManipulationEvent(String clientEventGuid,
                                    String timestamp,
                                    CachedEventData clientEvent,
                                    String uid, String username, String machineName) {
        super(clientEventGuid,
                timestamp,
                clientEvent,
                uid,
                username,
                machineName);
        type = "ContentManipulation";
        this.severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();

        // Replaces any threat the base populate may have left. Slot 0 gets ManintheMiddle (0x48,
        // i.e. 72) and slot 1 stays 0.
        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;

        threat.name = "Content manipulation";
        threat.typeId = 6;

        // Called last, after the threat is in place, with the direction fixed to Outbound.
        populateConnection(TrafficDirection.Outbound);
    }
}

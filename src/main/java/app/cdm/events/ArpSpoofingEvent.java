/*
 * Builds a network-integrity event for ARP spoofing with Major severity. populate runs the base
 * populate first and then attaches a fresh man-in-the-middle threat record with type 6.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class ArpSpoofingEvent extends BaseNetworkIntegrityDetectionEvent {

    public ArpSpoofingEvent(String clientEventGuid,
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
        type = "ARPSpoofing";
        this.severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();

        // Created after super.populate(), so this record replaces any threat the base may have
        // set.
        threat = new ThreatInfo();
        // Fills the second of the two classification slots, so slot 0 keeps its default 0, the
        // Unclassified code.
        threat.classificationIds[1] = ThreatInfo.ClassificationId.ManintheMiddle.value;

        threat.name = "ARP Spoofing";
        threat.typeId = 6;
    }
}

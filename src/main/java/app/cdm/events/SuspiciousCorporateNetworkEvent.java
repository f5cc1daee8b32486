/*
 * Reports a suspicious corporate network as a Critical network-integrity event. After the base
 * populate, it attaches a threat classified as SuspiciousNetwork with type 6 and fills no
 * connection details.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

/**
 * An event for a suspicious corporate network.
 */
public class SuspiciousCorporateNetworkEvent extends BaseNetworkIntegrityDetectionEvent {

    public SuspiciousCorporateNetworkEvent(String clientEventGuid, String timestamp, CachedEventData clientEvent, String uid, String username, String machineName) {
        super(clientEventGuid, timestamp, clientEvent, uid, username, machineName);
        type = "SuspiciousCorporateNetwork";
        this.severityId = BaseEpmpEvent.Severity.Critical.value;
    }

    @Override
    public void populate() {
        super.populate();

        // Built after the base populate so it replaces any earlier threat. Slot 0 gets 0x49, i.e.
        // 73.
        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.SuspiciousNetwork.value;

        threat.name = "Suspicious corporate network";
        threat.typeId = 6;
    }
}

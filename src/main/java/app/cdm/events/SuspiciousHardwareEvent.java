/*
 * Reports suspicious hardware as a network-integrity event with Warning severity, the lowest among
 * the network events here. After the base populate it attaches a man-in-the-middle threat of type
 * 6 and adds no connection details.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

/**
 * An event for suspicious hardware.
 */
public class SuspiciousHardwareEvent extends BaseNetworkIntegrityDetectionEvent {
    public SuspiciousHardwareEvent(String clientEventGuid, String timestamp, CachedEventData clientEvent, String uid, String username, String machineName) {
        super(clientEventGuid, timestamp, clientEvent, uid, username, machineName);
        type = "SuspiciousHardware";
        this.severityId = BaseEpmpEvent.Severity.Warning.value;
    }

    @Override
    public void populate() {
        super.populate();

        // Replaces any threat from the base populate. Slot 0 gets 72 and slot 1 stays 0.
        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;

        threat.name = "SuspiciousHardware";
        threat.typeId = 6;
    }
}

/*
 * Reports a man-in-the-middle detection as a major network integrity event. The constructor fixes
 * the type and severity. Populate lets the base class fill its fields first, then attaches a
 * threat record and outbound connection details.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class ManInTheMiddleEvent extends BaseNetworkIntegrityDetectionEvent {

    public ManInTheMiddleEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "MITM";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();
        // A fresh ThreatInfo goes into threat before its fields are set, so each populate call
        // replaces any earlier threat record.
        ThreatInfo threatInfo = new ThreatInfo();
        threat = threatInfo;
        threatInfo.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;
        threatInfo.name = "Man in the middle";
        threatInfo.typeId = 6;
        populateConnection(BaseNetworkIntegrityDetectionEvent.TrafficDirection.Outbound);
    }
}

/*
 * Reports a downgrade of secure communication as a major network integrity event. After the base
 * populate, it attaches a new threat record classified as man in the middle and fills in outbound
 * connection details.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SecureCommunicationDowngradingEvent extends BaseNetworkIntegrityDetectionEvent {
    public SecureCommunicationDowngradingEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "SecureCommunicationDowngrading";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        // The base fill runs first, so the threat and connection data assigned after it are the
        // values that remain.
        super.populate();
        ThreatInfo threatInfo = new ThreatInfo();
        threat = threatInfo;
        threatInfo.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;
        threatInfo.name = "Secure Communication Downgrading";
        threatInfo.typeId = 6;
        populateConnection(BaseNetworkIntegrityDetectionEvent.TrafficDirection.Outbound);
    }
}

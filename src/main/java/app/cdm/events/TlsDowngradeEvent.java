/*
 * Reports a TLS downgrade as a Major network-integrity event. Unlike its siblings, it sets its
 * message in the constructor. populate runs the base populate, then attaches a SuspiciousNetwork
 * threat of type 6 and fills the connection details for outbound traffic.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class TlsDowngradeEvent extends BaseNetworkIntegrityDetectionEvent {
    public TlsDowngradeEvent(String clientEventGuid,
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
        type = "TLS_DOWNGRADE";
        message = "TLS Downgrade";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();

        // Fresh record after the base populate; slot 0 gets 73 and slot 1 stays 0.
        threat = new ThreatInfo();
        threat.classificationIds[0] = ThreatInfo.ClassificationId.SuspiciousNetwork.value;

        threat.name = "TLS Downgrade";
        threat.typeId = 6;

        // Runs after the threat is set, always as Outbound.
        populateConnection(TrafficDirection.Outbound);
    }
}

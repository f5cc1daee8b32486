/*
 * Reports port scanning as a major network integrity event. Populate runs the base fill first,
 * then attaches a new threat record and fills connection details for inbound traffic.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class PortScanningEvent extends BaseNetworkIntegrityDetectionEvent {

    public PortScanningEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "PortScanning";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();
        ThreatInfo threatInfo = new ThreatInfo();
        threat = threatInfo;
        threatInfo.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;
        threatInfo.name = "PortScanning";
        threatInfo.typeId = 6;
        // This event passes Inbound, whereas the man-in-the-middle, downgrading and decryption
        // events pass Outbound.
        populateConnection(BaseNetworkIntegrityDetectionEvent.TrafficDirection.Inbound);
    }
}

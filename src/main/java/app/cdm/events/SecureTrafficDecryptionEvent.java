/*
 * Reports decryption of secure traffic as a major network integrity event. The constructor fixes
 * the type and severity. Populate fills the base fields, then adds a threat record classified as
 * man in the middle and outbound connection details.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseNetworkIntegrityDetectionEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SecureTrafficDecryptionEvent extends BaseNetworkIntegrityDetectionEvent {
    public SecureTrafficDecryptionEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "SecureTrafficDecryption";
        severityId = BaseEpmpEvent.Severity.Major.value;
    }

    @Override
    public void populate() {
        super.populate();
        // Each populate call builds a new ThreatInfo, so earlier threat data is replaced rather
        // than merged.
        ThreatInfo threatInfo = new ThreatInfo();
        threat = threatInfo;
        threatInfo.classificationIds[0] = ThreatInfo.ClassificationId.ManintheMiddle.value;
        threatInfo.name = "Secure Traffic Decryption";
        threatInfo.typeId = 6;
        populateConnection(BaseNetworkIntegrityDetectionEvent.TrafficDirection.Outbound);
    }

}

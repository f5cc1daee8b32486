/*
 * Converts a client's SafetyNet result into an entity change event at construction time. It reads
 * the boolean in the "value" entry, sets a compromised or secure security level with the matching
 * threat reason, severity and message, and names the checked entity.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SafetyNetCheckEvent extends BaseEntityChangeEvent {
    public SafetyNetCheckEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "SAFETYNET_CHECK";

        // Only a case-insensitive "true" counts as failed. Any other text takes the secure branch,
        // with threat reason Unknown and informational severity.
        boolean failed = Boolean.parseBoolean(clientEvent.data.get("value").toString());

        if (failed) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            currentSecurityStateIds[0] = ThreatReason.SafetyNetFailure.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "SafetyNet Check Failed";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "SafetyNet Check Succeeded";
        }
        managedEntity.name = "SafetyNet Check";
        managedEntity.type = "Android Operating System";

    }
}

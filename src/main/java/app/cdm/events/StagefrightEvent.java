/*
 * Turns a Stagefright check result into an entity change event inside the constructor. The boolean
 * in the "value" entry selects a compromised or secure security level, a severity and a message.
 * The managed entity is then named as the Stagefright vulnerability on the operating system.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class StagefrightEvent extends BaseEntityChangeEvent {
    public StagefrightEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "STAGEFRIGHT";

        // Only a case-insensitive "true" counts as exploited; every other text is treated as
        // protected.
        boolean isExploited =
                Boolean.parseBoolean(clientEvent.data.get("value").toString());

        // This branch writes no threat reason, so currentSecurityStateIds[0] keeps whatever the
        // base constructor placed there.
        if (isExploited) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Stagefright vulnerability exploited";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "Protected against Stagefright";
        }
        managedEntity.name = "Stagefright Vulnerability";
        managedEntity.type = "Android Operating System";

    }
}

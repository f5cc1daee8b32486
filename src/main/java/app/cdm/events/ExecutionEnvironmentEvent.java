/*
 * Turns a client's execution environment report into an entity change event, all inside the
 * constructor. It reads the boolean in the event data's "value" entry and uses it to pick a
 * compromised or secure security level, threat reason, severity and message. It then names the
 * checked entity.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class ExecutionEnvironmentEvent extends BaseEntityChangeEvent {
    public ExecutionEnvironmentEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "EXECUTION_ENVIRONMENT";

        // The entry's text form is parsed, so only a case-insensitive "true" marks the environment
        // as modified. Any other text, such as "1" or "yes", takes the secure branch.
        boolean isEnvironmentModified =
                Boolean.parseBoolean(clientEvent.data.get("value").toString());

        if (isEnvironmentModified) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            currentSecurityStateIds[0] = ThreatReason.ModifiedExecutionEnvironmnet.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Modified Execution Environment";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "Execution Environment Check Succeeded";
        }
        managedEntity.name = "Execution Environment Check";
        managedEntity.type = "Android Operating System";

    }
}

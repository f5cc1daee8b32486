/*
 * Converts a system partition integrity report into a security-state change in the constructor. A
 * true "value" marks the partition modified: level Compromised, reason AndroidPartitionModified,
 * Critical severity. A false or missing value records Secure, Unknown, Informational and "System
 * Partition OK". The managed entity is "System Partition" on the Android OS.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SystemPartitionCheckEvent extends BaseEntityChangeEvent {
    public SystemPartitionCheckEvent(String clientEventGuid,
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
        type = "SYSTEM_PARTITION_CHECK";
        // Unlike the sibling checks, a missing "value" is tolerated: the guard avoids calling
        // toString on null. parseBoolean then treats only "true", in any letter case, as modified.
        if (clientEvent.data.get("value") != null) {
            boolean systemPartitionCompromised = Boolean.parseBoolean(clientEvent.data.get("value").toString());
            if (systemPartitionCompromised) {
                currentSecurityLevelId = SecurityLevel.Compromised.value;
                currentSecurityStateIds[0] = ThreatReason.AndroidPartitionModified.value;
                severityId = BaseEpmpEvent.Severity.Critical.value;
                message = "System Partition Modified";
            } else {
                currentSecurityLevelId = SecurityLevel.Secure.value;
                currentSecurityStateIds[0] = ThreatReason.Unknown.value;
                severityId = BaseEpmpEvent.Severity.Informational.value;
                message = "System Partition OK";
            }
        } else {
            // A missing "value" is reported exactly like "false", so a client that omits the flag
            // shows up as passing.
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "System Partition OK";
        }

        // Same entity name as the writable-partition event, so both checks describe one entity.
        managedEntity.name = "System Partition";
        managedEntity.type = "Android Operating System";
    }
}

/*
 * Converts a writable system partition check into a security-state change in the constructor. A
 * true "value" marks the device Compromised with reason WritableSystemPartition and Critical
 * severity. Otherwise the level is Secure, the reason Unknown and the severity Informational, with
 * "System Partition is Read Only". The managed entity is "System Partition" on the Android OS.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class WritableSystemPartitionEvent extends BaseEntityChangeEvent {
    public WritableSystemPartitionEvent(String clientEventGuid,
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
        type = "WRITABLE_SYSTEM_PARTITION";
        // Needs a "value" entry, since toString on a missing one throws. Only "true", in any
        // letter case, counts as writable, so "1" or "yes" report a read-only partition.
        boolean systemPartitionWritable = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (systemPartitionWritable) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            // Only the first state slot is written; the read-only branch puts Unknown there.
            currentSecurityStateIds[0] = ThreatReason.WritableSystemPartition.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Writable System Partition Found";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "System Partition is Read Only";
        }

        managedEntity.name = "System Partition";
        managedEntity.type = "Android Operating System";
    }
}

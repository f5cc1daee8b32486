/*
 * Records a root check as a change in the device's security state, all in the constructor. A true
 * "value" sets level Compromised, reason Rooted and Critical severity; anything else sets Secure,
 * Unknown and Informational. The managed entity is always "DeviceRooted" with the Android OS type.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class RootDetectionEvent extends BaseEntityChangeEvent {
    public RootDetectionEvent(String clientEventGuid,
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
        type = "ROOTED";
        // Requires a "value" entry. parseBoolean treats only "true", in any letter case, as
        // rooted, so "yes" or "1" report the check as passed.
        boolean deviceRooted = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (deviceRooted) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            // Only the first state slot is written. When the check passes, Unknown is the reason
            // recorded in that slot.
            currentSecurityStateIds[0] = ThreatReason.Rooted.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Device Rooted";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "Device Root Check Passed";
        }

        // Set for both outcomes, so passing and failing reports name the same entity.
        managedEntity.name = "DeviceRooted";
        managedEntity.type = "Android Operating System";
    }
}

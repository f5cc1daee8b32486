/*
 * Converts an SELinux status report into an entity change event during construction. The boolean
 * in the event data's "value" entry decides between a compromised and a secure security level,
 * each with its own threat reason, severity and message. The checked entity is then named for the
 * operating system.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SelinuxCheckEvent extends BaseEntityChangeEvent {
    public SelinuxCheckEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "SELINUX_CHECK";

        // Only a case-insensitive "true" marks SELinux as disabled. Any other text takes the
        // secure branch with reason Unknown.
        boolean isDisabled =
                Boolean.parseBoolean(clientEvent.data.get("value").toString());

        if (isDisabled) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            currentSecurityStateIds[0] = ThreatReason.SELinuxDisabled.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "SELinux Disabled";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "SELinux Enabled";
        }
        managedEntity.name = "SELinux Check";
        managedEntity.type = "Android Operating System";

    }
}

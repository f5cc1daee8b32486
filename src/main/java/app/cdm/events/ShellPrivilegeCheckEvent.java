/*
 * Converts a shell privilege check into a security-state change inside the constructor. A true
 * "value" marks the device Compromised with reason ElevatedPrivilegeShell and Critical severity.
 * Otherwise the level is Secure, the reason Unknown and the severity Informational. The managed
 * entity is "Shell Privilege" on the Android OS.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class ShellPrivilegeCheckEvent extends BaseEntityChangeEvent {
    public ShellPrivilegeCheckEvent(String clientEventGuid,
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
        type = "SHELL_PRIVILEGE_CHECK";
        // Needs a "value" entry. Only the text "true", in any letter case, marks the shell as
        // elevated; any other text, such as "1", reads as a pass.
        boolean shellCompromised = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (shellCompromised) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            // Writes just the first state slot; the passing branch puts Unknown there instead.
            currentSecurityStateIds[0] = ThreatReason.ElevatedPrivilegeShell.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Elevated Privilege Shell";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "Shell Privilege Check Passed";
        }

        managedEntity.name = "Shell Privilege";
        managedEntity.type = "Android Operating System";
    }
}

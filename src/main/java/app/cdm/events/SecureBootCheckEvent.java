/*
 * Converts a secure-boot verification result into a security-state change inside the constructor.
 * A true "value" means verification failed: level Compromised, reason FailBootVerify, Critical
 * severity. Any other text yields Secure, Unknown and Informational. The managed entity is "Secure
 * Boot" on the Android OS.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseEntityChangeEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class SecureBootCheckEvent extends BaseEntityChangeEvent {
    public SecureBootCheckEvent(String clientEventGuid,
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
        type = "SECURE_BOOT_CHECK";
        // The flag is read as "boot failed", so "true" in any letter case is the bad case.
        // "false", "1" or "" all count as passed. A missing "value" makes toString throw.
        boolean bootFailed = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (bootFailed) {
            currentSecurityLevelId = SecurityLevel.Compromised.value;
            // Only slot 0 of the state reasons is set; the reason is FailBootVerify when
            // verification fails and Unknown when it passes.
            currentSecurityStateIds[0] = ThreatReason.FailBootVerify.value;
            severityId = BaseEpmpEvent.Severity.Critical.value;
            message = "Boot Check Failed";
        } else {
            currentSecurityLevelId = SecurityLevel.Secure.value;
            currentSecurityStateIds[0] = ThreatReason.Unknown.value;
            severityId = BaseEpmpEvent.Severity.Informational.value;
            message = "Boot Check Passed";
        }

        managedEntity.name = "Secure Boot";
        managedEntity.type = "Android Operating System";
    }
}

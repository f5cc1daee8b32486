/*
 * Turns a device-encryption report into a compliance event entirely in the constructor. A true
 * "value" marks Fail with Minor severity; anything else marks Pass with Informational severity.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class DeviceEncryptionEvent extends BaseComplianceEvent {
    public DeviceEncryptionEvent(String clientEventGuid,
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
        type = "DEVICE_ENCRYPTION";
        // The flag means encryption is off. "true" in any letter case fails the rule, while
        // "false", "1" or any other text passes it. A missing "value" makes toString throw.
        boolean encryptionDisabled = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (encryptionDisabled) {
            id = ComplianceStatus.Fail.value;
            message = "Device Encryption Disabled";
            severityId = BaseEpmpEvent.Severity.Minor.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "Device Encryption Enabled";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        complianceRule.name = "Device Encryption";
    }
}

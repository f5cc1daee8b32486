/*
 * Produces a compliance event for the device passcode rule. The constructor names the rule.
 * Populate reads the boolean in the client data's "value" entry to choose the status, message and
 * severity, and then lets the base class complete the event.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class PasscodePresentEvent extends BaseComplianceEvent {
    public PasscodePresentEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "PASSCODE_PRESENT";
        complianceRule.name = "Device Passcode";
    }

    @Override
    public void populate() {
        // A case-insensitive "true" gives Fail with minor severity. Anything else, including
        // "false" or "1", gives Pass with informational severity.
        if (Boolean.parseBoolean(clientEvent.data.get("value").toString())) {
            id = ComplianceStatus.Fail.value;
            message = "Device Passcode is Absent";
            severityId = BaseEpmpEvent.Severity.Minor.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "Device Passcode is Present";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        super.populate();
    }
}

/*
 * Produces a compliance event for the unknown app sources rule. The constructor names the rule.
 * Populate reads the boolean in the client data's "value" entry to set the pass or fail status,
 * message and severity before the base class finishes the event.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class UnknownAppSourcesEvent extends BaseComplianceEvent {
    public UnknownAppSourcesEvent(String deviceId, String timeReceived, CachedEventData clientEvent, String acountKey, String installationId, String clientVersion) {
        super(deviceId, timeReceived, clientEvent, acountKey, installationId, clientVersion);
        type = "UNKNOWN_APP_SOURCES";
        complianceRule.name = "Unknown App Sources";
    }

    @Override
    public void populate() {
        // A case-insensitive "true" yields Fail with minor severity. Any other text yields Pass
        // with informational severity.
        if (Boolean.parseBoolean(clientEvent.data.get("value").toString())) {
            id = ComplianceStatus.Fail.value;
            message = "Non-market Apps Allowed";
            severityId = BaseEpmpEvent.Severity.Minor.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "Only Google Play Apps Allowed";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        super.populate();
    }
}

/*
 * Maps a developer-mode report to a compliance pass or fail. The constructor sets only the type
 * and the rule name. Status, message and severity are decided in populate, which reads "value"
 * each time it runs and then hands over to the base populate.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class DeveloperModeEvent extends BaseComplianceEvent {
    public DeveloperModeEvent(String clientEventGuid,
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
        type = "DEVELOPER_MODE";
        complianceRule.name = "Developer Mode";
    }

    @Override
    public void populate() {
        // Requires a "value" entry. Only "true", in any letter case, counts as enabled: "TRUE"
        // gives Fail with Minor severity, while "1" or "on" give Pass with Informational severity.
        boolean developerModeEnabled = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (developerModeEnabled) {
            id = ComplianceStatus.Fail.value;
            message = "Developer Mode Enabled";
            severityId = BaseEpmpEvent.Severity.Minor.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "Developer Mode Not Enabled";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        // Runs after the status fields are chosen, the opposite order to the network events, which
        // call their base populate first.
        super.populate();
    }
}

/*
 * Maps a Google Play app-verification report to a compliance pass or fail. The constructor fixes
 * only the type and the rule name. populate reads "value", picks status, message and severity,
 * then calls the base populate.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class VerifyAppsEvent extends BaseComplianceEvent {
    public VerifyAppsEvent(String clientEventGuid,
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
        type = "VERIFY_APPS_ENABLED";
        complianceRule.name = "Google Play Verify";
    }

    @Override
    public void populate() {
        // A true "value" is read as Verify Apps being disabled. It yields Fail with Major
        // severity, the highest of the compliance checks here. "false", "1" or any other text
        // pass.
        boolean verifyAppsDisabled = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (verifyAppsDisabled) {
            id = ComplianceStatus.Fail.value;
            message = "Google Play Verify Apps Disabled";
            severityId = BaseEpmpEvent.Severity.Major.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "Google Play Verify Apps Enabled";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        // Called only after status, message and severity are chosen.
        super.populate();
    }
}

/*
 * Turns a client's ADB debugging report into a compliance event. The raw "value" decides pass or
 * fail, the message and the severity. The constructor then calls populate itself once every field
 * is set.
 */
package app.cdm.events;

import com.galrovio.galrovio.CDM.CDMEvents.BaseComplianceEvent;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;
import com.galrovio.galrovio.database.raw_object.CachedEventData;

public class AdbDebuggingEvent extends BaseComplianceEvent {
    public AdbDebuggingEvent(String clientEventGuid,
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
        type = "ADB_DEBUGGING";
        // Expects a "value" entry in the raw data. parseBoolean is true only for "true" in any
        // letter case, so "TRUE" gives Fail while "1", "yes" or "" give Pass.
        boolean adbDebuggingEnabled = Boolean.parseBoolean(clientEvent.data.get("value").toString());
        if (adbDebuggingEnabled) {
            id = ComplianceStatus.Fail.value;
            message = "ADB Debugging Enabled";
            severityId = BaseEpmpEvent.Severity.Minor.value;
        } else {
            id = ComplianceStatus.Pass.value;
            message = "ADB Debugging Disabled";
            severityId = BaseEpmpEvent.Severity.Informational.value;
        }
        complianceRule.name = "adb Debugging";
        // Invoked from the constructor after type, status, message, severity and rule name are all
        // assigned.
        populate();
    }
}

package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Diagnostic status of the agent (protection status, permissions, wizard, background running):
 * the client event's type and data are passed on as they are.
 */
public class DiagnosticStatusEvent extends BaseEpmpEvent {

    @SerializedName("status")
    public Map<String, String> status;

    public DiagnosticStatusEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                                 String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
        type = clientEvent.type;
        categoryId = 4;
        typeId = 8005;
        id = 1;
        severityId = Severity.Informational.value;
        message = clientEvent.type;
        populate();
    }

    @Override
    public void populate() {
        super.populate();
        if (clientEvent != null && clientEvent.data != null) {
            status = new HashMap<>();
            for (Map.Entry<String, ?> entry : clientEvent.data.entrySet()) {
                status.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
            }
        }
    }
}

package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.ComplianceRule;

/**
 * Compliance event: whether the device passes one compliance rule. The id is the compliance
 * status. populate() runs at the end of this constructor; subclasses that work out the status
 * in their constructor call it again.
 */
public class BaseComplianceEvent extends BaseEpmpEvent {

    /** Compliance status ids. */
    public enum ComplianceStatus {
        Pass(1),
        Fail(2);

        public final int value;

        ComplianceStatus(int value) {
            this.value = value;
        }
    }

    @SerializedName("compliance_rule")
    public ComplianceRule complianceRule;

    public BaseComplianceEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                               String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
        complianceRule = new ComplianceRule();
        categoryId = 3;
        typeId = 8003;
        populate();
    }
}

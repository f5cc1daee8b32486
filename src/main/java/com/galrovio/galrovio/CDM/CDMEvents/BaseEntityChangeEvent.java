package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.ManagedEntity;

/**
 * Change of the security state of a managed entity (the operating system, boot, partitions).
 * populate() runs at the end of this constructor.
 */
public class BaseEntityChangeEvent extends BaseEpmpEvent {

    /** Security level ids of an entity. */
    public enum SecurityLevel {
        Secure(1),
        AtRisk(2),
        Compromised(3);

        public final int value;

        SecurityLevel(int value) {
            this.value = value;
        }
    }

    /** Reasons for a security state. */
    public enum ThreatReason {
        Unknown(0),
        Rooted(1),
        SELinuxDisabled(2),
        FailBootVerify(3),
        ModifiedExecutionEnvironmnet(4),
        AndroidPartitionModified(5),
        ElevatedPrivilegeShell(6),
        SafetyNetFailure(7),
        WritableSystemPartition(8),
        RiskyHostsFile(9),
        SuspiciousReputation(10);

        public final int value;

        ThreatReason(int value) {
            this.value = value;
        }
    }

    @SerializedName("entity")
    public ManagedEntity managedEntity;
    @SerializedName("security_level_id")
    public int currentSecurityLevelId;
    @SerializedName("security_state_ids")
    public int[] currentSecurityStateIds;

    public BaseEntityChangeEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                                 String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
        managedEntity = new ManagedEntity();
        currentSecurityStateIds = new int[]{ThreatReason.Unknown.value};
        currentSecurityLevelId = SecurityLevel.Secure.value;
        categoryId = 3;
        typeId = 8004;
        id = 1;
        populate();
    }
}

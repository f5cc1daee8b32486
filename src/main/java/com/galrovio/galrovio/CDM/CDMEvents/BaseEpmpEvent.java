package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.ThreatInfo;

/**
 * Base of the events sent to the ICDm event log (EPMP format). A subclass sets its type, ids,
 * severity and message; populate() fills the parts taken from the client event and is run once
 * the event family's fields exist. Gson serializes the public fields (null ones are left out).
 */
public class BaseEpmpEvent {

    /** Severity ids of the event log. */
    public enum Severity {
        Unknown(0),
        Informational(1),
        Warning(2),
        Minor(3),
        Major(4),
        Critical(5);

        public final int value;

        Severity(int value) {
            this.value = value;
        }
    }

    /** Remediation applied to a network threat; the order is used as is by the opstate. */
    public enum RemediationType {
        None(0),
        Vpn(1),
        Srp(2);

        public final int value;

        RemediationType(int value) {
            this.value = value;
        }
    }

    /** Reputation score ids of a network. */
    public enum ReputationLevel {
        Unknown(0);

        public final int value;

        ReputationLevel(int value) {
            this.value = value;
        }
    }

    /** Network type ids. */
    public enum NetworkType {
        Unknown(0);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }

    /** The client event this one is made from; cleared while the event is serialized. */
    public CachedEventData clientEvent;

    @SerializedName("type")
    public String type;
    @SerializedName("id")
    public int id;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("severity_id")
    public int severityId = Severity.Unknown.value;
    @SerializedName("message")
    public String message;
    @SerializedName("time")
    public String time;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("device_uid")
    public String deviceId;
    @SerializedName("device_type")
    public String deviceType = "Android";
    @SerializedName("user_name")
    public String userName;
    @SerializedName("account_uid")
    public String accountId;
    @SerializedName("event_uid")
    public Integer clientEventId;
    @SerializedName("threat")
    public ThreatInfo threat;

    public BaseEpmpEvent() {
    }

    public BaseEpmpEvent(String deviceName, String userName, CachedEventData clientEvent, String time,
                         String deviceId, String accountId) {
        this.deviceName = deviceName;
        this.userName = userName;
        this.clientEvent = clientEvent;
        this.time = time;
        this.deviceId = deviceId;
        this.accountId = accountId;
    }

    /** Fills the parts taken from the client event. Subclasses add theirs and call this. */
    public void populate() {
        if (clientEvent != null) {
            clientEventId = clientEvent.id;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", id=" + id + ", severity=" + severityId
                + ", message=" + message + "}";
    }
}

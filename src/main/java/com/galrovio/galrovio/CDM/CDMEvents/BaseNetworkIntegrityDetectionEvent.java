package com.galrovio.galrovio.CDM.CDMEvents;

import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.google.gson.annotations.SerializedName;

import app.cdm.events.ConnectionInfo;

/**
 * Detection of a network threat (man in the middle, spoofing, downgrades). Subclasses add the
 * threat and, where a connection is involved, call populateConnection.
 */
public class BaseNetworkIntegrityDetectionEvent extends BaseNetworkIntegrityEvent {

    /** Direction of the traffic of the threat. */
    public enum TrafficDirection {
        Inbound(1),
        Outbound(2);

        public final int value;

        TrafficDirection(int value) {
            this.value = value;
        }
    }

    // No initializer here: the field is set by populate(), which runs in the super constructor.
    @SerializedName("connection")
    public ConnectionInfo connection;

    public BaseNetworkIntegrityDetectionEvent(String deviceName, String userName, CachedEventData clientEvent,
                                              String time, String deviceId, String accountId) {
        super(deviceName, userName, clientEvent, time, deviceId, accountId);
    }

    @Override
    public void populate() {
        categoryId = 1;
        typeId = 8001;
        id = 1;
        super.populate();
    }

    /** Describes the connection of the threat from the client event's addresses. */
    public void populateConnection(TrafficDirection direction) {
        connection = new ConnectionInfo();
        connection.directionId = direction.value;
        if (clientEvent != null && clientEvent.data != null) {
            connection.srcIp = text("ip");
            connection.macAddress = text("mac_address");
            connection.destinationIp = text("gateway_ip");
        }
    }
}

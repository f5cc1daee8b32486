/*
 * Carries the three optional header fields of a MobilePingData message and converts them both
 * ways, leaving the telemetry entries to subclasses. fromProtobuf fills the fields from a parsed
 * message and then calls parseTelemetries. toProtobuf builds a message from the fields and then
 * calls addTelemetries on the same builder. A null field and an absent protobuf field stand for
 * each other in both directions, so a round trip keeps which fields were set.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.protobuf.FilePayload;
import com.lanretro.starmobile.common.protobuf.ProtobufException;
import com.lanretro.starmobile.common.telemetry.generated.MobilePingDataProtobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

/**
 * Abstraction for different types of telemetry.
 *
 */
public abstract class TelemetryFilePayloadAbstract implements FilePayload {

    public byte[] deviceId = null;
    public String hostPackageName = null;
    public String hostVersionName = null;

    /**
     * Expects a MobilePingData; any other MessageLite makes the cast throw ClassCastException
     * rather than ProtobufException.
     */
    @Override
    public void fromProtobuf(MessageLite msg) throws ProtobufException {
        MobilePingDataProtobuf.MobilePingData pingData = (MobilePingDataProtobuf.MobilePingData) msg;

        // Each field is either set or reset to null, so values left over from an earlier parse on
        // the same object never survive into this one.
        if (pingData.hasDeviceId()) {
            deviceId = pingData.getDeviceId().toByteArray();
        } else {
            deviceId = null;
        }

        if (pingData.hasHostPackageName()) {
            hostPackageName = pingData.getHostPackageName();
        } else {
            hostPackageName = null;
        }

        if (pingData.hasHostVersionName()) {
            hostVersionName = pingData.getHostVersionName();
        } else {
            hostVersionName = null;
        }

        // Called last, so subclasses can already read the header fields while parsing their own
        // entries.
        parseTelemetries(pingData);
    }

    /**
     * Parsing various types of telemetry.
     *
     * @param pingData To be parsed telemetry data.
     */
    public abstract void parseTelemetries(MobilePingDataProtobuf.MobilePingData pingData);

    @Override
    public MessageLite toProtobuf() {
        MobilePingDataProtobuf.MobilePingData.Builder pingDataBuilder = MobilePingDataProtobuf.MobilePingData
                .newBuilder();

        // Setting only non-null fields leaves absent ones unset, which makes has...() false on the
        // reading side and turns them back into null.
        if (deviceId != null) { // Optional
            // ByteString.copyFrom copies the array, so later changes to deviceId do not alter the
            // built message.
            pingDataBuilder.setDeviceId(ByteString.copyFrom(deviceId));
        }

        if (hostPackageName != null) { // Optional
            pingDataBuilder.setHostPackageName(hostPackageName);
        }

        if (hostVersionName != null) { // Optional
            pingDataBuilder.setHostVersionName(hostVersionName);
        }

        // Subclasses add their entries to the same builder before build(), so header and telemetry
        // go into one message.
        addTelemetries(pingDataBuilder);

        return pingDataBuilder.build();
    }

    /**
     * Adding various types of telemetry to protobuf.
     *
     * @param builder Protobuf builder for 'MobilePingDataProtobuf.MobilePingData.Builder'.
     */
    public abstract void addTelemetries(MobilePingDataProtobuf.MobilePingData.Builder builder);

    public static ProtobufException unwrap(ProtobufException e) {
        return e;
    }

    public byte[] getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(byte[] deviceId) {
        this.deviceId = deviceId;
    }

    public String getHostPackageName() {
        return hostPackageName;
    }

    public void setHostPackageName(String hostPackageName) {
        this.hostPackageName = hostPackageName;
    }

    public String getHostVersionName() {
        return hostVersionName;
    }

    public void setHostVersionName(String hostVersionName) {
        this.hostVersionName = hostVersionName;
    }
}

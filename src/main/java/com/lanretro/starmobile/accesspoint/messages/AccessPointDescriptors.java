package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Named access to the descriptor slots of {@link AccessPointProto} for the messages that ask for
 * their descriptor by name. The slot of each message is set by app.proto.AccessPointDescriptors.
 */
public final class AccessPointDescriptors {
    private AccessPointDescriptors() {
    }

    public static GeneratedMessage.FieldAccessorTable getComponentInfoFieldAccessorTable() {
        return AccessPointProto.getMessageTable02();
    }

    public static GeneratedMessage.FieldAccessorTable getDeviceInfoFieldAccessorTable() {
        return AccessPointProto.getMessageTable03();
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable09() {
        return AccessPointProto.getMessageTable09();
    }

    public static GeneratedMessage.FieldAccessorTable getGeoPointFieldAccessorTable() {
        return AccessPointProto.getMessageTable10();
    }

    public static GeneratedMessage.FieldAccessorTable getPackageInfo2FieldAccessorTable() {
        return AccessPointProto.getMessageTable19();
    }

    public static Descriptors.Descriptor getPackageInfoListDescriptor() {
        return AccessPointProto.getMessageDescriptor20();
    }

    public static GeneratedMessage.FieldAccessorTable getPackageInfoListFieldAccessorTable() {
        return AccessPointProto.getMessageTable20();
    }

    public static GeneratedMessage.FieldAccessorTable getMessageTable22() {
        return AccessPointProto.getMessageTable22();
    }

    public static GeneratedMessage.FieldAccessorTable getStringListFieldAccessorTable() {
        return AccessPointProto.getMessageTable31();
    }
}

package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import app.proto.ApEnumLookup;

/**
 * index starts at 0 and number starts at 1. For example, File has index 2 and number 3.
 * getValueDescriptor uses index, while getNumber and forNumber use number.
 */
public enum ResourceType
        implements ProtocolMessageEnum {
    Process(0, 1),
    Port(1, 2),
    File(2, 3),
    Map(3, 4),
    Lib(4, 5),
    Package(5, 6),
    ;

    public static final int Process_VALUE = 1;
    public static final int Port_VALUE = 2;
    public static final int File_VALUE = 3;
    public static final int Map_VALUE = 4;
    public static final int Lib_VALUE = 5;
    public static final int Package_VALUE = 6;


    @Override
    public final int getNumber() {
        return number;
    }

    public static ResourceType forNumber(int value) {
        switch (value) {
            case 1: return Process;
            case 2: return Port;
            case 3: return File;
            case 4: return Map;
            case 5: return Lib;
            case 6: return Package;
            // 0 is not a valid number here. It and anything above 6 return null.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ResourceType>
            internalValueMap =
            new ApEnumLookup();

    public static ResourceType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return values()[desc.getIndex()];
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Takes entry 0 of PackageInfoList's descriptor list, so this enum must stay at that
        // position.
        return (Descriptors.EnumDescriptor) PackageInfoList.getDescriptor().getEnumTypes().get(0);
    }

    public static final ResourceType[] valuesArray = {
            Process, Port, File, Map, Lib, Package,};
    public static final ResourceType[] VALUES = values();

    public final int index;
    public final int number;
    private ResourceType(int index, int number) {
        this.index = index;
        this.number = number;
    }
}

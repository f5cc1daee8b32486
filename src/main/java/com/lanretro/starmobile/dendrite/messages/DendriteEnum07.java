package com.lanretro.starmobile.dendrite.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Type of an {@link Alert2} (field 1). The dendrite copy of the accesspoint ResourceType: Alert2
 * has the same shape as the accesspoint ProcessInfo (type, name, description) and ResultList the
 * same as PackageInfoList, which nests this enum. index starts at 0 and number starts at 1.
 */
public enum DendriteEnum07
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

    /**
     * Returns the constant with this field number, or null for a number with no constant (0, or
     * anything above 6).
     */
    public static DendriteEnum07 valueOf(int value) {
        switch (value) {
            case 1: return Process;
            case 2: return Port;
            case 3: return File;
            case 4: return Map;
            case 5: return Lib;
            case 6: return Package;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<DendriteEnum07> internalGetValueMap() {
        return internalValueMap;
    }

    public static final Internal.EnumLiteMap<DendriteEnum07> internalValueMap =
            new Internal.EnumLiteMap<DendriteEnum07>() {
                @Override
                public DendriteEnum07 findValueByNumber(int number) {
                    return DendriteEnum07.valueOf(number);
                }
            };

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Entry 0 of ResultList's nested enums, as ResourceType is entry 0 of PackageInfoList's.
        return ResultList.getDescriptor().getEnumTypes().get(0);
    }

    public final int index;
    public final int number;

    private DendriteEnum07(int index, int number) {
        this.index = index;
        this.number = number;
    }
}

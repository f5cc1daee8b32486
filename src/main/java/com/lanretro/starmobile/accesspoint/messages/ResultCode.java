package com.lanretro.starmobile.accesspoint.messages;

import com.google.protobuf.Descriptors;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import app.proto.EnumValueFinder;

/**
 * index is the position in the descriptor's value list, and number is the value used by getNumber
 * and forNumber. Here the two are equal.
 */
public enum ResultCode
        implements ProtocolMessageEnum {
    UNKNOWN(0, 0),
    SUCCESS(1, 1),
    AUTHENTICATION_FAILURE(2, 2),
    INVALID_REQUEST(3, 3),
    SERVER_ERROR(4, 4),
    PRODUCT_NOT_REGISTERED(5, 5),;

    public static final int UNKNOWN_VALUE = 0;
    public static final int SUCCESS_VALUE = 1;
    public static final int AUTHENTICATION_FAILURE_VALUE = 2;
    public static final int INVALID_REQUEST_VALUE = 3;
    public static final int SERVER_ERROR_VALUE = 4;
    public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;

    @Override
    public final int getNumber() {
        return number;
    }

    public static ResultCode forNumber(int value) {
        switch (value) {
            case 0: return UNKNOWN;
            case 1: return SUCCESS;
            case 2: return AUTHENTICATION_FAILURE;
            case 3: return INVALID_REQUEST;
            case 4: return SERVER_ERROR;
            case 5: return PRODUCT_NOT_REGISTERED;
            // Numbers outside 0 to 5 return null, so callers must check before dereferencing.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ResultCode>
            internalValueMap =
            new EnumValueFinder();

    public static ResultCode valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return values()[desc.getIndex()];
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Relies on index matching the order of values in the descriptor.
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
        // Takes entry 0 of the file descriptor's list, so this enum must stay at that position.
        return (Descriptors.EnumDescriptor) ProtoDescriptors.getFileDescriptor().getEnumTypes().get(0);
    }

    public static final ResultCode[] valuesArray = {
            UNKNOWN, SUCCESS, AUTHENTICATION_FAILURE, INVALID_REQUEST, SERVER_ERROR, PRODUCT_NOT_REGISTERED,};
    public static final ResultCode[] VALUES = values();

    public final int index;
    public final int number;
    private ResultCode(int index, int number) {
        this.index = index;
        this.number = number;
    }
}

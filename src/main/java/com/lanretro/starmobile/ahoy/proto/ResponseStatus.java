/*
 * Defines six response status codes, numbered 0 to 5, as a lite protobuf enum. Matching int
 * constants, a switch-based lookup from number to constant and an array of all constants in number
 * order come with it. getNumber returns the value stored at construction, which forNumber maps
 * back to the same constant for every defined status.
 */
package com.lanretro.starmobile.ahoy.proto;

import com.google.protobuf.Internal;

import app.parser.ahoy.AhoyValueLookup;

/**
 * Status code in a response.
 */
public enum ResponseStatus
        implements
        Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0, 0),
    /**
     * <code>SUCCESS = 1;</code>
     */
    SUCCESS(1, 1),
    /**
     * <code>AUTHENTICATION_FAILURE = 2;</code>
     */
    AUTHENTICATION_FAILURE(2, 2),
    /**
     * <code>INVALID_REQUEST = 3;</code>
     */
    INVALID_REQUEST(3, 3),
    /**
     * <code>SERVER_ERROR = 4;</code>
     */
    SERVER_ERROR(4, 4),
    /**
     * <code>PRODUCT_NOT_REGISTERED = 5;</code>
     */
    PRODUCT_NOT_REGISTERED(5, 5),;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>SUCCESS = 1;</code>
     */
    public static final int SUCCESS_VALUE = 1;
    /**
     * <code>AUTHENTICATION_FAILURE = 2;</code>
     */
    public static final int AUTHENTICATION_FAILURE_VALUE = 2;
    /**
     * <code>INVALID_REQUEST = 3;</code>
     */
    public static final int INVALID_REQUEST_VALUE = 3;
    /**
     * <code>SERVER_ERROR = 4;</code>
     */
    public static final int SERVER_ERROR_VALUE = 4;
    /**
     * <code>PRODUCT_NOT_REGISTERED = 5;</code>
     */
    public static final int PRODUCT_NOT_REGISTERED_VALUE = 5;


    /**
     * Numbers outside 0 to 5 have no constant and return null, so forNumber(7) yields null and
     * callers must check for it.
     */
    public static ResponseStatus forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return SUCCESS;
            case 2:
                return AUTHENTICATION_FAILURE;
            case 3:
                return INVALID_REQUEST;
            case 4:
                return SERVER_ERROR;
            case 5:
                return PRODUCT_NOT_REGISTERED;
            default:
                return null;
        }
    }

    /**
     * Public, non-final static field typed as protobuf's EnumLiteMap and holding an
     * AhoyValueLookup instance.
     */
    public static Internal.EnumLiteMap<ResponseStatus>
            internalValueMap = new AhoyValueLookup();
    /**
     * Listed in number order, so VALUES[i].getNumber() equals i for each i from 0 to 5.
     */
    public static final ResponseStatus[] VALUES = {
            UNKNOWN, SUCCESS, AUTHENTICATION_FAILURE, INVALID_REQUEST, SERVER_ERROR, PRODUCT_NOT_REGISTERED,};

    public final int value;

    private ResponseStatus(int index, int value) {
        this.value = value;
    }

    /**
     * Returns the second constructor argument, which equals the number in each constant's
     * declaration.
     */
    @Override
    public final int getNumber() {
        return value;
    }
}

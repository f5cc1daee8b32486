/*
 * Maps the integer result codes of server responses, 0 to 5, to named constants and back.
 */
package com.lanretro.starmobile.common.shasta.manager;

import com.lanretro.starmobile.common.Logxx;

/**
 * Shasta Server response result code.
 */
public enum ServerResponseResultCode {
    UNKNOWN(0),


    SUCCESS(1),

    AUTHENTICATION_FAILURE(2),

    INVALID_REQUEST(3),

    SERVER_ERROR(4),

    PRODUCT_NOT_REGISTERED(5);

    public int value;

    private ServerResponseResultCode(int value) {
        this.value = value;
    }

    /**
     * Scans the constants one by one. A value with no match, such as 7, is logged and mapped to
     * SERVER_ERROR, not UNKNOWN. Only 0 gives UNKNOWN.
     */
    public static ServerResponseResultCode valueOf(int value) {
        for (ServerResponseResultCode code : ServerResponseResultCode.values()) {
            if (code.getValue() == value) {
                return code;
            }
        }

        Logxx.e("Invalid ServerResponseResultCode value: %d, return SERVER_ERROR by default.", value);
        return SERVER_ERROR;
    }

    public int getValue() {
        return value;
    }
}

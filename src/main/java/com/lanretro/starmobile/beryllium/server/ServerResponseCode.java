/*
 * Names the numeric status values of a server response.
 */
package com.lanretro.starmobile.beryllium.server;

import com.lanretro.starmobile.common.Logxx;

/**
 * Enumerates all possible result codes returned from the reputation server.
 */
public enum ServerResponseCode {
    UNKNOWN(0),
    SUCCESS(1),
    AUTHENTICATION_FAILURE(2),
    INVALID_REQUEST(3),
    SERVER_ERROR(4),
    PRODUCT_NOT_REGISTERED(5);

    public int code;

    ServerResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the values in order. A number with no match, such as 9, logs an error and returns
     * SERVER_ERROR.
     */
    public static ServerResponseCode fromCode(int code) {
        for (ServerResponseCode s : ServerResponseCode.values()) {
            if (s.getCode() == code) {
                return s;
            }
        }
        Logxx.e("Invalid ServerResponseResultCode value: %d, return SERVER_ERROR by default.",
                code);
        return SERVER_ERROR;
    }
}

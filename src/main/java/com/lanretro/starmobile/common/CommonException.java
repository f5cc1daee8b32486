/*
 * A checked exception that carries an integer error code, which defaults to 702 in every
 * constructor that does not take one.
 */
package com.lanretro.starmobile.common;

public class CommonException extends Exception {
    public final int errorCode;
    
    public CommonException(String message) {
        super(message);
        this.errorCode = 702;
    }

    /**
     * This is the only constructor where the caller chooses the error code.
     */
    public CommonException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = 702;
    }

    public CommonException(Throwable cause) {
        super(cause);
        this.errorCode = 702;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

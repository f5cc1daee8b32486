/*
 * Checked exception for Stapler failures that carries an integer error code alongside the usual
 * message and cause.
 */
package com.lanretro.starmobile.stapler;

public class StaplerException extends Exception {

    /**
     * Set exactly once by whichever constructor runs; the three constructors without an errorCode
     * parameter store 2, the same code ClassifierManager passes explicitly when classifiers fail
     * to shut down.
     */
    public final int mErrorCode;

    public static boolean msVerbose = false;

    public StaplerException(String message) {
        super(message);
        mErrorCode = 2;
    }

    public StaplerException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public StaplerException(String message, Throwable cause) {
        super(message, cause);
        mErrorCode = 2;
    }

    public StaplerException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    public StaplerException(Throwable cause) {
        // The message is taken from the cause's toString(), or is null when the cause is null, as
        // Exception(Throwable) does.
        super(cause);
        mErrorCode = 2;
    }

    public StaplerException(Throwable cause, int errorCode) {
        super(cause);
        mErrorCode = errorCode;
    }
    /**
     * Get error code of exception
     *
     * @return error code of this exception
     */
    public int getErrorCode() {
        return mErrorCode;
    }

}

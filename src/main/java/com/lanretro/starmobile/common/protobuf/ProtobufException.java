/*
 * Checked exception for protobuf file errors such as a mismatched tag, truncated header,
 * unsupported format version or failed decryption, optionally wrapping the original cause.
 */
package com.lanretro.starmobile.common.protobuf;

/**
 * An exception that represents errors that are thrown by classes in the protobuf package.
 */
public class ProtobufException extends Exception {


    public static final long serialVersionUID = 1L;

    public ProtobufException() {
        super();
    }

    public ProtobufException(String message) {
        super(message);
    }

    public ProtobufException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProtobufException(Throwable cause) {
        super(cause);
    }
}

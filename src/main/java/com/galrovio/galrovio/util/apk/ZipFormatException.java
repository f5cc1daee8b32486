package com.galrovio.galrovio.util.apk;

/**
 * The file is not a well-formed ZIP archive.
 */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}

package com.lanretro.starmobile.common.utils;

import java.io.IOException;

/**
 * Failure to read or calculate a property of an APK file.
 */
public class ApkException extends IOException {
    public ApkException(String message) {
        super(message);
    }

    public ApkException(String message, Throwable cause) {
        super(message, cause);
    }
}

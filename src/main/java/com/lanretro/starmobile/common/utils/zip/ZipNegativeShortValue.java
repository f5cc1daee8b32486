package com.lanretro.starmobile.common.utils.zip;

import java.util.zip.ZipException;

/**
 * Recorded (not thrown) by {@link ZipFile} when a 16-bit length field of an entry's local header
 * has its top bit set, so a reader that treats it as a signed short gets a negative value.
 */
public class ZipNegativeShortValue extends ZipException {
    public ZipNegativeShortValue(String message) {
        super(message);
    }
}

package com.lanretro.starmobile.common.utils.zip;

import java.util.zip.ZipException;

/**
 * Recorded (not thrown) by {@link ZipFile} when the file name length of an entry's local header
 * differs from the one in the central directory. Such archives are read differently by different
 * zip readers.
 */
public class ZipEntryNameLenConflict extends ZipException {
    public ZipEntryNameLenConflict(String message) {
        super(message);
    }
}

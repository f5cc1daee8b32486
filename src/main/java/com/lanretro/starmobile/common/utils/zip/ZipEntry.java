package com.lanretro.starmobile.common.utils.zip;

import java.util.Calendar;

/**
 * An entry of the central directory of a {@link ZipFile}. Entries with the same name are chained
 * through {@link #getDuplicatedEntry()}, the first one in the central directory heading the chain.
 */
public class ZipEntry {
    public final String name;
    public int method;
    public long crc;
    public long compressedSize;
    public long size;
    public int dosTime;
    public int dosDate;
    public long localHeaderOffset;
    public int nameLength;
    public ZipEntry duplicatedEntry = null;

    public ZipEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the uncompressed size of the entry.
     */
    public long getSize() {
        return size;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    /**
     * @return the CRC-32 of the uncompressed data, as stored in the central directory.
     */
    public long getCrc() {
        return crc;
    }

    /**
     * @return the compression method (0 stored, 8 deflated).
     */
    public int getMethod() {
        return method;
    }

    /**
     * @return the modification time in milliseconds, converted from the MS-DOS date and time.
     */
    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1980 + ((dosDate >> 9) & 0x7f), ((dosDate >> 5) & 0x0f) - 1, dosDate & 0x1f,
                (dosTime >> 11) & 0x1f, (dosTime >> 5) & 0x3f, (dosTime & 0x1f) << 1);
        return calendar.getTimeInMillis();
    }

    public boolean isDirectory() {
        return name.endsWith("/");
    }

    /**
     * @return the next entry with the same name, or null if there is none.
     */
    public ZipEntry getDuplicatedEntry() {
        return duplicatedEntry;
    }

    @Override
    public String toString() {
        return name;
    }
}

package com.lanretro.starmobile.titan.storage.model;

import java.util.Arrays;

/**
 * Representation of model class that can be read from / and written to database.
 */
public final class SignatureRecord {

    /** SHA-2 hash value for the file. */
    public String fileSha2;
    /** The time when this signature becomes expired in milliseconds since January 1, 1970. */
    public long expirationTime;
    /** Format version of the stored signatures. */
    public int formatVersion;
    /** Serialized method signature. */
    public byte[] methodSignature;
    /** Serialized manifest signature. */
    public byte[] manifestSignature;
    /** Serialized resource signature. */
    public byte[] resourceSignature;

    /**
     * Static, so a single value is shared by all records.
     */
    public static int count = 0;

    /**
     * Default constructor
     */
    public SignatureRecord() {
    }

    @Override
    public String toString() {
        // Each blob is printed in full; any of the three may be null because those columns allow
        // NULL.
        return new StringBuilder(512)
                .append("{FileSHA2: ").append(fileSha2)
                .append(", ExpirationTime: ").append(expirationTime)
                .append(", FormatVersion: ").append(formatVersion)
                .append(", method signature: ").append(Arrays.toString(methodSignature))
                .append(", manifest signature: ").append(Arrays.toString(manifestSignature))
                .append(", resource signature: ").append(Arrays.toString(resourceSignature))
                .append("}")
                .toString();
    }
}

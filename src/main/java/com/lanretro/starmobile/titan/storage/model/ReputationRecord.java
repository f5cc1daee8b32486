package com.lanretro.starmobile.titan.storage.model;

import java.util.Arrays;

/**
 * Representation of model class that can be read from / and written to database.
 */
public final class ReputationRecord {

    /** SHA-2 hash value for the file. */
    public String fileSha2;
    /** The time when this reputation becomes expired in milliseconds since January 1, 1970. */
    public long expirationTime;
    /** Format version of the stored payload. */
    public int formatVersion;
    /** Serialized reputation payload. */
    public byte[] reputationPayload;

    /**
     * Default constructor.
     */
    public ReputationRecord() {
    }

    /**
     * Prints the full payload, so log lines grow with its size.
     */
    @Override
    public String toString() {
        // 512 is only the starting capacity. Arrays.toString writes each byte in decimal and
        // writes "null" for a missing payload.
        return new StringBuilder(512)
                .append("{FileSHA2: ").append(fileSha2)
                .append(", ExpirationTime: ").append(expirationTime)
                .append(", FormatVersion: ").append(formatVersion)
                .append(", Reputation: ").append(Arrays.toString(reputationPayload))
                .append("}")
                .toString();
    }
}

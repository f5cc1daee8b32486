package com.lanretro.starmobile.definitionsfiles;

/**
 * Shared names and limits; MAX_BYTE_SEQ_LEN is 1 << 10, which is 1024.
 */
public class DefinitionsConstants {
    // Definition file for malware
    public static final String MALWARE_DEFS_FILE = "malwaredefs.bin";

    // Default severity level
    public static final Integer DEFAULT_SEVERITY = 1;

    // Maximum byteSequence length
    public static final Integer MAX_BYTE_SEQ_LEN = (1 << 10);

    public static final String DEFAULT_LANGUAGE = "en";
}

package com.lanretro.starmobile.common.protobuf;

import java.util.Map;

/**
 * A file holding a protobuf-serialized payload behind a file tag, a format version and a sequence
 * number. {@link ProtobufFileAbstract} reads and writes it through these members.
 */
public interface ProtobufFile {

    /**
     * @return the magic bytes the file starts with.
     */
    byte[] fileTag();

    /**
     * @return the format version written into new files.
     */
    int formatVersion();

    /**
     * @return the payload parsers, keyed by format version.
     */
    Map<Integer, ProtobufParser> parsers();

    /**
     * @return the payload this file reads into and writes from.
     */
    FilePayload payload();

    /**
     * @return the sequence number of the file, -1 when not read yet.
     */
    long sequenceNumber();
}

package com.lanretro.starmobile.common.protobuf;

import com.google.protobuf.MessageLite;

import java.io.InputStream;

/**
 * Represents an interface to parse protobuf-serialized streams and return a protobuf payload.
 */
public interface ProtobufParser {

    /**
     * Parses the stream to a protobuf payload.
     *
     * @param inputStream the stream to parse.
     * @return the protobuf payload.
     */
    MessageLite parse(InputStream inputStream);
}
